/*
 * Main menu listener that starts the four-player snakes-and-ladders screen; OpenScreenListener
 * does the starting.
 */
package app.ludo.game.listeners;

import com.alvalix.ludogame.kingstar.LD_MainActivity;
import com.alvalix.ludogame.kingstar.LD_MultiPlayerGameActivity;

public class FourPlayerClickListener extends OpenScreenListener {

    public FourPlayerClickListener(LD_MainActivity activity) {
        super(activity, LD_MultiPlayerGameActivity.class);
    }
}
