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

/**
 * Quiz level of ten questions. Each correct pick loads the next question. A wrong pick returns to
 * the menu. Ten correct picks open Congrat with "Level27" as the next level.
 */
public class Level26 extends Activity implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener {

	// TextViews
	TextView level, numque, que;

	MediaPlayer clap, rip, myrong, myclick;

	int num;// question completed right
	int roll;// question generated
	int wa;// musician generated
	RadioGroup selection;// radio group
	RadioButton m1, m2, m3;// radio buttons

	WebView ourbro;// youtube webview

	// logos
	ImageView help, youtub;

	Random generator = new Random();

	String urlstring = "";// youtube url
	/**
	 * The three choices shown on m1..m3. An empty string marks a slot still waiting for a wrong
	 * answer.
	 */
	String[] sel = { "", "", "" };// radio button names
	/**
	 * Eleven slots: a new question is stored at index num, which goes up to 10. Slot 0 is never
	 * written and stays empty.
	 */
	String[] songsanswered = { "", "", "", "", "", "", "", "", "", "", "" };// correct
																			// songs
																			// through
																			// iterations
	String finmusician = "";// correct musician
	String helpsong = "";// help
	/**
	 * Ten database ids. Indexes 0..9 line up with music and musicians.
	 */
	int[] arque = { 229, 230, 231, 232, 233, 234, 235, 236, 237, 238 };// question
																		// ids
	String[] music = { "", "", "", "", "", "", "", "", "", "" };// encyclopedia
																	// of
																	// musicians
	// per level
	String[] musicians = { "", "", "", "", "", "", "", "", "", "" };// correct
																		// answer

	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level1);

		// textviews
		level = (TextView) findViewById(R.id.tVlevel);
		numque = (TextView) findViewById(R.id.tVnumque);
		que = (TextView) findViewById(R.id.tVque);

		// logos
		help = (ImageView) findViewById(R.id.iVhelp);
		youtub = (ImageView) findViewById(R.id.iVyt);
		help.setOnClickListener(this);
		youtub.setOnClickListener(this);

		// radio buttons
		selection = (RadioGroup) findViewById(R.id.rG1);
		selection.setOnCheckedChangeListener(this);
		m1 = (RadioButton) findViewById(R.id.rB1);
		m2 = (RadioButton) findViewById(R.id.rB2);
		m3 = (RadioButton) findViewById(R.id.rB3);

		// sounds
		myclick = MediaPlayer.create(this, R.raw.button1);
		myrong = MediaPlayer.create(this, R.raw.button4);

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

		// general inits
		level.setText("Αντέχω");
		// initiali increments first, so the display starts at 1 / 10.
		num = 0;
		getsingers();
		initiali();
	}

	private void getsingers() {

		// call the class to read the database
		UseSongDataBase songdb = new UseSongDataBase(this);

		// open the database
		songdb.open();

		// Reads the singer (field 1) of every question once, as the pool for wrong answers.
		for (int i = 0; i < 10; i++) {
			// retrieve the song details for this question id
			String SongDetails = songdb.getsongdetails(arque[i]);
			String[] SongDet = SongDetails.split("\\tsdf");

			// fix the arrays
			music[i] = SongDet[1];// singer
			musicians[i] = SongDet[1];
		}
		// close the database
		songdb.close();
	}

	private void initiali() {

		num = num + 1;
		numque.setText("Ερώτηση " + num + " / 10");
		// True only after the tenth correct answer.
		if (num == 11) {
			// time to move on to the next level
			Class myclass;
			try {
				myclass = Class.forName("com.zenlaria.singsongs.Congrat");
				Intent i = new Intent(Level26.this, myclass);
				i.putExtra("level", "Level27");
				i.putExtra("tab", "2");
				startActivity(i);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		} else {
			Boolean fl1 = true;
			// Repeats random draws until a question not yet asked comes up. At most nine are used
			// before num reaches 11, so a free one always remains.
			while (fl1) {
				roll = generator.nextInt(10);
				getque(roll);
				int k = 1;
				Boolean fl = false;
				// Scans slots 0..num-1. On no match, k becomes num+1 and the question goes into
				// index num.
				while (k <= num && fl == false) {
					if (songsanswered[k - 1].contentEquals(que.getText()
							.toString())) {
						fl = true;
					} else {
						k++;
					}
				}

				if (!fl) {
					songsanswered[k - 1] = que.getText().toString();
					fl1 = false;
				}
			}
		}
		// The correct singer goes in first, and the other two slots are filled around it.
		getsmusicians(roll);
		getothersmusicians(0);

	}

	private void getothersmusicians(int i) {
		int counter = 1;

		// Terminates only if music holds at least three distinct names, including the correct one.
		while (counter <= 2) {

			wa = generator.nextInt(10); // generate the two other answers

			boolean flag = false;

			// Skips any name already among the choices, so all three buttons differ.
			for (int k = 0; flag == false && k <= 2; k++) {
				if (sel[k].contentEquals(music[wa])) {
					flag = true;
				}
			}

			// fix the array with the two different answers
			if (flag == false) {
				counter = counter + 1;
				// Reference check that works because empty slots were set to the literal "".
				if (sel[0] == "") {
					sel[0] = music[wa];
				} else if (sel[1] == "") {
					sel[1] = music[wa];
				} else if (sel[2] == "") {
					sel[2] = music[wa];
				}
			}
		}

		// set the three musicians
		m1.setText(sel[0]);
		m2.setText(sel[1]);
		m3.setText(sel[2]);

	}

	private void getsmusicians(int i) {

		// get a random place for the correct answer and fix the array
		wa = generator.nextInt(3);
		sel[0] = "";
		sel[1] = "";
		sel[2] = "";
		sel[wa] = musicians[i];
		// Answer checks compare each button's text against this value.
		finmusician = musicians[i];

		// set the three musicians
		m1.setText(sel[0]);
		m2.setText(sel[1]);
		m3.setText(sel[2]);
	}

	/**
	 * Opens the database for each draw. initiali may call this repeatedly for one question.
	 */
	private void getque(int i) {
		// call the class to read the database
		UseSongDataBase songdb = new UseSongDataBase(this);

		// open the database
		songdb.open();

		// retrieve the question
		String ques = songdb.getsongdetails(arque[i]);

		// fields are separated by a tab followed by "sdf"
		String[] SongDet = ques.split("\\tsdf");

		// Field 0 is shown as the question text and also recorded in songsanswered to avoid
		// repeats.
		que.setText(SongDet[0]);// question
		helpsong = SongDet[2];// help
		urlstring = SongDet[3];// youtube url

		// close the database
		songdb.close();

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {// check the
																	// answers
		switch (checkedId) {
		case R.id.rB1: {// radio button 1

			if (m1.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(getApplicationContext(), "Σωστό!",
						Toast.LENGTH_SHORT).show();
				myclick.start();
				// Clears the selection so choosing the same button position again on the next
				// question still registers a change.
				clearradio();
				initiali();
			} else {
				Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();
				Class myclass;
				try {
					// A wrong answer sends the player back to the menu on tab "2"; the level
					// starts over.
					myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(Level26.this, myclass);
					i.putExtra("tab", "2");
					startActivity(i);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}

			break;

		}
		case R.id.rB2: {// radio button 2
			if (m2.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(getApplicationContext(), "Σωστό!",
						Toast.LENGTH_SHORT).show();
				myclick.start();
				clearradio();
				initiali();
			} else {
				Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();
				Class myclass;
				try {
					myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(Level26.this, myclass);
					i.putExtra("tab", "2");
					startActivity(i);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}

			break;
		}
		case R.id.rB3: {// radio button 3
			if (m3.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(getApplicationContext(), "Σωστό!",
						Toast.LENGTH_SHORT).show();
				myclick.start();
				clearradio();
				initiali();
			} else {
				Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();
				Class myclass;
				try {
					myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(Level26.this, myclass);
					i.putExtra("tab", "2");
					startActivity(i);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			break;
		}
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
		case R.id.iVhelp:// toast the help for the current song

			Toast.makeText(getApplicationContext(), helpsong,
					Toast.LENGTH_SHORT).show();

			break;

		case R.id.iVyt:// youtube video for the current song

			// Hands the stored link to any app that handles ACTION_VIEW.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(urlstring));
			startActivity(i);

			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the activity finishes it, so a level cannot be resumed midway.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		myclick.release();
		myrong.release();
	}

}
