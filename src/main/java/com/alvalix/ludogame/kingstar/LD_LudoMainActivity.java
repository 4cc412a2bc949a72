/*
 * Builds the main Ludo menu. It starts the sound player and the ad SDK, attaches a banner ad view
 * and prepares a loading dialog. It binds each game button to a listener that receives this
 * activity and opens the privacy page in a viewer app. Last, it starts loading an interstitial ad
 * whose callbacks go to InterstitialListener.
 */
package com.alvalix.ludogame.kingstar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.adview.GGAdview;
import com.greedygame.core.interstitial.general.GGInterstitialAd;

import d.b.c.h_2;

import app.ludo.game.listeners.LudoMultiplayerClickListener;
import app.ludo.game.listeners.LudoTwoPlayerClickListener;
import app.ludo.game.listeners.LudoVsCompClickListener;
import app.ludo.game.listeners.LudoVsCompTwoPlayerClickListener;
import app.ludo.game.listeners.SnakeLadderClickListener;

import app.media.sound.SoundPlayer;

import e.c.b.d.i.a;

public class LD_LudoMainActivity extends h_2 {

    public Button btnLudoMultiplayer, btnLudoTwoPlayer, btnLudoVsComp, btnLudoVsCompTwoPlayer;
    public ImageButton btnSnkLad;

    public GGAdview adView;
    public ProgressDialog adsDialog;

    public GGInterstitialAd interstitialAd;
    /**
     * Created along with the activity, so it exists before onCreate hands it to the interstitial.
     */
    public InterstitialListener listener = new InterstitialListener();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoundPlayer.init(getApplicationContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ludo_activity_main);


        AppConfig appConfig = new AppConfig.Builder(this)
                .withAppId("YOUR_APP_ID")
                .build();

// Initialize with the AppConfig obtained above
        GreedyGameAds.l.initWith(appConfig, null);

        adView = findViewById(R.id.ggAdView);
        // Every callback of this banner listener is empty, so the screen reacts to no ad event,
        // including errors passed to a.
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


        adsDialog = new ProgressDialog(this);
        adsDialog.setMessage(getString(R.string.loading_ads));
        // Not cancelable, so Back cannot dismiss it while it is showing.
        adsDialog.setCancelable(false);


        btnLudoMultiplayer = findViewById(R.id.btnLudoMultiplayer);
        // Each game button gets a new listener holding this activity; what a click does is decided
        // in that listener.
        btnLudoMultiplayer.setOnClickListener(new LudoMultiplayerClickListener(this));

        btnLudoVsComp = findViewById(R.id.btnLudoVsComp);
        btnLudoVsComp.setOnClickListener(new LudoVsCompClickListener(this));

        btnLudoTwoPlayer = findViewById(R.id.btnLudoTwoPlayer);
        btnLudoTwoPlayer.setOnClickListener(new LudoTwoPlayerClickListener(this));

        btnLudoVsCompTwoPlayer = findViewById(R.id.btnLudoVsCompTwoPlayer);
        btnLudoVsCompTwoPlayer.setOnClickListener(new LudoVsCompTwoPlayerClickListener(this));


        btnSnkLad = findViewById(R.id.btnSnkLad);
        btnSnkLad.setOnClickListener(new SnakeLadderClickListener(this));


        // A LinearLayout serves as the privacy button, since any view can take a click listener.
        LinearLayout btnPravicy = findViewById(R.id.btnPravicy);
        btnPravicy.setOnClickListener(new View.OnClickListener() {

                                          @Override
                                          public void onClick(View v) {
                                              Uri uri = Uri.parse("https://policy.example/privacy/");
                                              Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                              // If no installed app handles ACTION_VIEW for this
                                              // URI, startActivity throws
                                              // ActivityNotFoundException, which is not caught
                                              // here.
                                              startActivity(intent);
                                          }
                                      }
        );

        interstitialAd = new GGInterstitialAd(this,"YOUR_AD_UNIT_ID");
        // The listener is set before loadAd so load results reach it.
        interstitialAd.setListener(listener);
        interstitialAd.loadAd();



    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Receives interstitial events: errors passed to a are dropped, and e only logs a debug line.
     */
    public class InterstitialListener implements e.c.b.g.a.a {

        @Override
        public void a(e.c.b.d.j.a error) {
        }

        public void e(){
            Log.d("GGAD", "Ad Closed - 2");
        }

    }
}
