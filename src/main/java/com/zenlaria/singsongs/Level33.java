/*
 * Runs the next ten-question quiz in the same way as the previous level: it loads answer text for
 * the ten records in arque and draws unasked questions at random. For each question it shows the
 * right answer and two other answers on the three radio buttons. After each question is set up,
 * getsongifexits checks the hint text for known song titles and, on a match, loads the bundled
 * recording and asks whether to play it. A right pick moves to the next question, a wrong pick
 * opens Tabmenu, and ten right answers open Congrat with the following level's name. Pausing
 * releases the recording and finishes the activity.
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

public class Level33 extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	TextView que, level, numque;
	ImageView help, youtub;
	WebView ourbro;
	RadioButton m1, m2, m3;
	RadioGroup selection;
	Random generator = new Random();
	/**
	 * mylove holds the recording offered for the current question; onCreate creates it so that the
	 * release calls in getsongifexits and onPause have a player to free.
	 */
	MediaPlayer myrong, myclick, rip, clap, mylove;
	int num, roll, wa;
	String urlstring = "";
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private AdView adView;
	
	String[] sel = new String [] {"", "", ""};
	/**
	 * Asked question texts, written at index num each round, so slot 0 stays empty and index 10
	 * takes the last question.
	 */
	String[] songsanswered = new String[] {"", "", "", "", "", "", "", "", "", "", ""};
	String finmusician = "";
	String helpsong = "";
	/**
	 * Record ids for this level, aligned by index with music and musicians.
	 */
	int [] arque = {322, 321, 313, 312, 306, 303, 301, 300, 278, 108};
	String [] music = {"", "", "", "", "", "", "", "", "", ""};
	String [] musicians = {"", "", "", "", "", "", "", "", "", ""};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level1);
		level = (TextView)findViewById(R.id.tVlevel);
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

		LinearLayout ll = (LinearLayout) findViewById(R.id.linear);
		ll.addView(adView);

		AdRequest adRequest = new AdRequest.Builder()
    	.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
    	.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();

		adView.loadAd(adRequest);
		
		level.setText("Καληνύχτα");
		num = 0;
		// Resolves a raw resource by name at runtime; the result only seeds mylove until a
		// question matches a title.
		int resID = getResources().getIdentifier("remos_min_janartheis", "raw", getPackageName());
		mylove = MediaPlayer.create(this, resID);
		getsingers();
		initiali();
	}
	/**
	 * Keeps field 1 of each record, split on a tab followed by "sdf", as the answer text in both
	 * arrays.
	 */
	private void getsingers() {
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		for (int i=0; i<10; i++) {
			String data = songdb.getsongdetails(arque[i]);
			String[] result = data.split("\\tsdf");
			music[i] = result[1];
			musicians[i] = result[1];
		}
		songdb.close();
		
	}
	/**
	 * num goes 1 to 10 over the questions and reaches 11 after the tenth right answer, which ends
	 * the level.
	 */
	private void initiali() {
		num++;
		numque.setText("Ερώτηση " + num + " / 10");
		boolean fl1 = true;
		if (num == 11) {
			try {
				Class itOne = Class.forName("com.zenlaria.singsongs.Congrat");
				Intent j = new Intent (this, itOne);
				j.putExtra("level", "Level34");
				j.putExtra("tab", "2");
				startActivity(j);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			// pick a random question that has not been asked yet
			while (fl1) {
				roll = generator.nextInt(10);
				getque(roll);
				// Scans slots 0 to num-1 for the drawn text; with no match k ends at num + 1, so
				// the new text goes to index num, for example index 4 on round 4.
				int k = 1;
				Boolean fl = false;
				while (k <= num && !fl) {
					if (songsanswered[k-1].contentEquals(que.getText().toString())){
						fl = true;
					} else {
						k++;
					}
				}
				if (!fl) {
					songsanswered[k-1] = que.getText().toString();
					fl1 = false;
				}
			}
		}
		getsmusicians(roll);
		getothersmusicians(0);
		// Runs after getque has set helpsong for the chosen record, which is the text the title
		// checks read.
		getsongifexits();
	}
	// offers to play the bundled recording when the current song has one
	private void getsongifexits() {
		boolean playsong = false;
		String song = "";
		// Matching uses substrings of the hint and stops at the first title found, so when a hint
		// contains two titles, the order of these checks decides which recording is loaded.
		if (helpsong.contains("Μην ξαναρθείς")){
			song ="remos_min_janartheis";
			playsong = true;
		}
		else if (helpsong.contains("Δεν θέλω επαφή")){
			song ="kiamos_then_thelo_epafh";
			playsong = true;
		}
		else if (helpsong.contains("Σε θέλω εδώ")){
			song ="stan_setheloedo";
			playsong = true;
		}
		else if (helpsong.contains("Τόσο περίπου σ αγαπώ")){
			song ="nino_tosoperipoysagapo";
			playsong = true;
		}
		else if (helpsong.contains("Το λάθος")){
			song ="aslanidou_to_lathos";
			playsong = true;
		}
		else if (helpsong.contains("Έμεινα εδώ")){
			song ="rokkos_emeina_edv";
			playsong = true;
		}
		else if (helpsong.contains("Όνειρο ζω")){
			song ="pantelidhs_oneiro_zv";
			playsong = true;
		}
		if (playsong) {
			
			// The old player is released before a new one is created, so only one recording is
			// held between questions.
			mylove.release();
			mylove = MediaPlayer.create(this, getResources().getIdentifier(song, "raw", getPackageName()));
			AlertDialog.Builder alertDialogBuilder	= new AlertDialog.Builder(this);
			alertDialogBuilder.setTitle("Ενα δώρο για σένα!!");
			alertDialogBuilder
			.setMessage("Θες να ακούσεις το τραγούδι;").setInverseBackgroundForced(true)
			.setIcon(R.drawable.ic_launcher)
			.setCancelable(false)
			.setPositiveButton("Ναι",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					mylove.start();
					}
				})
				.setNegativeButton("Όχι",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						// Declining only closes the dialog; the loaded player is kept until the
						// next match or onPause releases it.
						dialog.cancel();
					}
				});
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		}
	}
	/**
	 * Fills the two blank slots with answers from music that are not already in sel. A draw equal
	 * to the right answer or to a filled slot is rejected, so the loop keeps drawing until two new
	 * texts are found.
	 */
	private void getothersmusicians(int p) {
		boolean flag;
		
		int i = 1;
		while(i <= 2) {
			wa = generator.nextInt(10);
			flag = false;
			int k = 0;
			while(flag == false && k <= 2) {
				if (sel[k].contentEquals(music[wa])) {
					flag = true;
				}
				k = k + 1;
			}
			if (flag == false) {
				i = i + 1;
				// The blanks come from the "" literal in getsmusicians, and because literals are
				// interned the == tests match them.
				if (sel[0] == "") {
					sel[0] = music[wa];
					
				} else {
					if (sel[1] == "") {
						sel[1] = music[wa];
						
					} else {
						if (sel[2] == "") {
							sel[2] = music[wa];
							
						}
					}
				}
			}
		}
		m1.setText(sel[0]);
		m2.setText(sel[1]);
		m3.setText(sel[2]);
	}
	/**
	 * Places the right answer at a random index 0 to 2 after blanking all slots, and records it in
	 * finmusician for the click handler.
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
	 * Field 0 becomes the question, field 2 the hint used by the help icon and the title checks,
	 * and field 3 the link for the video icon.
	 */
	private void getque(int i) {
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		String data = songdb.getsongdetails(arque[i]);
		String[] result = data.split("\\tsdf");
		que.setText(result[0]);
		this.helpsong = result[2];
		this.urlstring = result[3] ;
		songdb.close();
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rB1:
			if (m1.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(getApplicationContext(), "Σωστό!", Toast.LENGTH_SHORT).show();
				myclick.start();
				clearradio();
				initiali();
			} else {
				Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή", Toast.LENGTH_SHORT).show();
				myrong.start();
				// Leaving for Tabmenu triggers onPause, which finishes this activity, so the level
				// starts over from question 1 when it is opened again.
				try {
					Class itOne = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent j = new Intent (this, itOne);
					j.putExtra("tab", "2");
					startActivity(j);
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
				Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή", Toast.LENGTH_SHORT).show();
				myrong.start();
				try {
					Class itOne = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent j = new Intent (this, itOne);
					j.putExtra("tab", "2");
					startActivity(j);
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
				Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή", Toast.LENGTH_SHORT).show();
				myrong.start();
				try {
					Class itOne = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent j = new Intent (this, itOne);
					j.putExtra("tab", "2");
					startActivity(j);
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
		switch(v.getId()) {
		case R.id.iVhelp :
			Toast.makeText(getApplicationContext(), helpsong, Toast.LENGTH_SHORT).show();
			break;
		// Launching the viewer pauses and finishes this activity, which also releases any
		// recording that is playing.
		case R.id.iVyt :
	        Intent intent = new Intent(Intent.ACTION_VIEW);
	        intent.setData( Uri.parse(urlstring) );
	        startActivity(intent);
			break;
		
		}
	}
	@Override
	protected void onPause() {
	    super.onPause();
	    // Releasing here stops a recording that is playing when the screen is left, before finish
	    // ends the level.
	    mylove.release();
	    finish();
	}

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // Frees the answer sounds; mylove has already been released in onPause.
	    myclick.release();
	    myrong.release();
	}
}
