/*
 * Two-player Ludo screen's Yes: clears its static gameStarted flag, shared by all its instances,
 * before the base class finishes the screen.
 */
package app.ludo.game.listeners;

import com.alvalix.ludogame.kingstar.LD_LudoTwoplayerActivity;

public class LudoTwoplayerExitConfirmListener extends ExitGameListener {

    public LudoTwoplayerExitConfirmListener(LD_LudoTwoplayerActivity activity) {
        super(activity);
    }

    @Override
    public void stopGame() {
        LD_LudoTwoplayerActivity.gameStarted = false;
    }
}
