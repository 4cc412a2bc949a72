/*
 * Opens the Ludo home screen from the snakes-and-ladders menu through OpenScreenListener.
 */
package app.ludo.game.listeners;

import com.alvalix.ludogame.kingstar.LD_MainActivity;
import com.alvalix.ludogame.kingstar.LD_LudoMainActivity;

public class LudoClickListener extends OpenScreenListener {

    public LudoClickListener(LD_MainActivity activity) {
        super(activity, LD_LudoMainActivity.class);
    }
}
