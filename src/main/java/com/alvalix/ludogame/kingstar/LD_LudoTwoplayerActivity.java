/*
 * Hosts the two-player Ludo screen: onCreate sets up sound, a title-less layout and a banner ad
 * view and marks gameStarted. Back opens a Yes/No dialog whose Yes goes to the two-player exit
 * listener.
 */
package com.alvalix.ludogame.kingstar;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.greedygame.core.adview.GGAdview;

import app.ludo.game.listeners.GameExitCancelListener;
import app.ludo.game.listeners.LudoTwoplayerExitConfirmListener;

import app.media.sound.SoundPlayer;

import e.c.b.d.i.a;

public class LD_LudoTwoplayerActivity extends Activity {


    /**
     * Static, so shared by all instances; it stays null until onCreate, and this class never
     * resets it.
     */
    public static Boolean gameStarted;
    public GGAdview adView;

	
	public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:

                AlertDialog.Builder dialog = new AlertDialog.Builder(this)

                        .setMessage("Do you want to exit game?")
                        .setPositiveButton("Yes", new LudoTwoplayerExitConfirmListener(this))
                        .setNegativeButton("No", GameExitCancelListener.INSTANCE);

                dialog.show();
                break;
            default:

                return super.onKeyDown(keyCode, event);
        }

        // True tells Android the Back press was handled, so the default finish is skipped while
        // the dialog is open.
        return  true;
    }
	
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoundPlayer.init(getApplicationContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above must run before this call, or Android throws.
        setContentView(R.layout.ludo_activity_two_player);




        gameStarted = true;

        adView = findViewById(R.id.ggAdView);
        // None of these callbacks does anything, so ad failures are ignored.
        adView.k(new a() {

            @Override
            public void c() {

            }

            @Override
            public void b() {

            }

            @Override
            public void d() {

            }

            @Override
            public void g() {

            }

            @Override
            public void a(e.c.b.d.j.a error) {

            }
        });

 }
	

}
