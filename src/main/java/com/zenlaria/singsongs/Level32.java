/*
 * Runs a ten-question multiple-choice quiz over the ten song records listed in arque, under a
 * fixed level title. onCreate loads each record's answer text, and initiali then advances the
 * counter and draws a question not yet asked. For that question getsmusicians puts the right
 * answer on a random button and getothersmusicians fills the other two with different answers. A
 * right pick clears the buttons and calls initiali again, a wrong pick opens Tabmenu, and the
 * tenth right answer opens Congrat with the next level's name. The activity finishes itself
 * whenever it is paused.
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

public class Level32 extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	TextView que, level, numque;
	ImageView help, youtub;
	WebView ourbro;
	RadioButton m1, m2, m3;
	RadioGroup selection;
	Random generator = new Random();
	MediaPlayer myrong, myclick, rip, clap;
	/**
	 * num is the 1-based question counter, roll is the arque index of the current record, and wa
	 * is a scratch random index reused by both option builders.
	 */
	int num, roll, wa;
	String urlstring = "";
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private AdView adView;
	
	String[] sel = new String [] {"", "", ""};
	/**
	 * Question texts already asked: round n stores its text at index n and slot 0 stays empty, so
	 * round 10 needs the eleventh slot.
	 */
	String[] songsanswered = new String[] {"", "", "", "", "", "", "", "", "", "", ""};
	String finmusician = "";
	String helpsong = "";
	/**
	 * Record ids passed to getsongdetails; index i here lines up with index i of music and
	 * musicians.
	 */
	int [] arque = {289, 290, 291, 292, 293, 294, 295, 296, 297, 298};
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
		
		level.setText("Θάλασσα");
		num = 0;
		// The answer lists must be loaded before initiali builds the first set of options from
		// them.
		getsingers();
		initiali();
	}
	/**
	 * Opens the database once and splits each record on a tab followed by "sdf", keeping field 1
	 * in both music and musicians; a record with fewer than two fields throws
	 * ArrayIndexOutOfBoundsException.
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
	 * Called from onCreate and again after each right answer, so num is 1 on the first question
	 * and 11 once ten have been answered.
	 */
	private void initiali() {
		num++;
		numque.setText("Ερώτηση " + num + " / 10");
		boolean fl1 = true;
		if (num == 11) {
			try {
				Class itOne = Class.forName("com.zenlaria.singsongs.Congrat");
				Intent j = new Intent (this, itOne);
				j.putExtra("level", "Level33");
				j.putExtra("tab", "2");
				startActivity(j);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			// pick a random question that has not been asked yet
			while (fl1) {
				// Redraws until an unasked record comes up; each draw reopens the database through
				// getque and overwrites the shown question.
				roll = generator.nextInt(10);
				getque(roll);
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
					// On a miss k has run to num + 1, so the text lands at index num; for example,
					// on round 3 slots 0 to 2 are checked and index 3 is written.
					songsanswered[k-1] = que.getText().toString();
					fl1 = false;
				}
			}
		}
		getsmusicians(roll);
		getothersmusicians(0);
	}
	/**
	 * Fills the two slots getsmusicians left blank with answers drawn from music, rejecting any
	 * draw already in sel, including the right answer. For example, with the answer in sel[2], a
	 * draw equal to it is redrawn, the next new one goes to sel[0] and the one after to sel[1].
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
				// These == tests hold because the blanks were assigned from the "" literal, and
				// Java interns string literals.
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
	 * Blanks all three slots first so last round's options do not carry over; finmusician keeps
	 * the text the click handler compares against.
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
	 * Field 0 is the question shown, field 2 the hint the help icon toasts, and field 3 the link
	 * the video icon opens.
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
		// Each case compares the checked button's label with finmusician, so the outcome depends
		// on the text and not on which slot holds the answer.
		switch (checkedId) {
		case R.id.rB1:
			if (m1.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(getApplicationContext(), "Σωστό!", Toast.LENGTH_SHORT).show();
				myclick.start();
				// The tapped button is still reporting its check, so unchecking it here does not
				// call this listener again.
				clearradio();
				initiali();
			} else {
				Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή", Toast.LENGTH_SHORT).show();
				myrong.start();
				// Starting Tabmenu pauses this activity, and onPause finishes it, so the progress
				// kept in num and songsanswered is dropped.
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
		// Opening the link also pauses and therefore finishes this activity, so the quiz does not
		// resume after the video.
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
	    // Finishing on every pause keeps an interrupted level from being resumed halfway.
	    finish();
	}

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // Frees the two players created in onCreate.
	    myclick.release();
	    myrong.release();
	}
}
