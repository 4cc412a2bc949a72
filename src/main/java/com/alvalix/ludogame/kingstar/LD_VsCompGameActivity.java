/*
 * Runs the game against the computer: onCreate sets up sound, removes the title bar and loads the
 * game layout, and the static isRunning flag records whether an instance has been created and not
 * yet destroyed. The back key opens an exit confirmation dialog instead of closing the screen.
 */
package com.alvalix.ludogame.kingstar;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import app.ludo.game.listeners.GameExitCancelListener;
import app.ludo.game.listeners.VsCompGameExitConfirmListener;
import app.media.sound.SoundPlayer;

public class LD_VsCompGameActivity extends Activity {

    /**
     * Stays null until the first onCreate; onDestroy resets it.
     */
    public static Boolean isRunning;

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this).setMessage("Do you want to exit game?").setPositiveButton("Yes", new VsCompGameExitConfirmListener(this)).setNegativeButton("No",GameExitCancelListener.INSTANCE).show();
            // Returning true consumes the back key, so the default handling never finishes the
            // activity.
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoundPlayer.init(getApplicationContext());
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_game_vs_comp);
        isRunning = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }
}
