/*
 * Runs a ten-question quiz: each question's text comes from a song record, and the player picks
 * its singer from three radio buttons. onCreate wires the views, sounds and banner ad. It then has
 * getsingers load every record's singer name before initiali draws the first question. initiali,
 * getque, getsmusicians and getothersmusicians pass the current question through the shared fields
 * roll, sel, finmusician, helpsong and urlstring. A right pick moves on through initiali, a wrong
 * one opens Tabmenu, and after ten right answers Congrat is started. After each question
 * getsongifexits may offer to play a bundled song.
 */
package com.zenlaria.singsongs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class Level2 extends Activity implements RadioGroup.OnCheckedChangeListener,
		View.OnClickListener {
	TextView level, numque, que;
	ImageView help, youtub;
	Random generator = new Random();
	RadioGroup selection;
	RadioButton m1, m2, m3;
	MediaPlayer myclick, myrong,clap,rip,mylove;
	/**
	 * roll is the arque index of the current question, num counts questions drawn so far
	 * (incremented by initiali), and wa is scratch for the random picks in getsmusicians and
	 * getothersmusicians.
	 */
	int roll, num,wa;
	WebView ourbro;
	String urlstring = "";
	/**
	 * Answer texts shown on m1, m2 and m3, in the same order as the buttons.
	 */
	String sel[] = { "", "", "" };
	/**
	 * initiali writes each asked question text at index num, which is 1 on the first question, so
	 * slot 0 stays empty and slots 1 to 10 hold the ten questions; hence eleven entries.
	 */
	String songsanswered[] = { "", "", "", "", "", "", "", "", "", "", "" };
	String finmusician = "";
	String helpsong = "";
	/**
	 * Database record ids, one per question; an index into this array is the roll value shared by
	 * getque, getsmusicians and musicians.
	 */
	int arque[] = { 310,  309,  308,  307,  306,  305,  304,  303,  302, 0};
	/**
	 * getsingers fills music and musicians with the same singer field of each record; musicians
	 * supplies the right answer and music the other choices.
	 */
	String music[] = { "", "", "", "", "", "", "", "", "", "" };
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

		// The banner is added at runtime to the layout view with id linear.
		LinearLayout layout = (LinearLayout) findViewById(R.id.linear);
		layout.addView(this.adView);

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);
		level.setText("Στιγμές");
		num = 0;
		// mylove must exist before initiali runs, because getsongifexits releases it before
		// replacing it and onPause releases it.
		mylove = MediaPlayer.create(this, getResources().getIdentifier(
				"remos_min_janartheis", "raw", getPackageName()));
		// getsingers must run before initiali, since getothersmusicians draws the wrong choices
		// from music.
		getsingers();
		initiali();
	}

	/**
	 * Looks for either of two song titles in the current hint text. On a match it releases mylove,
	 * loads that song's raw resource into it and shows a dialog that can only be closed by a
	 * button, where the positive one starts playback. With no match, mylove keeps its previous
	 * player.
	 */
	private void getsongifexits() {
		boolean playsong = false;
		String song = "";
		if (helpsong.contains("Μπορεί να βγω")) {
			song = "remos_pyrovolakis_mporei_na_bgv";
			playsong = true;
		} else if (helpsong.contains("Να της πεις")) {
			song = "argyros_na_tis_peis";
			playsong = true;
		}

		if (playsong) {
			// MediaPlayer
			mylove.release();
			mylove = MediaPlayer.create(this, getResources().getIdentifier(
					song, "raw", getPackageName()));
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			// set title
			alertDialogBuilder.setTitle("Ενα δώρο για σένα!!");

			// set dialog message
			alertDialogBuilder
					.setMessage("Θες να ακούσεις το τραγούδι;")
					.setInverseBackgroundForced(true)
					.setIcon(R.drawable.ic_launcher)
					.setCancelable(false)
					.setPositiveButton("Ναι",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									mylove.start();
								}
							})
					.setNegativeButton("Όχι",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// if this button is clicked, just close
									// the dialog box and do nothing
									dialog.cancel();
								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		}
	}

	private void getsingers() {
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		for (int j = 0; j < 10; j++) {
			String detail = songdb.getsongdetails(arque[j]);
			// Records split on a tab followed by "sdf": field 0 is the question, 1 the singer, 2
			// the hint and 3 the video link, the layout getque also reads. Fewer than two fields
			// here, or four in getque, throws on indexing.
			String parts[] = detail.split("\\tsdf");
			music[j] = parts[1];
			musicians[j] = parts[1];
		}
		songdb.close();
	}

	private void initiali() {
		// num is tested before it is incremented: calls one to ten see 0 to 9 and draw a question,
		// and the eleventh sees 10 and launches Congrat with Level3 and tab 0.
		if ((num++) == 10) {
			try {
				Class myclass = Class
						.forName("com.zenlaria.singsongs.Congrat");
				Intent i = new Intent(this, myclass);
				i.putExtra("level", "Level3");
				i.putExtra("tab", "0");
				startActivity(i);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}else{
		boolean fl1 = true;
		while (fl1) {
			// Re-rolls until the question text is not among songsanswered[0..num-1]. On the third
			// call num is 3, so slots 0 to 2 are checked, and k ends at 4 when no slot matches.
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
				// With no match k is num+1, so the text lands in songsanswered[num].
				songsanswered[k - 1] = que.getText().toString();
				fl1 = false;
			}
		}
		}
		// This runs after both branches; on the finishing call num reads 11, and roll still holds
		// the last question, whose choices are drawn again.
		numque.setText("Ερώτηση " + (num) + " / 10");
		getsmusicians(roll);
		// Must follow getsmusicians, which empties sel and places the right singer; the argument
		// is not read.
		getothersmusicians(0);
		getsongifexits();
	}

	/**
	 * Picks random indexes into music until two names not already in sel are found, filling empty
	 * slots in order. If the right singer sits in sel[1], the first accepted name goes to sel[0]
	 * and the second to sel[2]. music needs at least two names other than the right one for this
	 * loop to end.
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
				// Empty slots are matched by reference to the "" literal that getsmusicians
				// writes, which Java interns; a slot emptied with a computed empty string would
				// not match.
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
	 * Empties all three slots, puts musicians[i] in a random slot wa from 0 to 2, and stores it in
	 * finmusician for onCheckedChanged.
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
	 * Opens a new database connection for arque[i], shows its question, and keeps the hint and
	 * link for the help and video icons.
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
		// Each case compares the chosen button's text with finmusician. A right answer plays a
		// sound, clears the buttons and draws the next question. A wrong one starts Tabmenu on tab
		// 0, and onPause then finishes this activity, so the run starts again from question one.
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
					i.putExtra("tab", "0");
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
					i.putExtra("tab", "0");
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
					i.putExtra("tab", "0");
					startActivity(i);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	/**
	 * Unchecks every button so the next question starts with nothing selected.
	 */
	private void clearradio() {
		m1.setChecked(false);
		m2.setChecked(false);
		m3.setChecked(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iVyt:
			// Opens the current question's link in whichever app handles it; the resulting pause
			// finishes this activity.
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
		// Every pause releases mylove and finishes the activity, so leaving the screen for any
		// reason ends the run.
		mylove.release();
		this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The two answer sounds are kept until destroy because an answer can come at any time.
		myclick.release();
		myrong.release();
	}
}
