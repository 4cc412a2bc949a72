/*
 * Ludo home listener that goes to the snakes-and-ladders menu screen, LD_MainActivity.
 */
package app.ludo.game.listeners;

import com.alvalix.ludogame.kingstar.LD_LudoMainActivity;
import com.alvalix.ludogame.kingstar.LD_MainActivity;

public class SnakeLadderClickListener extends OpenScreenListener {

    public SnakeLadderClickListener(LD_LudoMainActivity activity) {
        super(activity, LD_MainActivity.class);
    }
}
