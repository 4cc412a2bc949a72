/*
 * Base of every menu button listener. Subclasses fix only the starting activity and the target
 * screen class, and each click starts that screen.
 */
package app.ludo.game.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Starts one screen from the activity that built the listener; each menu button's listener names
 * its screen.
 */
public class OpenScreenListener implements View.OnClickListener {

    public final Activity activity;
    public final Class<? extends Activity> screen;

    public OpenScreenListener(Activity activity, Class<? extends Activity> screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // The activity is both the Intent's context and the caller, so the screen starts with no
        // extras or flags.
        activity.startActivity(new Intent(activity, screen));
    }
}
