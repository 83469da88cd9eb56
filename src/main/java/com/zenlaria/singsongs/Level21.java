/*
 * Runs a ten-question quiz for one level: each question shows a song line and three answer
 * buttons, and a pick that matches the stored answer moves on to the next question. onCreate loads
 * the answer for each of the ten song records in arque, then initiali picks an unasked question at
 * random. getsmusicians places the correct answer in a random button and getothersmusicians fills
 * the other two with different answers from the same level. A correct pick calls initiali again
 * until question 11, which opens Congrat with the next level name. A wrong pick opens Tabmenu
 * instead.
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

public class Level21 extends Activity implements RadioGroup.OnCheckedChangeListener,
		View.OnClickListener {
	/**
	 * Sound for a wrong pick; created in onCreate and released in onDestroy.
	 */
	MediaPlayer myrong;
	MediaPlayer myclick;
	MediaPlayer rip;
	MediaPlayer clap;
	TextView level;
	TextView que;
	TextView numque;
	ImageView help;
	ImageView youtub;
	RadioGroup selection;
	WebView ourbro;
	RadioButton m1, m2, m3;
	/**
	 * num is the 1-based question counter, roll is the arque index of the current question, and wa
	 * is scratch space shared by getsmusicians and getothersmusicians for random picks.
	 */
	int num, wa, roll;
	Random generator = new Random();
	String helpsong = "";
	String urlstring = "";
	/**
	 * Answer texts in button order; an empty string marks a slot still to be filled.
	 */
	String[] sel = { "", "", "" };
	/**
	 * Question texts asked so far, stored at index num, so eleven slots cover num 1 to 10 while
	 * slot 0 stays empty.
	 */
	String[] songsanswered = { "", "", "", "", "", "", "", "", "", "", "" };
	String finmusician = "";
	/**
	 * Database record ids of this level's ten songs; roll and wa index into this array from 0 to
	 * 9.
	 */
	int[] arque = { 179, 180, 181, 182, 183, 184, 185, 186, 187, 188 };
	String[] music = { "", "", "", "", "", "", "", "", "", "" };
	String[] musicians = { "", "", "", "", "", "", "", "", "", "" };
	private AdView adView;
	
	/*
	 * Your ad unit id. Replace with your actual ad unit id.
	 */
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level1);
		level = (TextView) findViewById(R.id.tVlevel);
		numque = (TextView) findViewById(R.id.tVnumque);
		que = (TextView) findViewById(R.id.tVque);
		help = (ImageView) findViewById(R.id.iVhelp);
		youtub = (ImageView) findViewById(R.id.iVyt);
		help.setOnClickListener(this);
		youtub.setOnClickListener(this);
		selection = (RadioGroup) findViewById(R.id.rG1);
		selection.setOnCheckedChangeListener(this);
		m1 = (RadioButton) findViewById(R.id.rB1);
		m2 = (RadioButton) findViewById(R.id.rB2);
		m3 = (RadioButton) findViewById(R.id.rB3);
		myclick = MediaPlayer.create(Level21.this, R.raw.button1);
		myrong = MediaPlayer.create(Level21.this, R.raw.button4);
		
		// Create an ad.
	    adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId(AD_UNIT_ID);

	    // Add the AdView to the view hierarchy. The view will have no size
	    // until the ad is loaded.
	    LinearLayout layout = (LinearLayout) findViewById(R.id.linear);
	    layout.addView(adView);

	    // Create an ad request. Check logcat output for the hashed device ID to
	    // get test ads on a physical device. e.g.
	    // "Use AdRequest.Builder.addTestDevice("ABCDEF012345") to get test ads on this device."
	    AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")	    
	    .build();

	    // Start loading the ad in the background.
	    adView.loadAd(adRequest);
	    
		level.setText("Αλίμονο");
		// The counter starts at 0 because initiali increments it before showing question 1.
		// getsingers must run first, since initiali reads music and musicians.
		num = 0;
		getsingers();
		initiali();
	}

	private void getsingers() {
		UseSongDataBase songdb = new UseSongDataBase(Level21.this);
		songdb.open();
		for (int j = 0; j < 10; j++) {
			// Each record is split on the regex "\tsdf", a tab followed by sdf. Field 1 is stored
			// as both the answer and the distractor pool, while getque reads fields 0, 2 and 3.
			String[] lines = songdb.getsongdetails(arque[j]).split("\\tsdf");
			music[j] = lines[1];
			musicians[j] = lines[1];
		}
		songdb.close();
	}

	private void initiali() {
		num++;
		numque.setText("Ερώτηση " + num + " / 10");
		// A counter of 11 means ten correct answers in a row.
		if (num == 11) {
			try {
				Class myclass = Class
						.forName("com.zenlaria.singsongs.Congrat");
				Intent i = new Intent(Level21.this, myclass);
				i.putExtra("level", "Level22");
				i.putExtra("tab", "1");
				startActivity(i);
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
			}
		} else {
			int k = 1;
			Boolean fl = false;
			Boolean fl1 = true;

			// Draws random questions until one has text not already in slots 0 to num-1. At most
			// num-1 of the ten questions are used, so one always remains if the texts are
			// distinct.
			while (fl1) {
				roll = generator.nextInt(10);
				getque(roll);
				k = 1;
				fl = false;
				// Example with num 3: slots 0, 1 and 2 are checked. If none match, k ends at 4 and
				// the text is stored in slot 3.
				while (k <= num && fl == false) {
					if (songsanswered[k - 1].contentEquals(que.getText()
							.toString())) {
						fl = true;
					} else
						k++;
				}
				if (fl == false) {
					songsanswered[k - 1] = que.getText().toString();
					fl1 = false;
				}
			}
		}

		// The correct answer must be placed first, because getothersmusicians rejects any answer
		// already present in sel.
		getsmusicians(roll);
		getothersmusicians(0);

	}

	private void getothersmusicians(int i) {

		int counter = 1;
		int k;
		boolean flag;
		// Each draw picks a random answer from the level. It is rejected if it equals any current
		// sel entry, so the three buttons show three different texts. Otherwise it goes into the
		// first empty slot, and the loop stops after two accepted draws.
		while (counter <= 2) {
			wa = generator.nextInt(10);
			flag = false;
			k = 0;
			while (flag == false && k <= 2) {
				if (sel[k].contentEquals(music[wa]))
					flag = true;
				k++;
			}
			if (flag == false) {

				counter++;
				if (sel[0] == "") {
					sel[0] = music[wa];
				} else if (sel[1] == "") {
					sel[1] = music[wa];
				} else if (sel[2] == "") {
					sel[2] = music[wa];
				}
			}
		}

		m1.setText(sel[0]);
		m2.setText(sel[1]);
		m3.setText(sel[2]);

	}

	private void getsmusicians(int i) {
		// Clears all three slots and puts the correct answer in a random one. finmusician keeps it
		// for the comparison in onCheckedChanged.
		wa = generator.nextInt(3);
		sel[0] = "";
		sel[1] = "";
		sel[2] = "";
		sel[wa] = musicians[i];
		finmusician = musicians[i];

		m1.setText(sel[0]);
		m2.setText(sel[1]);
		m3.setText(sel[2]);

	}

	private void getque(int i) {

		// Opens the database for each draw and reads one record. It sets the question text, plus
		// the help text and link used by onClick.
		UseSongDataBase songdb = new UseSongDataBase(Level21.this);
		songdb.open();
		String[] lines = songdb.getsongdetails(arque[i]).split("\\tsdf");
		que.setText(lines[0]);
		helpsong = lines[2];
		urlstring = lines[3];
		songdb.close();
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Compares the checked button's text with finmusician. Any id other than the three buttons
		// falls through the switch with no effect.
		switch (checkedId) {

		case R.id.rB1:
			if (m1.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(getApplicationContext(), "Σωστό!",
						Toast.LENGTH_SHORT).show();
				myclick.start();
				// Unchecks the buttons before loading the next question so the group starts the
				// new question empty.
				clearradio();
				initiali();
			} else {
				Toast.makeText(getApplicationContext(),
						"Λάθος από την Αρχή", Toast.LENGTH_SHORT)
						.show();
				myrong.start();
				// A wrong pick leaves for Tabmenu on tab 1. onPause then finishes this activity,
				// so the level restarts from question 1.
				try {
					Class myclass = Class
							.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(Level21.this, myclass);
					i.putExtra("tab", "1");
					startActivity(i);
				} catch (ClassNotFoundException e1) {
					e1.printStackTrace();
				}
			}
			break;
		case R.id.rB2:
			if (m2.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(getApplicationContext(), "Σωστό!",
						Toast.LENGTH_SHORT).show();
				myclick.start();
				clearradio();
				initiali();
			} else {
				Toast.makeText(getApplicationContext(),
						"Λάθος από την Αρχή", Toast.LENGTH_SHORT)
						.show();
				myrong.start();
				try {
					Class myclass = Class
							.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(Level21.this, myclass);
					i.putExtra("tab", "1");
					startActivity(i);
				} catch (ClassNotFoundException e1) {
					e1.printStackTrace();
				}
			}
			break;
		case R.id.rB3:
			if (m3.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(getApplicationContext(), "Σωστό!",
						Toast.LENGTH_SHORT).show();
				myclick.start();
				clearradio();
				initiali();
			} else {
				Toast.makeText(getApplicationContext(),
						"Λάθος από την Αρχή", Toast.LENGTH_SHORT)
						.show();
				myrong.start();
				try {
					Class myclass = Class
							.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(Level21.this, myclass);
					i.putExtra("tab", "1");
					startActivity(i);
				} catch (ClassNotFoundException e1) {
					e1.printStackTrace();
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

		switch (v.getId()) {
		case R.id.iVhelp:
			Toast.makeText(getApplicationContext(), helpsong, Toast.LENGTH_SHORT)
					.show();
			break;

		// Opens the current question's link with whatever app handles an ACTION_VIEW of that URI.
		case R.id.iVyt:
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(urlstring));
			startActivity(i);
			break;

		default:
			break;
		}

	}

	protected void onPause() {

		super.onPause();

		// Ends the activity whenever it leaves the foreground, including when Congrat, Tabmenu or
		// the link viewer opens. Progress is never resumed.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the two players created in onCreate.
		myclick.release();
		myrong.release();
	}
}
