/*
 * Hosts the multiplayer game screen without a title bar; onCreate sets up sound and the layout and
 * sets gameStarted, and onDestroy clears it. Back asks before exit and passes Yes to the
 * multiplayer exit listener.
 */
package com.alvalix.ludogame.kingstar;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import app.ludo.game.listeners.GameExitCancelListener;
import app.ludo.game.listeners.MultiPlayerGameExitConfirmListener;

import app.media.sound.SoundPlayer;

public class LD_MultiPlayerGameActivity extends Activity {

  
    /**
     * Static, so all instances share it. It is null until the first onCreate, and onDestroy resets
     * it.
     */
    public static Boolean gameStarted;


	
	public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                // The Back press only opens this dialog; leaving happens, if at all, in the Yes
                // listener.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this)

                        .setMessage("Do you want to exit game?")
                        .setPositiveButton("Yes", new MultiPlayerGameExitConfirmListener(this))
                        .setNegativeButton("No", GameExitCancelListener.INSTANCE);

                dialog.show();
                break;
            default:

                return super.onKeyDown(keyCode, event);
        }

        // True marks Back as handled so the default finish is skipped.
        return  true;
    }
	
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoundPlayer.init(getApplicationContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_game_multi_player);


        gameStarted = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this runs the flag is false rather than null, so false means an instance was
        // created and then destroyed.
        gameStarted = false;
    }
	
	

}
