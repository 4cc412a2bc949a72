/*
 * Shared base of the exit-confirm buttons. Subclasses supply only stopGame. onClick ignores the
 * dialog and the button index, so attaching it to the Yes button is up to the dialog's builder. It
 * always stops the game before finishing the activity given at construction.
 */
package app.ludo.game.listeners;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The exit dialog's Yes: clears the screen's running flag, which stops its board's turn chain,
 * then closes the screen.
 */
public abstract class ExitGameListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public ExitGameListener(Activity activity) {
        this.activity = activity;
    }

    public abstract void stopGame();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        stopGame();
        activity.finish();
    }
}
