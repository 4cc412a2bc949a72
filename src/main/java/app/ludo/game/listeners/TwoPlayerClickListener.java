/*
 * Main menu listener that starts the two-player snakes-and-ladders screen through
 * OpenScreenListener.
 */
package app.ludo.game.listeners;

import com.alvalix.ludogame.kingstar.LD_MainActivity;
import com.alvalix.ludogame.kingstar.LD_TwoPlayerGameActivity;

public class TwoPlayerClickListener extends OpenScreenListener {

    public TwoPlayerClickListener(LD_MainActivity activity) {
        super(activity, LD_TwoPlayerGameActivity.class);
    }
}
