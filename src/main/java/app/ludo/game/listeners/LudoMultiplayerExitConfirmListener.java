/*
 * Ludo multiplayer screen's Yes: clears its static gameStarted flag, shared by all its instances,
 * before the base class finishes the screen.
 */
package app.ludo.game.listeners;

import com.alvalix.ludogame.kingstar.LD_LudoMultiplayerActivity;

public class LudoMultiplayerExitConfirmListener extends ExitGameListener {

    public LudoMultiplayerExitConfirmListener(LD_LudoMultiplayerActivity activity) {
        super(activity);
    }

    @Override
    public void stopGame() {
        LD_LudoMultiplayerActivity.gameStarted = false;
    }
}
