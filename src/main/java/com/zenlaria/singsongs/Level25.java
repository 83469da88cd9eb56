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
 * Quiz level of ten questions. Each correct pick loads the next question. The first wrong pick
 * sends the player back to the menu. After ten correct picks it opens Congrat, naming the next
 * level.
 */
public class Level25 extends Activity implements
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
	 * Holds the three choices shown on m1..m3. An empty string marks a slot still waiting for a
	 * wrong answer.
	 */
	String[] sel = { "", "", "" };// radio button names
	/**
	 * Has 11 slots because a new question is stored at index num, and num reaches 10. Slot 0 is
	 * never written, so it stays empty.
	 */
	String[] songsanswered = { "", "", "", "", "", "", "", "", "", "", "" };// correct
																			// songs
																			// through
																			// iterations
	String finmusician = "";// correct musician
	String helpsong = "";// help
	/**
	 * Ten database ids. A roll of 0..9 indexes both this array and music/musicians.
	 */
	int[] arque = { 219, 220, 221, 222, 223, 224, 225, 226, 227, 228 };// question
																		// ids
	String[] music = { "", "", "", "", "", "", "", "", "", "" };// musicians
																	// of
																	// this
																	// level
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

		level.setText("Κομμάτια");
		// initiali adds one before showing the counter, so the first question shows as 1 / 10.
		num = 0;
		getsingers();
		initiali();
	}

	private void getsingers() {
		// call the class to read the database
		UseSongDataBase songdb = new UseSongDataBase(this);

		// open the database
		songdb.open();

		// Loads the singer (field 1) of all ten questions up front, so wrong answers can be drawn
		// from them.
		for (int i = 0; i < 10; i++) {
			// retrieve the song details for this question id
			String SongDetails = songdb.getsongdetails(arque[i]);
			// The split argument is a regex: a tab followed by "sdf". Each record needs at least
			// two fields here and four in getque.
			String[] SongDet = SongDetails.split("\\tsdf");

			music[i] = SongDet[1];// singer
			musicians[i] = SongDet[1];
		}
		// close the database
		songdb.close();
	}

	private void initiali() {

		num = num + 1;
		numque.setText("Ερώτηση " + num + " / 10");
		// Reached only after the tenth correct answer.
		if (num == 11) {
			// time to move on to the next level
			Class myclass;
			try {
				myclass = Class.forName("com.zenlaria.singsongs.Congrat");
				Intent i = new Intent(Level25.this, myclass);
				i.putExtra("level", "Level26");
				i.putExtra("tab", "2");
				startActivity(i);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		} else {
			Boolean fl1 = true;
			// Draws random questions until one is not yet in songsanswered. This ends only because
			// at most nine of the ten are used before num hits 11.
			while (fl1) {
				roll = generator.nextInt(10);
				getque(roll);
				int k = 1;
				Boolean fl = false;
				// Checks slots 0..num-1. If nothing matches, k ends at num+1, so the question is
				// stored at index num.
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
		// Places the correct singer first. getothersmusicians then fills only the slots left
		// empty.
		getsmusicians(roll);
		getothersmusicians(0);

	}

	private void getothersmusicians(int i) {
		int counter = 1;

		// Needs at least three distinct singers among music, counting the correct one. Otherwise
		// no third distinct name exists and this loop never ends.
		while (counter <= 2) {
			wa = generator.nextInt(10);

			boolean flag = false;
			// Rejects a name already shown, including the correct one. This keeps all three
			// choices distinct.
			for (int k = 0; flag == false && k <= 2; k++) {
				if (sel[k].contentEquals(music[wa])) {
					flag = true;
				}
			}
			if (flag == false) {
				counter = counter + 1;
				// Reference comparison. It holds because getsmusicians assigned the literal "" to
				// the empty slots.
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
		// Random position 0..2 for the correct answer. The other two slots are cleared for
		// getothersmusicians to fill.
		wa = generator.nextInt(3);

		sel[0] = "";
		sel[1] = "";
		sel[2] = "";
		sel[wa] = musicians[i];
		// Kept separately so answer checking compares the text of the picked button with this
		// name.
		finmusician = musicians[i];

		// set the three musicians
		m1.setText(sel[0]);
		m2.setText(sel[1]);
		m3.setText(sel[2]);
	}

	/**
	 * Opens and closes the database on every draw. initiali may call this several times for one
	 * question.
	 */
	private void getque(int i) {
		// call the class to read the database
		UseSongDataBase songdb = new UseSongDataBase(this);

		// open the database
		songdb.open();

		// retrieve the song details for this question id
		String ques = songdb.getsongdetails(arque[i]);

		String[] SongDet = ques.split("\\tsdf");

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

		case R.id.rB1: {

			// Compares text, so a wrong singer whose name equals the correct one would also count
			// as right.
			if (m1.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(getApplicationContext(), "Σωστό!",
						Toast.LENGTH_SHORT).show();
				myclick.start();
				// Unchecks the buttons before the next question so the next pick fires a fresh
				// change.
				clearradio();
				initiali();
			} else {
				Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();
				Class myclass;
				try {
					// A wrong answer restarts the level: the player returns to the menu on tab
					// "2".
					myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(Level25.this, myclass);
					i.putExtra("tab", "2");
					startActivity(i);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}

			break;

		}
		case R.id.rB2: {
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
					Intent i = new Intent(Level25.this, myclass);
					i.putExtra("tab", "2");
					startActivity(i);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}

			break;
		}
		case R.id.rB3: {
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
					Intent i = new Intent(Level25.this, myclass);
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
		case R.id.iVhelp:// toast the help for the current song/dance

			Toast.makeText(getApplicationContext(), helpsong,
					Toast.LENGTH_SHORT).show();

			break;

		// Opens the stored link with whatever app handles ACTION_VIEW for that URI.
		case R.id.iVyt:// youtube video for the current song/dance

			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(urlstring));
			startActivity(i);

			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen ends the level, so progress in num and songsanswered is never
		// resumed.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		myclick.release();
		myrong.release();
	}

}
