/*
 * Runs the next quiz round with the same flow, over the ten songs whose ids are in arque.
 * Questions are chosen at random without repeats. Each question shows three distinct choices, with
 * the right answer in a random slot. Ten right answers open Congrat for the following level. One
 * wrong answer returns to Tabmenu and ends the round. Unlike the previous level, there is no song
 * reward player.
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

/**
 * One object handles both answer selection and the help and link images, so all player input comes
 * through onCheckedChanged and onClick.
 */
public class Level31 extends Activity implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	TextView level;
	TextView que, numque;
	ImageView help, youtub;
	int roll;
	int num;
	int wa;
	RadioGroup selection;
	RadioButton m1, m2, m3;
	MediaPlayer myclick, myrong, clap, rip;
	Random generator = new Random();
	WebView ourbro;
	String urlstring = "";
	private AdView adView;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	/**
	 * Answer texts for m1 to m3 in button order; an empty string means the slot is still free.
	 */
	String sel[] = { "", "", "" };

	/**
	 * Asked question texts live in slots 1 to num, with slot 0 always empty, hence eleven entries
	 * for ten questions.
	 */
	String songsanswered[] = { "", "", "", "", "", "", "", "", "", "", "" };

	String finmusician = "";

	String helpsong = "";

	/**
	 * Database ids of this round's songs; position i matches position i of music and musicians.
	 */
	int arque[] = { 279, 280, 281, 282, 283, 284, 285, 286, 287, 288 };

	String music[] = { "", "", "", "", "", "", "", "", "", "" };
	String musicians[] = { "", "", "", "", "", "", "", "", "", "" };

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
		LinearLayout lay = (LinearLayout) findViewById(R.id.linear);
		lay.addView(adView);

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);

		level.setText("Ουρανέ!!!");
		num = 0;
		// The choice arrays must be filled before the first question is drawn, because
		// getothersmusicians samples them.
		getsingers();
		initiali();
	}

	private void getsingers() {

		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();

		for (int j = 0; j < 10; j++) {
			String s = songdb.getsongdetails(arque[j]);
			// Field 1 of each record, split on a tab followed by sdf, serves as both the choice
			// text and the answer.
			String[] parts = s.split("\\tsdf");
			music[j] = parts[1];
			musicians[j] = parts[1];

		}

		songdb.close();

	}

	/**
	 * Each call counts one more question; the call after the tenth right answer sees num 11 and
	 * opens Congrat instead of drawing again.
	 */
	private void initiali() {
		num++;
		numque.setText("Ερώτηση " + num + " / 10");

		if (num == 11) {
			Class myclass;
			try {
				myclass = Class.forName("com.zenlaria.singsongs.Congrat");
				Intent i = new Intent(this, myclass);
				i.putExtra("level", "Level32");
				i.putExtra("tab", "2");
				startActivity(i);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		else {

			int k;
			Boolean fl1 = true;

			// Draws again while the drawn question text is already in songsanswered; ten distinct
			// question texts are needed, or the draw for a late question never finishes.
			while (fl1) {
				roll = generator.nextInt(10);
				getque(roll);
				k = 1;
				Boolean fl = false;
				// For num 2, slots 0 and 1 are compared; with no match, k stops at 3 and the new
				// text goes into slot 2.
				while (k <= num && !fl) {
					if (songsanswered[k - 1].contentEquals(que.getText()
							.toString()))
						fl = true;
					else
						k++;
				}
				if (!fl) {
					songsanswered[k - 1] = que.getText().toString();
					fl1 = false;
				}
			}
		}

		getsmusicians(roll);
		getothersmusicians(0);
	}

	/**
	 * Fills the two empty slots in order with texts from music that are not already shown.
	 * Example: answer in slot 0, so the first accepted draw goes to slot 1 and the second to slot
	 * 2. At least two other distinct texts must exist in music for the loop to end.
	 */
	private void getothersmusicians(int i) {
		int counter = 1;
		while (counter <= 2) {
			wa = generator.nextInt(10);
			boolean flag = false;
			for (int k = 0; !flag && k <= 2; k++)
				if (sel[k].contentEquals(music[wa]))
					flag = true;
			if (!flag) {
				counter++;
				if (sel[0] == "")
					sel[0] = music[wa];
				else if (sel[1] == "")
					sel[1] = music[wa];
				else if (sel[2] == "")
					sel[2] = music[wa];
			}
		}

		m1.setText(sel[0]);
		m2.setText(sel[1]);
		m3.setText(sel[2]);
	}

	/**
	 * Places record i's answer in a random slot 0 to 2 and keeps it in finmusician; the other
	 * buttons briefly show empty text.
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
	 * Loads one record and takes field 0 as the question, field 2 as the help text and field 3 as
	 * the link URI.
	 */
	private void getque(int i) {

		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		String s = songdb.getsongdetails(arque[i]);
		String[] parts = s.split("\\tsdf");
		que.setText(parts[0]);
		helpsong = parts[2];
		urlstring = parts[3];
		songdb.close();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids other than the three buttons are ignored.
		switch (checkedId) {
		case R.id.rB1:
			if (m1.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(this.getApplicationContext(), "Σωστό!",
						Toast.LENGTH_SHORT).show();
				myclick.start();
				// Cleared before initiali so the next question begins with no button selected.
				clearradio();
				initiali();
			} else {
				Toast.makeText(this.getApplicationContext(), "Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				// The wrong answer leaves for tab 2 of Tabmenu; onPause then finishes this
				// activity, so the next attempt starts from question one.
				myrong.start();

				Class myclass;
				try {
					myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(this, myclass);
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
				clearradio();
				initiali();
			} else {
				Toast.makeText(this.getApplicationContext(), "Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();
				Class myclass;
				try {
					myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(this, myclass);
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
				clearradio();
				initiali();
			} else {
				Toast.makeText(this.getApplicationContext(), "Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();
				Class myclass;
				try {
					myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(this, myclass);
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iVhelp:
			Toast.makeText(this.getApplicationContext(), helpsong,
					Toast.LENGTH_SHORT).show();
			break;
		case R.id.iVyt:

			// Hands the current question's link to any app that handles it; startActivity throws
			// ActivityNotFoundException if none can.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(urlstring));
			startActivity(i);
			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on every pause means leaving for Congrat, Tabmenu or the link ends this round
		// for good.
		finish();
	}

	@Override
	protected void onDestroy() {
		// The two sound players made in onCreate are freed only here, after the activity is
		// destroyed.
		super.onDestroy();
		myclick.release();
		myrong.release();
	}

}
