/*
 * Runs one ten-question quiz round over the ten song records whose ids are in arque, read through
 * UseSongDataBase. Each question shows a song's text and three radio choices, and one choice is
 * that record's answer field. initiali advances the counter and picks a question not yet asked.
 * getsmusicians then puts the right answer in a random slot, and getothersmusicians fills the
 * other two slots. A right choice moves on to the next question. A wrong one opens Tabmenu, and
 * onPause finishes this activity, so the round starts again from question one.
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

/**
 * Acts as its own listener for the answer group and for both image buttons, so all player input
 * arrives in onCheckedChanged and onClick.
 */
public class Level30 extends Activity implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	TextView level;
	TextView que, numque;
	ImageView help, youtub;
	/**
	 * Index into arque of the current question, set by initiali and passed to getsmusicians.
	 */
	int roll;
	int num;
	/**
	 * Scratch random index shared by getsmusicians (a slot 0 to 2) and getothersmusicians (a
	 * record 0 to 9).
	 */
	int wa;
	RadioGroup selection;
	RadioButton m1, m2, m3;
	MediaPlayer myclick, myrong, mylove, clap, rip;
	Random generator = new Random();
	WebView ourbro;
	String urlstring = "";
	private AdView adView;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	/**
	 * The three answer texts shown on m1 to m3, in button order; an empty string marks a slot
	 * still to be filled.
	 */
	String sel[] = { "", "", "" };

	/**
	 * Question texts already asked this round, kept in slots 1 to num; slot 0 stays empty, and the
	 * eleventh entry gives room for num reaching 10.
	 */
	String songsanswered[] = { "", "", "", "", "", "", "", "", "", "", "" };

	String finmusician = "";

	String helpsong = "";

	/**
	 * Database ids of this level's ten songs; index i here lines up with index i of music and
	 * musicians.
	 */
	int arque[] = { 269, 270, 271, 272, 273, 274, 275, 276, 277, 278 };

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

		// The emulator is registered as a test device for the banner that was just added to the
		// linear layout.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);

		level.setText("Σ' έχω κάνει θεό");
		num = 0;

		// Created before any question loads, because onPause releases it and getsongifexits
		// releases it before replacing it.
		mylove = MediaPlayer.create(this, getResources().getIdentifier(
				"remos_min_janartheis", "raw", getPackageName()));

		// getsingers must run before initiali, since getothersmusicians draws its extra choices
		// from the music array that getsingers fills.
		getsingers();
		initiali();
	}

	private void getsingers() {

		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();

		// Reads all ten records once; field 1 of each record, split on a tab followed by sdf,
		// becomes both the choice text and the answer.
		for (int j = 0; j < 10; j++) {
			String s = songdb.getsongdetails(arque[j]);
			String[] parts = s.split("\\tsdf");
			music[j] = parts[1];
			musicians[j] = parts[1];

		}

		songdb.close();

	}

	/**
	 * num counts questions from 1 to 10; reaching 11 means all ten were answered and Congrat is
	 * opened with the next level's name.
	 */
	private void initiali() {
		num++;
		numque.setText("Ερώτηση " + num + " / 10");

		if (num == 11) {
			Class myclass;
			try {
				myclass = Class.forName("com.zenlaria.singsongs.Congrat");
				Intent i = new Intent(this, myclass);
				i.putExtra("level", "Level31");
				i.putExtra("tab", "2");
				startActivity(i);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		else {

			int k;
			Boolean fl1 = true;

			// Rerolls until an unasked question comes up, so each of the ten questions is asked at
			// most once; this needs the ten records to have distinct question texts, or a late
			// question can never be placed and the loop does not end.
			while (fl1) {
				roll = generator.nextInt(10);
				getque(roll);
				k = 1;
				Boolean fl = false;
				// With num 3 and earlier questions in slots 1 and 2, slots 0 to 2 are checked; if
				// none match, k ends at 4 and the text is stored in slot 3.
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
		getsongifexits();
	}

	private void getsongifexits() {
		final boolean playsong = false;
		String song = "";
		if (playsong) {
			mylove.release();
			mylove = MediaPlayer.create(this, getResources().getIdentifier(
					song, "raw", getPackageName()));
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);
			alertDialogBuilder.setTitle("Ενα δώρο για σένα!!");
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

	/**
	 * Adds two more choices to the empty slots of sel, in slot order. A draw is kept only if its
	 * text is in no slot yet, so all three choices differ; this needs at least two other distinct
	 * texts in music, or the loop never ends. Example: with the answer in slot 1, the first kept
	 * draw fills slot 0 and the second fills slot 2.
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
	 * Clears all three slots and puts record i's answer into a random one, also saving it in
	 * finmusician for the check; the other two buttons show empty text until getothersmusicians
	 * runs.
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
	 * Opens the database for a single record and splits it on a tab followed by sdf: field 0
	 * becomes the question, field 2 the help toast and field 3 the link. initiali's duplicate
	 * check reads the question text back from que.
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
		// Each case compares the chosen button's text with finmusician, so an answer is judged by
		// its text, not its slot.
		switch (checkedId) {
		case R.id.rB1:
			if (m1.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(this.getApplicationContext(), "Σωστό!",
						Toast.LENGTH_SHORT).show();
				myclick.start();
				// Unchecked before initiali so the next question starts with no selection.
				clearradio();
				initiali();
			} else {
				Toast.makeText(this.getApplicationContext(), "Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				// The wrong answer sends the player to tab 2 of Tabmenu; onPause then finishes
				// this activity, so the round's progress is lost.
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

			// Opens field 3 of the current question in whatever app handles the URI; if none does,
			// startActivity throws ActivityNotFoundException.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(urlstring));
			startActivity(i);
			break;
		}

	}

	@Override
	protected void onPause() {
		// Any pause ends the activity, including leaving for Congrat, Tabmenu or the link, so a
		// round is never resumed; mylove is freed here rather than in onDestroy.
		super.onPause();
		mylove.release();
		finish();
	}

	@Override
	protected void onDestroy() {
		// myclick and myrong outlive onPause, which frees only mylove, so they are freed here once
		// the finished activity is destroyed.
		super.onDestroy();
		myclick.release();
		myrong.release();
	}

}
