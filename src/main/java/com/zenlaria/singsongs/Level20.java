/*
 * Runs a ten-question quiz for records 169 to 178: the player names the singer of each shown song
 * record from three radio buttons. onCreate sets up the views, sounds and banner ad, then
 * getsingers loads all singer names before initiali draws the first question. initiali, getque,
 * getsmusicians and getothersmusicians share the current question through roll, sel, finmusician,
 * helpsong and urlstring. A right pick moves on, a wrong one opens Tabmenu on tab 1, and ten right
 * answers start Congrat for Level21.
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

public class Level20 extends Activity implements RadioGroup.OnCheckedChangeListener,
		View.OnClickListener {
	TextView level, numque, que;
	ImageView help, youtub;
	Random generator = new Random();
	RadioGroup selection;
	RadioButton m1, m2, m3;
	MediaPlayer myclick, myrong,clap,rip;
	/**
	 * roll indexes arque for the current question, num counts questions drawn, and wa holds the
	 * latest random pick.
	 */
	int roll, num,wa;
	WebView ourbro;
	String urlstring = "";
	String sel[] = { "", "", "" };
	/**
	 * Asked question texts, stored at index num (1 to 10), so slot 0 stays empty; eleven entries
	 * cover that.
	 */
	String songsanswered[] = { "", "", "", "", "", "", "", "", "", "", "" };
	String finmusician = "";
	String helpsong = "";
	/**
	 * Record ids passed to getsongdetails, one per question, indexed by roll.
	 */
	int arque[] = { 169, 170, 171, 172, 173, 174, 175,  176, 177, 178 };
	String music[] = { "", "", "", "", "", "", "", "", "", "" };
	/**
	 * Both arrays hold each record's singer field; musicians gives the right answer and music the
	 * other choices.
	 */
	String musicians[] = { "", "", "", "", "", "", "", "", "", "" };

	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	private AdView adView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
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
		// AdView
		this.adView = new AdView(this);
		this.adView.setAdSize(AdSize.BANNER);
		this.adView.setAdUnitId(AD_UNIT_ID);

		LinearLayout layout = (LinearLayout) findViewById(R.id.linear);
		layout.addView(this.adView);

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);
		level.setText("Λάθη");
		num = 0;
		// Loads singers first, because the choices for the first question are drawn from music.
		getsingers();
		initiali();
	}

	private void getsingers() {
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		for (int j = 0; j < 10; j++) {
			String detail = songdb.getsongdetails(arque[j]);
			// Splits on a tab followed by "sdf"; field 1 is the singer, and getque also reads
			// fields 0, 2 and 3.
			String parts[] = detail.split("\\tsdf");
			music[j] = parts[1];
			musicians[j] = parts[1];
		}
		songdb.close();
	}
	
	private void initiali() {
		// The check uses num before its increment, so the eleventh call (num 10) launches Congrat
		// with Level21 and tab 1 instead of drawing a question.
		if ((num++) == 10) {
			try {
				Class myclass = Class.forName("com.zenlaria.singsongs.Congrat");
				Intent i = new Intent(this, myclass);
				i.putExtra("level", "Level21");
				i.putExtra("tab", "1");
				startActivity(i);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}else{
		boolean fl1 = true;
		while (fl1) {
			// Retries random rolls until the question text is absent from songsanswered[0..num-1];
			// k then equals num+1, so the text is saved at index num.
			roll = generator.nextInt(10);
			getque(roll);
			boolean fl = false;
			int k = 1;
			while ((k <= num) && !fl) {
				if (songsanswered[k - 1].contentEquals(que.getText()
						.toString())) {
					fl = true;
				}
				k++;
			}
			if (!fl) {
				songsanswered[k - 1] = que.getText().toString();
				fl1 = false;
			}
		}
		}
		// Runs after either branch; after Congrat is launched, num shows 11 and the last roll is
		// reused.
		numque.setText("Ερώτηση " + (num) + " / 10");
		getsmusicians(roll);
		getothersmusicians(0);
	}

	/**
	 * Adds two random names from music that match no slot in sel, filling empty slots left to
	 * right; this needs two names other than the right singer, or it keeps looping.
	 */
	private void getothersmusicians(int i) {
		// fill the two empty slots with other distinct singers
		int counter = 1;
		while (counter <= 2) {
			wa = generator.nextInt(10);
			boolean flag = false;
			int k = 0;
			while (!flag && (k <= 2)) {
				if (sel[k].contentEquals(music[wa])) {
					flag = true;
				}
				k++;
			}
			if (!flag) {
				counter++;
				// The == test finds slots holding the interned "" literal written by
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

	/**
	 * Resets the slots, puts the right singer in random slot wa (0 to 2), and records it in
	 * finmusician.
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
	 * Reads record arque[i] on its own database connection: question to que, hint to helpsong,
	 * link to urlstring.
	 */
	private void getque(int i){
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		String detail = songdb.getsongdetails(arque[i]);
		String parts[] = detail.split("\\tsdf");
		que.setText(parts[0]);
		helpsong = parts[2];
		urlstring = parts[3];
		songdb.close();
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A match with finmusician advances through initiali; a miss starts Tabmenu on tab 1, and
		// the pause that follows finishes this activity.
		switch (checkedId) {
		case R.id.rB1:
			// do operations specific to this selection
			if (m1.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(getApplicationContext(), "Σωστό!",
						Toast.LENGTH_SHORT).show();
				myclick.start();
				clearradio();
				initiali();
			} else {
				Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();
				try {
					Class myclass = Class
							.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(this, myclass);
					i.putExtra("tab", "1");
					startActivity(i);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.rB2:
			// do operations specific to this selection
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
				try {
					Class myclass = Class
							.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(this, myclass);
					i.putExtra("tab", "1");
					startActivity(i);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.rB3:
			// do operations specific to this selection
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
				try {
					Class myclass = Class
							.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(this, myclass);
					i.putExtra("tab", "1");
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
		case R.id.iVyt:
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(urlstring));
			startActivity(i);
			break;
		case R.id.iVhelp:
			Toast.makeText(getApplicationContext(), helpsong, Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on every pause means opening the link, Tabmenu or Congrat ends this run.
		this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		myclick.release();
		myrong.release();
	}
}
