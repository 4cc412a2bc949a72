/*
 * Solitaire screen's Yes: clears its static gameStarted flag, shared by all its instances, before
 * the base class finishes the screen.
 */
package app.ludo.game.listeners;

import com.alvalix.ludogame.kingstar.LD_GameActivity;

public class GameExitConfirmListener extends ExitGameListener {

    public GameExitConfirmListener(LD_GameActivity activity) {
        super(activity);
    }

    @Override
    public void stopGame() {
        LD_GameActivity.gameStarted = false;
    }
}
