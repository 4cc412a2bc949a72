/*
 * Four-player snakes-and-ladders screen's Yes: clears its static gameStarted flag before the base
 * class finishes the screen.
 */
package app.ludo.game.listeners;

import com.alvalix.ludogame.kingstar.LD_MultiPlayerGameActivity;

public class MultiPlayerGameExitConfirmListener extends ExitGameListener {

    public MultiPlayerGameExitConfirmListener(LD_MultiPlayerGameActivity activity) {
        super(activity);
    }

    @Override
    public void stopGame() {
        LD_MultiPlayerGameActivity.gameStarted = false;
    }
}
