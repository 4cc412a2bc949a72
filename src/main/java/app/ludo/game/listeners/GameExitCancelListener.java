/*
 * Shared No button for every game screen's exit dialog; it leaves all game state as it was.
 */
package app.ludo.game.listeners;

import android.content.DialogInterface;

/**
 * The exit dialog's No on every game screen: the dialog closes and the game goes on.
 */
public class GameExitCancelListener implements DialogInterface.OnClickListener {

    /**
     * Keeps no state, so one instance serves every dialog.
     */
    public static final GameExitCancelListener INSTANCE = new GameExitCancelListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
