/*
 * Runs one ten-question quiz round, and it may offer one of three bundled songs. onCreate loads a
 * name for each of the ten song IDs in arque. initiali then draws a question not yet asked, fills
 * the three radio buttons with the right name and two others, and calls getsongifexits to check
 * the hint. onCheckedChanged compares the chosen button's text with finmusician: a match moves on,
 * a mismatch opens Tabmenu on tab "0", and after ten right answers Congrat starts with "Level4".
 * The mylove player is shared by getsongifexits, its dialog and onPause.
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

public class Level3 extends Activity implements RadioGroup.OnCheckedChangeListener,
		View.OnClickListener {
	private AdView adView;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	TextView level, numque, que;
	ImageView help, youtub;
	RadioButton m1, m2, m3;
	RadioGroup selection;
	Random generator = new Random();
	int num, roll, wa;
	String urlstring = "";
	/**
	 * The three answer choices shown on m1, m2 and m3; an empty string marks a slot that is not
	 * filled yet.
	 */
	String[] sel = { "", "", "" };
	/**
	 * Question texts already asked. Question n is stored in slot n, so slot 0 stays empty and the
	 * eleven slots cover questions 1 to 10.
	 */
	String[] songsanswered = { "", "", "", "", "", "", "", "", "", "", "" };
	String finmusician = "";
	String helpsong = "";
	/**
	 * mylove holds the song offered by getsongifexits. It is replaced whenever a hint matches and
	 * is released in onPause.
	 */
	MediaPlayer clap, myclick, myrong, mylove, rip;
	WebView ourbro;
	/**
	 * Database IDs of this round's ten songs; roll indexes into this array and into music and
	 * musicians.
	 */
	int[] arque = { 310, 309, 300, 4, 7, 3, 6, 8, 5, 1 };
	String[] music = { "", "", "", "", "", "", "", "", "", "" };
	String[] musicians = { "", "", "", "", "", "", "", "", "", "" };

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

		myclick = MediaPlayer.create(Level3.this, R.raw.button1);
		myrong = MediaPlayer.create(Level3.this, R.raw.button4);

		level.setText("Αστέρι");

		// Create the adView
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		// add the ad to the linear layout
		LinearLayout layout = (LinearLayout) findViewById(R.id.linear);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);

		num = 0;
		// Creating mylove here means getsongifexits and onPause always have a player to release,
		// even before any hint has matched.
		mylove = MediaPlayer.create(Level3.this,
				getResources().getIdentifier("remos_min_janartheis", "raw",
						getPackageName()));
		// The names must be loaded before initiali runs, because getsmusicians and
		// getothersmusicians read music and musicians.
		getsingers();

		initiali();
	}

	// offers to play a bundled song when the current hint matches one
	private void getsongifexits() {

		Boolean playsong = false;
		String song = "";
		// Searches the current hint for three song titles; the first match, in this order, picks
		// the raw resource name.
		if (helpsong.contains("Όνειρο ζω")) {
			song = "pantelidhs_oneiro_zv";
			playsong = true;
		} else if (helpsong.contains("Έμεινα εδώ")) {
			song = "rokkos_emeina_edv";
			playsong = true;
		} else if (helpsong.contains("Ωρες ώρες")) {
			song = "antypas_vres_ores";
			playsong = true;
		}
		if (playsong) {
			// Releases the previous player before creating the new one, so only one song player is
			// held at a time.
			mylove.release();
			// getIdentifier looks up the raw resource ID by name at run time.
			mylove = MediaPlayer.create(Level3.this, getResources()
					.getIdentifier(song, "raw", getPackageName()));
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					Level3.this);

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
								@Override
								public void onClick(DialogInterface dialog,
										int id) {

									mylove.start();
								}
							})
					.setNegativeButton("Όχι",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {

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
		String detail = "";
		String[] parts = {};

		songdb.open();

		for (int j = 0; j < 10; j++) {
			detail = songdb.getsongdetails(arque[j]);
			// The regex splits on a tab followed by "sdf". Field 1 goes into both arrays, so a
			// name drawn from music can be compared directly with the answer taken from musicians.
			parts = detail.split("\\tsdf");
			music[j] = parts[1];
			musicians[j] = parts[1];
		}

		songdb.close();

	}

	private void initiali() {
		Class myclass;
		Intent i;
		num++;
		numque.setText("Ερώτηση " + num + " / 10");
		// num reaches 11 only after ten right answers, since each right pick calls initiali once.
		if (num == 11) {

			try {
				myclass = Class.forName("com.zenlaria.singsongs.Congrat");
				i = new Intent(this, myclass);
				i.putExtra("level", "Level4");
				i.putExtra("tab", "0");
				startActivity(i);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		} else {
			// pick a random question that has not been asked yet
			Boolean fl1 = true;
			// Draws random indexes until getque loads a text not found in the first num slots. By
			// question 10 only one unasked index remains, so several draws may be needed.
			while (fl1) {
				roll = generator.nextInt(10);
				getque(roll);
				int k = 1;
				Boolean fl = false;
				// For num 3 the loop checks slots 0 to 2; if none match, k ends at 4 and the text
				// is stored in slot 3.
				while ((k <= num) && (!fl)) {
					if (songsanswered[k - 1].contentEquals(que.getText()
							.toString())) {
						fl = true;
					}
					k++;
				}

				if (fl == false) {
					songsanswered[k - 1] = que.getText().toString();
					fl1 = false;
				}

			}

		}
		getsmusicians(roll);
		getothersmusicians(0);
		// Runs after getque has set helpsong for the question now shown, so the offer matches that
		// question.
		getsongifexits();
	}

	private void getothersmusicians(int i) {
		int counter = 1;
		// Adds two names not already in sel, so the three choices differ; a drawn name that
		// matches a slot, including the answer, is drawn again.
		while (counter <= 2) {

			wa = generator.nextInt(10);

			Boolean flag = false;
			int k = 0;
			while ((!flag) && (k <= 2)) {
				if (sel[k].contentEquals(music[wa])) {
					flag = true;

				}
				k++;
			}
			if (flag == false) {
				counter++;
				// The == test relies on getsmusicians resetting the slots to the interned ""
				// literal. Empty slots are filled in the order 0, 1, 2.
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
		// Places the answer in a random slot from 0 to 2 and blanks the others for
		// getothersmusicians; for example, wa 2 shows the answer on m3.
		wa = generator.nextInt(3);
		sel[0] = "";
		sel[1] = "";
		sel[2] = "";
		sel[wa] = musicians[i];
		// onCheckedChanged compares each chosen button's text against this value.
		finmusician = musicians[i];
		m1.setText(sel[0]);
		m2.setText(sel[1]);
		m3.setText(sel[2]);
	}

	private void getque(int i) {

		UseSongDataBase songdb = new UseSongDataBase(this);
		String detail = "";
		String[] parts = {};

		songdb.open();
		detail = songdb.getsongdetails(arque[i]);
		parts = detail.split("\\tsdf");
		// Field 0 is the question, field 2 the hint read by getsongifexits and the help icon, and
		// field 3 the address the video icon opens.
		que.setText(parts[0]);
		helpsong = parts[2];
		urlstring = parts[3];
		songdb.close();

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Class myclass;
		Intent i;
		switch (checkedId) {
		// loop thgough all the buttons to check in which
		// one it was pressed
		case R.id.rB1:

			if (m1.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(getApplicationContext(), "Σωστό!", Toast.LENGTH_SHORT).show();
				myclick.start();
				// Unchecks all buttons before the next question so the new choices start
				// unselected.
				clearradio();
				initiali();
			} else {

				Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή", Toast.LENGTH_SHORT)
						.show();

				myrong.start();
				// A wrong pick sends the player to the tab menu on tab "0"; this activity then
				// finishes through onPause.
				try {
					myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					i = new Intent(this, myclass);
					i.putExtra("tab", "0");
					startActivity(i);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}

			}
			break;
		case R.id.rB2:

			if (m2.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(getApplicationContext(), "Σωστό!", Toast.LENGTH_SHORT).show();
				myclick.start();
				clearradio();
				initiali();
			} else {

				Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή", Toast.LENGTH_SHORT)
						.show();

				myrong.start();
				try {
					myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					i = new Intent(this, myclass);
					i.putExtra("tab", "0");
					startActivity(i);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}

			}
			break;
		case R.id.rB3:
			if (m3.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(getApplicationContext(), "Σωστό!", Toast.LENGTH_SHORT).show();
				myclick.start();
				clearradio();
				initiali();
			} else {
				Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή", Toast.LENGTH_SHORT)
						.show();

				myrong.start();
				try {
					myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					i = new Intent(this, myclass);
					i.putExtra("tab", "0");
					startActivity(i);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}

			}
			break;
		default:

			break;

		}

	}

	private void clearradio() {
		m1.setChecked(false);
		m2.setChecked(false);
		m3.setChecked(false);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releasing mylove here stops any gift song still playing. Because the activity then
		// finishes, leaving the screen ends the round and its progress.
		mylove.release();
		finish();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The feedback players are released only at destroy, after the last toast sound may have
		// started.
		myclick.release();
		myrong.release();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iVhelp:
			Toast.makeText(getApplicationContext(), helpsong,
					Toast.LENGTH_SHORT).show();

			break;

		case R.id.iVyt:

			// Passes urlstring, field 3 of the current question, to any app that can view it.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(urlstring));

			startActivity(i);

			break;

		default:
			break;
		}
	}

}
