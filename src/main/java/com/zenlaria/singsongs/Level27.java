/*
 * Runs one ten-question quiz level in which each question shows a song prompt and the player picks
 * its singer from three radio buttons. onCreate loads the singer names for the level's ten song
 * ids. initiali then draws a song not yet asked through getque, getsmusicians puts its singer on a
 * random button, and getothersmusicians fills the other two buttons with different names. A right
 * pick moves on to the next question. A wrong pick opens Tabmenu on tab 2, and after ten right
 * answers Congrat is started with the next level's name.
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

public class Level27 extends Activity implements RadioGroup.OnCheckedChangeListener,
		View.OnClickListener {
	TextView level, que, numque;
	WebView ourbro;
	String urlstring = "";
	MediaPlayer myrong, myclick, rip, clap;
	Random generator = new Random();
	/**
	 * num is the 1-based number of the current question, roll is the index into arque of the song
	 * being asked, and wa is a scratch random index shared by getsmusicians and
	 * getothersmusicians.
	 */
	int num, roll, wa;
	/**
	 * Texts of the three answer buttons in order; an empty entry marks a slot that
	 * getothersmusicians may still fill.
	 */
	String[] sel = { "", "", "" };
	String finmusician = "";
	RadioButton m1, m2, m3;
	RadioGroup selection;
	ImageView help, youtub;
	String helpsong = "";
	// Banner
	private AdView adView;
	/* Your ad unit id. Replace with your actual ad unit id. */
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	// Song ids of this level
	int[] arque = { 239, 240, 241, 242, 243, 244, 245, 246, 247, 248 };
	/**
	 * Filled by getsingers with one name per entry of arque, at the same index.
	 */
	String[] music = { "", "", "", "", "", "", "", "", "", "", };
	String[] musicians = { "", "", "", "", "", "", "", "", "", "", };
	/**
	 * Question texts already asked, stored at index num, so slots 1 to 10 are used and slot 0
	 * stays empty, which is why there are eleven entries.
	 */
	String[] songsanswered = { "", "", "", "", "", "", "", "", "", "", "", };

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

		myclick = MediaPlayer.create(Level27.this, R.raw.button1);
		myrong = MediaPlayer.create(Level27.this, R.raw.button4);

		// Banner
		// Create an ad.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		LinearLayout layout = (LinearLayout) findViewById(R.id.linear);
		layout.addView(adView);

		// Create an ad request. Check logcat output for the hashed device ID to
		// get test ads on a physical device.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		level.setText("Ενοχές");
		// num starts at 0 because initiali increments it first, and getsingers must run before
		// initiali because the choices are read from music and musicians.
		num = 0;
		getsingers();
		initiali();

	}

	/**
	 * Reads the record of each of the ten song ids once and keeps its second field as the singer
	 * name, so building choices later needs no database access.
	 */
	private void getsingers() {
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		String[] parts;
		String detail;
		for (int j = 0; j < 10; j++) {
			detail = songdb.getsongdetails(arque[j]);
			// Fields in a record are separated by a tab followed by sdf; getque shows the layout
			// of question, singer, help text and video link.
			parts = detail.split("\\tsdf");
			music[j] = parts[1];
			musicians[j] = parts[1];
		}
		songdb.close();
	}

	private void initiali() {
		// Will control how many questions we must answer
		num++;

		numque.setText("Ερώτηση " + String.valueOf(num) + " / 10");
		// Reaching 11 means ten questions were answered right, so Congrat receives the next level
		// name and tab 2.
		if (num == 11) {
			// Level is completed, go to the congratulation page
			Class myclass;
			try {
				myclass = Class.forName("com.zenlaria.singsongs.Congrat");
				Intent i = new Intent(Level27.this, myclass);
				i.putExtra("level", "Level28");
				i.putExtra("tab", "2");
				startActivity(i);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} else {

			// Select a random song
			Boolean fl1 = true;
			while (fl1) {

				// Draws again until a song comes up whose question text is not stored yet; near
				// the end of the level only the few unasked songs pass, so several draws may be
				// needed.
				roll = generator.nextInt(10);
				// Load the question of that song
				getque(roll);
				// Now check if it has already been used
				int k = 1;
				Boolean fl = false;
				// Scans slots 0 to num-1. For example, with num 3 and slots 1 and 2 holding
				// earlier questions, a new text leaves k at 4, so it is stored in slot 3.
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
		// Get the Singer, this one will be the right one
		getsmusicians(roll);
		// Get two other random singers, that's fake ones
		getothersmusicians(0);
	}

	/**
	 * Adds two more distinct names from music into the empty slots of sel, left to right, then
	 * shows all three. For example, with the right singer in slot 1, the first new name goes to
	 * slot 0 and the second to slot 2. The level needs at least three different singers for this
	 * loop to end.
	 */
	private void getothersmusicians(int i) {
		int counter = 1;
		while (counter <= 2) {
			boolean flag = false;
			wa = generator.nextInt(10);
			// Check here if the same singer created
			int k = 0;
			flag = false;
			while (!flag && k <= 2) {
				// A name equal to any current choice, including the right singer, is rejected and
				// drawn again.
				if (sel[k].contentEquals(music[wa]))
					flag = true;
				k++;
			}
			if (flag == false) {
				counter++;
				if (sel[0] == "")
					sel[0] = music[wa];
				else {
					if (sel[1] == "")
						sel[1] = music[wa];
					else {
						if (sel[2] == "")
							sel[2] = music[wa];
					}
				}
			}
		}
		m1.setText(sel[0]);
		m2.setText(sel[1]);
		m3.setText(sel[2]);
	}

	/**
	 * Clears the choices, puts the singer of song i on a random button from 0 to 2 and records it
	 * as the answer; getothersmusicians must follow to fill the two blank buttons.
	 */
	private void getsmusicians(int i) {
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

	/**
	 * Loads song i's record and sets the question text, the help text for the help icon and the
	 * link for the video icon; initiali tells songs apart by this question text.
	 */
	private void getque(int i) {
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		String[] parts;
		String detail;
		detail = songdb.getsongdetails(arque[i]);
		parts = detail.split("\\tsdf");
		que.setText(parts[0]);
		helpsong = parts[2];
		urlstring = parts[3];
		songdb.close();

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The three cases differ only in which button is checked. A right pick plays the click,
		// unchecks the buttons and calls initiali; a wrong pick opens Tabmenu, and the onPause
		// that follows closes this level, so its progress is lost.
		switch (checkedId) {
		case R.id.rB1:
			if (m1.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(this.getApplicationContext(), "Σωστό!",
						Toast.LENGTH_SHORT).show();
				myclick.start();
				// Clear the buttons
				clearradio();
				initiali();

			} else {
				Toast.makeText(this.getApplicationContext(), "Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();

				// Go to levels
				Class myclass;
				try {
					myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(Level27.this, myclass);
					i.putExtra("tab", "2");
					startActivity(i);

				} catch (ClassNotFoundException e) {

					e.printStackTrace();
				}

			}

			break;
		case R.id.rB2:
			if (m2.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(this.getApplicationContext(), "Σωστό!",
						Toast.LENGTH_SHORT).show();
				myclick.start();
				// Clear the buttons
				clearradio();
				initiali();

			} else {
				Toast.makeText(this.getApplicationContext(), "Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();

				// Go to levels
				Class myclass;
				try {
					myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(Level27.this, myclass);
					i.putExtra("tab", "2");
					startActivity(i);

				} catch (ClassNotFoundException e) {

					e.printStackTrace();
				}

			}

			break;
		case R.id.rB3:
			if (m3.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(this.getApplicationContext(), "Σωστό!",
						Toast.LENGTH_SHORT).show();
				myclick.start();
				// Clear the buttons
				clearradio();
				initiali();

			} else {
				Toast.makeText(this.getApplicationContext(), "Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();

				// Go to levels
				Class myclass;
				try {
					myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(Level27.this, myclass);
					i.putExtra("tab", "2");
					startActivity(i);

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

	/**
	 * The help icon toasts the current song's help text, and the video icon passes the current
	 * link to an app that handles ACTION_VIEW.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iVhelp:
			Toast.makeText(this.getApplicationContext(), helpsong,
					Toast.LENGTH_SHORT).show();
			break;
		case R.id.iVyt:
	        Intent i = new Intent(Intent.ACTION_VIEW);
	        i.setData(Uri.parse(urlstring));
	        startActivity(i);
			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// The level is closed whenever it leaves the foreground
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		myclick.release();
		myrong.release();
	}
}
