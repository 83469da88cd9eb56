/*
 * Runs a ten-question multiple-choice quiz in which each question text is matched to one of three
 * answer choices. onCreate loads the ten song records for ids 29 to 38 into memory, then initiali
 * draws a question not yet asked, getsmusicians places the correct answer in a random slot, and
 * getothersmusicians fills the two remaining slots with other answers. A correct pick advances
 * through initiali, and a wrong pick opens Tabmenu. After the tenth correct answer Congrat is
 * opened with the next level name. Because onPause calls finish, leaving the screen always ends
 * the run.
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

public class Level6 extends Activity implements RadioGroup.OnCheckedChangeListener,
		View.OnClickListener {
	TextView level, numque, que;
	Random generator = new Random();
	ImageView help, youtub;
	int wa, num,roll;
	RadioGroup selection;
	RadioButton m1, m2, m3;
	String urlstring = "";
	WebView ourbro;
	/**
	 * The three answer texts shown on m1 to m3; an empty string marks a slot that
	 * getothersmusicians still has to fill.
	 */
	String[] sel = { "", "", "" };
	/**
	 * Question texts already asked; initiali writes the n-th question at index n, so slot 0 stays
	 * empty and eleven slots are needed.
	 */
	String[] songsanswered = { "", "", "", "", "", "", "", "", "", "", "" };
	String finmusician = "";
	String helpsong = "";
	/**
	 * Database ids of this level's ten songs, indexed by roll, so the same roll value picks the
	 * same record in getque and getsingers.
	 */
	int arque[] = { 29, 30, 31, 32, 33, 34, 35, 36, 37, 38 };
	String[] music = { "", "", "", "", "", "", "", "", "", "" };
	String[] musicians = { "", "", "", "", "", "", "", "", "", "", };
	MediaPlayer myclick, myrong, clap, rip;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Shares its layout with the other levels; only the title text set below differs.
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
		myclick = MediaPlayer.create(this, R.raw.button1);
		myrong = MediaPlayer.create(this, R.raw.button4);
				adView = new AdView(this);
	        adView.setAdSize(AdSize.BANNER);
	        adView.setAdUnitId(AD_UNIT_ID);
	        LinearLayout layout = (LinearLayout) findViewById(R.id.linear);
	        layout.addView(adView);
	        AdRequest adRequest = new AdRequest.Builder()
	            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	            .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
	            .build();
	        // Load the adView with the ad request.
	        adView.loadAd(adRequest);
	        level.setText("Θαύματα");

		// Must be zero before initiali, which increments it to 1 for the first question.
		num = 0;
		getsingers();
		initiali();
	}

	private void getsingers() {
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		for (int j = 0; j < 10; j++) {
			// Records are split on a tab followed by "sdf": field 0 is the question, field 1 the
			// answer, field 2 the hint, and field 3 the video link.
			String[] lines = songdb.getsongdetails(arque[j]).split("\\tsdf");
			music[j] = lines[1];
			// Both arrays get field 1, so distractors come from the same pool as the correct
			// answers.
			musicians[j] = lines[1];
		}
		songdb.close();

	}

	private void initiali() {
		num = num + 1;
		numque.setText("Ερώτηση " + num + " / 10");
		// The eleventh call comes after the tenth correct answer and ends the level; the code
		// below it still runs with the previous roll.
		if (num == 11) {

			Class myclass;
			try {
				myclass = Class.forName("com.zenlaria.singsongs.Congrat");
				Intent i = new Intent(this, myclass);
				i.putExtra("level", "Level7");
				i.putExtra("tab", "0");
				startActivity(i);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			
		} else {
			Boolean fl1 = true;
			// Redraws until the question text is not among the first num entries of songsanswered.
			// For example, with num = 3, indexes 0 to 2 are checked and a new text is stored at
			// index 3. If all ten were asked this would loop forever, but num reaching 11 stops
			// that first.
			while (fl1) {
				roll = generator.nextInt(10);
				getque(roll);
				int k = 1;
				Boolean fl = false;
				while (k<=num && (fl == false)) {
					if (songsanswered[k-1].contentEquals(que.getText().toString())) {
						fl = true;
					}
					k=k+1;
				}
				if (fl==false) {
					songsanswered[k-1]=que.getText().toString();
					fl1=false;
				}
			}
		}
		getsmusicians(roll);
		// Must run after getsmusicians, which empties sel and sets the correct slot that the
		// distractor search avoids duplicating.
		getothersmusicians(0);
	}

	private void getothersmusicians(int plays) {

		int counter = 1;
		// Needs at least three distinct texts in music, or no new distractor is ever accepted and
		// this loop never ends.
		while (counter <= 2) {
			wa = generator.nextInt(10);
			boolean flag = false;
			int k = 0;
			while ((flag == false) && (k <= 2)) {
				if (sel[k].contentEquals(music[wa]) == true) {
					flag = true;
				}
				k = k + 1;
			}

			if (flag == false) {
				counter = counter + 1;
				// The first empty slot is filled, so after the correct answer lands in slot 2,
				// distractors go to slots 0 and then 1.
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

	private void getsmusicians(int plays) {
		// For example, wa = 1 gives sel = {"", answer, ""}, and getothersmusicians then fills
		// slots 0 and 2.
		wa = generator.nextInt(3);
		sel[0] = "";
		sel[1] = "";
		sel[2] = "";
		sel[wa] = musicians[plays];
		finmusician = musicians[plays];
		m1.setText(sel[0]);
		m2.setText(sel[1]);
		m3.setText(sel[2]);

	}

	private void getque(int plays) {
		UseSongDataBase songdb = new UseSongDataBase(this);

		songdb.open();
		// Sets the hint and link used by onClick for the question now on screen.
		String[] lines = songdb.getsongdetails(arque[plays]).split("\\tsdf");
		que.setText(lines[0]);
		helpsong = lines[2];
		urlstring = lines[3];

		songdb.close();

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		case R.id.rB1:
			// Each button is judged by comparing its shown text with finmusician, so a distractor
			// with identical text would also count as correct.
			if (m1.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(getApplicationContext(), "Σωστό!",
						Toast.LENGTH_SHORT).show();
				myclick.start();
				// Unchecks the buttons before the next question, since the listener only fires
				// when the checked state changes.
				clearradio();
				initiali();
			} else {
				Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();
				Class myclass;
				try {
					// A wrong answer restarts from the menu; onPause then finishes this activity,
					// discarding progress.
					myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(this, myclass);
					i.putExtra("tab", "0");
					startActivity(i);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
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
				Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();
				Class myclass;
				try {
					myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(this, myclass);
					i.putExtra("tab", "0");
					startActivity(i);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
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
				Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();
				Class myclass;
				try {
					myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(this, myclass);
					i.putExtra("tab", "0");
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

	@Override
	public void onClick(View src) {
		switch (src.getId()) {
		case R.id.iVhelp:
			Toast.makeText(getApplicationContext(), helpsong,
					Toast.LENGTH_SHORT).show();
			break;
		case R.id.iVyt:

			// Opens the current question's link in whatever app handles the URI.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(urlstring));
			this.startActivity(i);

			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the activity whenever it leaves the foreground, including opening the video link or
		// the hint dialog's host.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the two players created in onCreate.
		myclick.release();
		myrong.release();
	}
}
