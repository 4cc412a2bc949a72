/*
 * Shows the top game menu with no title bar. onCreate starts the sound player, sets the layout and
 * binds the five buttons, each to a new listener holding this activity that decides what a click
 * opens.
 */
package com.alvalix.ludogame.kingstar;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import d.b.c.h_2;

import app.ludo.game.listeners.FourPlayerClickListener;
import app.ludo.game.listeners.LudoClickListener;
import app.ludo.game.listeners.SolitaireClickListener;
import app.ludo.game.listeners.TwoPlayerClickListener;
import app.ludo.game.listeners.VsComputerClickListener;

import app.media.sound.SoundPlayer;

public class LD_MainActivity extends h_2 {


    public Button btnSolitaire, btnVsComputer, btnTwoPlayer, btnFourPlayer;
    public ImageButton btnLudo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        SoundPlayer.init(getApplicationContext());
		// Must precede setContentView; requesting a window feature after content is set makes
		// Android throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		btnSolitaire = findViewById(R.id.btnSolitaire);
		btnSolitaire.setOnClickListener(new SolitaireClickListener(this));
			
		btnVsComputer = findViewById(R.id.btnVsComputer);
		btnVsComputer.setOnClickListener(new VsComputerClickListener(this));
		
		btnTwoPlayer = findViewById(R.id.btnTwoPlayer);
		btnTwoPlayer.setOnClickListener(new TwoPlayerClickListener(this));
		
		btnFourPlayer = findViewById(R.id.btnFourPlayer);
		btnFourPlayer.setOnClickListener(new FourPlayerClickListener(this));
		
		btnLudo = findViewById(R.id.btnLudo);
		// Each findViewById must find its id in activity_main, or the setOnClickListener call
		// fails with a NullPointerException.
		btnLudo.setOnClickListener(new LudoClickListener(this));
	}
}
