/*
 * Runs one ten-question quiz round. Each question's text comes from the song database, and the
 * player picks the matching answer from three radio buttons. onCreate loads the answer names for
 * the ten keys in arque. initiali then draws an unasked question, getsmusicians puts the correct
 * answer in a random slot, and getothersmusicians fills the other two slots from the loaded names.
 * A correct pick moves on to the next question, a wrong pick opens Tabmenu, and after the tenth
 * correct answer Congrat is opened with the next level's name.
 */
package com.zenlaria.singsongs;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class Level12 extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener{

	
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
   
	// view
	TextView level,numque,que;
	ImageView help,youtub;
	/**
	 * Current question number; initiali increments it before use, so it reads 1 to 10 during play
	 * and 11 once all ten are answered.
	 */
	int num;
	WebView ourbro;
	RadioGroup selection;
	RadioButton m1,m2,m3;
	MediaPlayer myclick,rip,myrong,clap;
	Random generator = new Random();
	/**
	 * roll is the arque index of the current question; wa is scratch space for random draws,
	 * either a slot 0-2 or a name index 0-9.
	 */
	int roll,wa;
	String urlstring="";

	
	/**
	 * Texts of the three options, index-aligned with m1, m2 and m3.
	 */
	String[] sel = {"", "", ""};
	/**
	 * Question texts already asked; question num is stored in slot num, so eleven slots cover num
	 * up to 10.
	 */
	String[] songsanswered = { "", "", "", "", "", "", "","", "", "", "" };
	/**
	 * finmusician is the correct answer for the current question; helpsong and urlstring are
	 * overwritten by every getque call.
	 */
	String finmusician="",helpsong="";


	/**
	 * Database keys of this level's ten questions; roll and the music and musicians indices all
	 * use this same 0-9 range.
	 */
	int[] arque = {89, 90, 91, 92, 93, 94, 95, 96, 97,98};
	String[] music = { "", "", "","", "", "", "", "", "", "" };
	String[] musicians = { "", "", "", "", "","", "", "", "", "" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level1);
		  // Create an ad.
	    adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId(AD_UNIT_ID);
	       
	    // Add the AdView to the view hierarchy.
	    LinearLayout layout = (LinearLayout) findViewById(R.id.linear);
	    layout.addView(adView);
	 
	    // Create an ad request.
	    AdRequest adRequest = new AdRequest.Builder()
	        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
	        .build();
	       
	    // Start loading the ad.
	    adView.loadAd(adRequest);
		

		level = (TextView) findViewById(R.id.tVlevel);
		numque = (TextView) findViewById(R.id.tVnumque);
		que = (TextView) findViewById(R.id.tVque);
		help=(ImageView) findViewById(R.id.iVhelp);
		youtub=(ImageView) findViewById(R.id.iVyt);
		help.setOnClickListener(this);
		youtub.setOnClickListener(this);
		selection = (RadioGroup) findViewById(R.id.rG1);
		selection.setOnCheckedChangeListener(this);
		m1 = (RadioButton) findViewById(R.id.rB1);
		m2 = (RadioButton) findViewById(R.id.rB2);
		m3 = (RadioButton) findViewById(R.id.rB3);
		
		myclick = MediaPlayer.create(this, R.raw.button1);
		myrong = MediaPlayer.create(this, R.raw.button4);
		
		level.setText("Τελειώσαμε");
		// getsingers must run before initiali, because the options are drawn from music and
		// musicians.
		num = 0;
		getsingers();
		initiali();
	}

	private void getsingers() {
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		for (int j = 0; j < 10; j++) {
			String songdet = songdb.getsongdetails(arque[j]);
			// Fields are separated by a tab followed by sdf: field 0 is the question, 1 the answer
			// name, 2 the help text and 3 the link opened from youtub.
			String[] detailsofsong = songdet.split("\\tsdf");
			music[j] = detailsofsong[1];
			musicians[j] = detailsofsong[1];
		}
		songdb.close();
	}

	private void initiali() {
		num++;
		numque.setText("Ερώτηση " + num + " / 10");
		if (num == 11) {

			try {
				
				Class myclass = Class.forName("com.zenlaria.singsongs.Congrat");
				Intent intent = new Intent(this, myclass);
				// Congrat receives the name of the level to unlock next.
				intent.putExtra("level", "Level13");
				intent.putExtra("tab", "1");
				startActivity(intent);
			} catch (ClassNotFoundException e) {

				e.printStackTrace();
			}

		} else {
			// pick a random question that has not been asked yet
			Boolean fl1 = true;
			// Repeats until an unasked question is drawn; each try reopens the database through
			// getque and overwrites que, helpsong and urlstring.
			while (fl1) {

				int k = 1;
				roll = generator.nextInt(10);
				getque(roll);

				Boolean fl = false;

				// Checks slots 0 to num-1. If nothing matches, the loop ends with k = num + 1, so
				// the store below writes slot num. Example: on question 3, slots 0-2 are checked
				// and the text goes into slot 3.
				for (k = 1; k <= num && !fl; k++) {
					if (songsanswered[k - 1].contentEquals(que.getText()
							.toString())) {
						fl = true;
					}
				}

				if (!fl) {
					songsanswered[k - 1] = que.getText().toString();
					fl1 = false;
				}
			}

		}

		// Runs in both branches, so the options are also rebuilt after the Congrat launch, using
		// the last roll.
		getsmusicians(roll);
		getothersmusicians(0);

	}

	/**
	 * Adds two distractors by drawing random names and accepting one only if it differs from all
	 * three slots, then placing it in the first empty slot. It needs at least three distinct names
	 * among the ten loaded entries, or it keeps drawing.
	 */
	private void getothersmusicians(int index) {

		int k = 1;

		while (k <= 2) {

			wa = generator.nextInt(10);
			boolean flag = false;
			for (int t = 0; !flag && t <= 2; t++) {

				if (sel[t].contentEquals(music[wa])) {
					flag = true;
				}

			}

			if (!flag) {
				k++;
				// Example: if the correct answer sits in sel[1], the first accepted name goes to
				// sel[0] and the second to sel[2].
				if (sel[0] == "") {
					sel[0] = music[wa];
				} else if (sel[1] == "") {
					sel[1] = music[wa];
				} else if (sel[2] == "")
					sel[2] = music[wa];
			}
		}

		m1.setText(sel[0]);
		m2.setText(sel[1]);
		m3.setText(sel[2]);

	}

	/**
	 * Clears all three slots and puts the correct answer into a random one; getothersmusicians
	 * must follow to fill the rest.
	 */
	private void getsmusicians(int index) {

		wa = generator.nextInt(3);
		sel[0] = "";
		sel[1] = "";
		sel[2] = "";
		sel[wa] = musicians[index];
		finmusician=musicians[index];
		m1.setText(sel[0]);
		m2.setText(sel[1]);
		m3.setText(sel[2]);
	}

	private void getque(int index) {
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		String songdet = songdb.getsongdetails(arque[index]);
		String[] detailsofsong = songdet.split("\\tsdf");
		que.setText(detailsofsong[0]);
		helpsong=detailsofsong[2];
		urlstring=detailsofsong[3];
		songdb.close();
}

	/**
	 * Each case compares the checked button's text with finmusician. A match advances through
	 * clearradio and initiali; a mismatch opens Tabmenu on tab 1, which together with onPause ends
	 * this round.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rB1:
			if (m1.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(getApplicationContext(), "Σωστό!",Toast.LENGTH_SHORT).show();
				myclick.start();
				// Unchecks the buttons before the next question, so picking the same button again
				// still counts as a change.
				clearradio();
				initiali();
			} else {
				Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();
					
				try {
					
					Class myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent intent = new Intent(this, myclass);
					intent.putExtra("tab", "1");
					startActivity(intent);
					
				} catch (ClassNotFoundException e) {

					e.printStackTrace();
				}

			}
			break;
		case R.id.rB2:
			if (m2.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(getApplicationContext(), "Σωστό!",Toast.LENGTH_SHORT).show();
				myclick.start();
				clearradio();
				initiali();
				
			} else {
				Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();
				
				try {
					
					Class myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent intent = new Intent(this, myclass);
					intent.putExtra("tab", "1");
					startActivity(intent);
				
			} catch (ClassNotFoundException e) {

				e.printStackTrace();
			}

			}
			break;
		case R.id.rB3:
			if (m3.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(getApplicationContext(), "Σωστό!",Toast.LENGTH_SHORT).show();
				myclick.start();
				clearradio();
				initiali();
				
			} else {
				Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();
				
				try {
					
					Class myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent intent = new Intent(this, myclass);
					intent.putExtra("tab", "1");
					startActivity(intent);
				
			} catch (ClassNotFoundException e) {

				e.printStackTrace();
			}

			}
			break;
		}

	}
	private void clearradio() {

		
		
		m1.setChecked(false);
		m2.setChecked(false);
		m3.setChecked(false);

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iVhelp:			
				// Shows the current question's help text.
				Toast.makeText(getApplicationContext(), helpsong, Toast.LENGTH_SHORT).show();
			break;
		case R.id.iVyt:
		
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Hands the current question's link to whichever app handles ACTION_VIEW for it.
			intent.setData(Uri.parse(urlstring));
			startActivity(intent);
			
		break;
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	
		
		// Finishing here means that leaving the screen by any path, including the Congrat, Tabmenu
		// or link launches, ends the round, and the progress held in num is lost.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees both sound players; they are created once in onCreate and replayed for every
		// answer.
		myclick.release();
		myrong.release();
	}
	
}
