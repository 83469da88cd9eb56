/*
 * Runs the next ten-question quiz level, using song records 39 to 48 and the same layout and flow
 * as the previous level. Records are read into music and musicians at start. initiali then draws
 * an unasked question, getsmusicians seeds the correct answer in a random slot, and
 * getothersmusicians adds two distinct distractors. Correct picks advance, wrong picks open
 * Tabmenu, and finishing all ten opens Congrat with "Level8". The activity finishes itself on
 * pause.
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

public class Level7 extends Activity implements RadioGroup.OnCheckedChangeListener,
		View.OnClickListener {
	TextView level, numque, que;
	Random generator = new Random();
	ImageView help, youtub;
	int wa, num,roll;
	RadioGroup selection;
	RadioButton m1, m2, m3;
	String urlstring = "";
	WebView ourbro;
	String[] sel = { "", "", "" };
	/**
	 * Index n holds the n-th asked question text; index 0 is never written, hence eleven slots.
	 */
	String[] songsanswered = { "", "", "", "", "", "", "", "", "", "", "" };
	String finmusician = "";
	String helpsong = "";
	/**
	 * Record ids of this level's songs; roll indexes into it.
	 */
	int arque[] = { 39, 40, 41, 42, 43, 44, 45, 46, 47, 48};
	String[] music = { "", "", "", "", "", "", "", "", "", "" };
	String[] musicians = { "", "", "", "", "", "", "", "", "", "", };
	MediaPlayer myclick, myrong, clap, rip;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private AdView adView;
	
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

		level.setText("Σ' αγαπώ");
		num = 0;
		getsingers();
		initiali();
	}

	private void getsingers() {
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		for (int j = 0; j < 10; j++) {
			// Each record splits into question, answer, hint and link, separated by a tab followed
			// by "sdf".
			String[] lines = songdb.getsongdetails(arque[j]).split("\\tsdf");
			music[j] = lines[1];
			musicians[j] = lines[1];
		}
		songdb.close();

	}

	private void initiali() {
		num = num + 1;
		numque.setText("Ερώτηση " + num + " / 10");
		// Reached only after ten correct answers; getsmusicians and getothersmusicians below still
		// run with the last roll before the activity goes away.
		if (num == 11) {

			Class myclass;
			try {
				myclass = Class.forName("com.zenlaria.singsongs.Congrat");
				Intent i = new Intent(this, myclass);
				i.putExtra("level", "Level8");
				i.putExtra("tab", "0");
				startActivity(i);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			
		} else {
			Boolean fl1 = true;
			while (fl1) {
				roll = generator.nextInt(10);
				getque(roll);
				int k = 1;
				Boolean fl = false;
				// Scans indexes 0 to num-1 for the drawn question; if it is absent, k ends at num
				// + 1 and the text is stored at index num.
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
		getothersmusicians(0);
	}

	private void getothersmusicians(int plays) {

		int counter = 1;
		// Each accepted distractor must differ from every text in sel, including the correct
		// answer, so three distinct answer texts are required for this to finish.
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
				// The identity test works because every empty slot is assigned the literal "" in
				// getsmusicians.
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
		// Clears all slots and puts the answer at random position 0 to 2, also keeping it in
		// finmusician for grading.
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
		// Refreshes helpsong and urlstring together with the question text.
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
			// Matches by text, not by position, so whichever button shows finmusician is treated
			// as correct.
			if (m1.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(getApplicationContext(), "Σωστό!",
						Toast.LENGTH_SHORT).show();
				myclick.start();
				// Without unchecking, the listener would not fire again if the player picked the
				// same button position again.
				clearradio();
				initiali();
			} else {
				Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();
				Class myclass;
				try {
					// A wrong answer sends the player back to the menu's first tab.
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
			Intent i = new Intent(Intent.ACTION_VIEW);
			// Parses the stored link and hands it to the system viewer.
			i.setData(Uri.parse(urlstring));
			this.startActivity(i);
			break;

		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ensures a restarted level always begins again at question 1.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The two players are created in onCreate and freed here.
		myclick.release();
		myrong.release();
	}

}
