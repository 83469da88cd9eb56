/*
 * Runs a ten-question quiz from the song database: each question shows one record's first field
 * and offers three radio choices, one of which is that record's second field. getsingers loads the
 * ten records whose ids are in arque, and initiali draws a random unseen record for each question.
 * A correct choice leads to the next question; after the tenth it opens Congrat with level
 * "Level2" and tab "0". A wrong choice returns to Tabmenu on tab "0". The help icon shows the
 * record's hint, and the other icon opens its stored link in a viewer.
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

public class Level1 extends Activity implements RadioGroup.OnCheckedChangeListener,
		View.OnClickListener {
	// The Singer quiz class
	TextView level;
	/**
	 * roll is the index, 0 to 9, of the current question in arque; wa holds the latest random slot
	 * or index pick.
	 */
	Random generator = new Random();

	int roll;
	int wa;
	int num;
	RadioGroup selection;
	TextView numque;
	TextView que;
	RadioButton m1;
	RadioButton m2;
	RadioButton m3;
	ImageView help;
	ImageView youtub;
	String urlstring = "";
	String[] sel = { "", "", "" };
	/**
	 * songsanswered keeps the text of questions already asked; slot 0 stays empty and slots 1 to
	 * 10 fill in order.
	 */
	String[] songsanswered = { "", "", "", "", "", "", "", "", "", "", "" };
	String finmusician = ""; // The singer correct answer
	MediaPlayer myclick;
	MediaPlayer myrong;
	MediaPlayer clap;
	MediaPlayer rip;
	MediaPlayer mylove;
	WebView ourbro;
	private AdView adView;
	/* Your ad unit id. Replace with your actual ad unit id. */
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	String helpsong = "";
	/**
	 * These are the database ids of the ten records used; music, musicians and the question draws
	 * all index into this order.
	 */
	int []arque = {320,319,318,317,316,315,314,313,312,311};
	String[] music = { "", "", "", "", "", "", "", "", "","" };
	String[] musicians = { "", "", "", "", "", "", "", "", "","" };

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
		level.setText("Καρδιά");
		num = 0;
		getsingers();
		initiali();
	}

	/**
	 * Each record is split on a tab followed by "sdf"; field 1 fills both music and musicians, so
	 * the answer list and the wrong-choice pool hold the same names.
	 */
	private void getsingers() {

		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		for(int j=0;j<10;j++){
		String[] q = songdb.getsongdetails(arque[j]).split("\\tsdf");
		music[j] = q[1];
		musicians[j] = q[1];
		}
		songdb.close();
	}

	/**
	 * Advances num before the end check, so the eleventh call ends the quiz instead of showing a
	 * question.
	 */
	private void initiali() {
		

		num = num + 1;
		numque.setText("Ερώτηση " + num + " / 10");
		if (num == (11)) {
			try {
				Class<?> myclass;
				myclass = Class.forName("com.zenlaria.singsongs.Congrat");
				Intent i = new Intent(this, myclass);
				i.putExtra("level", "Level2");
				i.putExtra("tab", "0");
				startActivity(i);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			int k;
			Boolean fl;
			Boolean fl1 = true ;
			// Keeps drawing random records until one has question text not yet asked. For example,
			// at num 3 it checks slots 0 to 2, leaves k at 4, and stores the new text in slot 3.
			// Repeats are found by text, so two records with identical question text count as the
			// same question. Near the end only the unasked records can be accepted, so several
			// draws may be needed.
			while(fl1){
			roll = generator.nextInt(10);
			getque(roll);
			fl = false ;
			k = 1;
			while (k <=num && !fl) {
				if (songsanswered[k-1].contentEquals(que.getText().toString())) {
					fl = true;
				}
				k = k + 1;
			}
			
			if (!fl) {
				songsanswered[k-1] = que.getText().toString() ;
				fl1 = false ;
			}
			}	
		}
		// The correct answer must be placed first, so that the fill below only uses the two empty
		// slots.
		getsmusicians(roll);
		getothersmusicians(0);
	}

	private void getsongifexits(){
		boolean playsong = false ;
		String song = "" ;
		if(helpsong.contains("Μην ξαναρθείς")){
			song = "remos_min_janartheis" ;
			playsong = true;
		}else if(helpsong.contains("Δεν θέλω επαφή")){
			song = "kiamos_then_thelo_epafh" ;
			playsong = true;
		}
		if(playsong){
			mylove.release() ;
			mylove = MediaPlayer.create(this, getResources().getIdentifier(song, "raw", getPackageName()));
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
					.setPositiveButton("Ναι",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int id) {
							// if this button is clicked, play the song
							mylove.start() ;
						}
					  })
					.setNegativeButton("Όχι",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int id) {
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
	 * Picks random names from music until the two empty slots are filled. A name already in any
	 * slot, including the answer, is redrawn, so all three choices differ. The parameter is not
	 * read.
	 */
	private void getothersmusicians(int i) {
		int q = 1;
		while (q <= 2) {
			wa = generator.nextInt(10);
			Boolean fl = false;
			int k = 0;
			while (!fl && k <= 2) {
				if (sel[k].contentEquals(music[wa])) {
					fl = true;
				}
				k = k + 1;
			}
			if (!fl) {
				q = q + 1;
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
	 * Clears all three slots and puts the answer for record i in a random one of them, for example
	 * slot 2 when nextInt gives 2.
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
	 * Field 0 is the question, field 2 the hint and field 3 the link. Each call opens and closes
	 * its own database connection.
	 */
	private void getque(int i) {
		UseSongDataBase songdb = new UseSongDataBase(this);
		// Database used for retrieving values for questions
		songdb.open();
		// Add the question to the selected textview
		String[] q = songdb.getsongdetails(arque[i]).split("\\tsdf");
		que.setText(q[0]);
		helpsong = q[2] ;
		urlstring = q[3] ;
		songdb.close();
	}

	/**
	 * Each button's text is compared with finmusician rather than its position, because the
	 * answer's slot changes with every question.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rB1:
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
					Class<?> myclass;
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
				try {
					Class<?> myclass;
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
				try {
					Class<?> myclass;
					myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(this, myclass);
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

	/**
	 * Unchecking all buttons lets the next question start with no choice selected.
	 */
	private void clearradio() {
		m1.setChecked(false);
		m2.setChecked(false);
		m3.setChecked(false);
	}

	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
		 case R.id.iVhelp:
			 Toast.makeText(getApplicationContext(), 
					 helpsong, Toast.LENGTH_SHORT).show();
			 break;
		 case R.id.iVyt:
			 Intent i = new Intent(Intent.ACTION_VIEW);
			 i.setData(Uri.parse(urlstring));
			 startActivity(i);
			 break;
		 default:
			 break;
		 } 
	}

	/**
	 * Finishing on pause means leaving the screen abandons the quiz, and it restarts from the
	 * first question.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		finish();
	}

	@Override
	protected void onDestroy() {
		// Only the two click players are created in onCreate, so only they are released here.
		super.onDestroy();
		myclick.release();
		myrong.release();
	}
}
