/*
 * Hosts the two-player game screen: onCreate sets up sound and shows the layout, and the static
 * isRunning flag records whether the screen is up. The back key asks for confirmation before
 * leaving.
 */
package com.alvalix.ludogame.kingstar;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import app.ludo.game.listeners.GameExitCancelListener;
import app.ludo.game.listeners.TwoPlayerGameExitConfirmListener;
import app.media.sound.SoundPlayer;

public class LD_TwoPlayerGameActivity extends Activity{

    public static Boolean isRunning;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is always consumed here; only the dialog's Yes listener acts on it, and No goes
            // to the shared cancel listener.
            case KeyEvent.KEYCODE_BACK:

                new AlertDialog.Builder(this)
                        .setMessage("Do you want to exit game?")
                        .setPositiveButton("Yes", new TwoPlayerGameExitConfirmListener(this))
                        .setNegativeButton("No", GameExitCancelListener.INSTANCE)
                        .show();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		SoundPlayer.init(getApplicationContext());
        // requestWindowFeature has to come before setContentView, or the window feature request
        // fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_game_two_player);
        // Static flag shared across instances; the exit dialog's Yes or onDestroy clears it.
        isRunning = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }

}
