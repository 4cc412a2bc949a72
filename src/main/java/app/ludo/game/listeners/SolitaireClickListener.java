/*
 * Main menu listener that starts the solitaire snakes-and-ladders screen.
 */
package app.ludo.game.listeners;

import com.alvalix.ludogame.kingstar.LD_MainActivity;
import com.alvalix.ludogame.kingstar.LD_GameActivity;

public class SolitaireClickListener extends OpenScreenListener {

    public SolitaireClickListener(LD_MainActivity activity) {
        super(activity, LD_GameActivity.class);
    }
}
