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
 * One ten-question round of the quiz. A wrong answer sends the player back to the menu, and ten
 * right answers lead on to Level25.
 */
public class Level24 extends Activity implements 
	RadioGroup.OnCheckedChangeListener, View.OnClickListener {

	WebView ourbro;
	RadioGroup selection;
	RadioButton m1,m2,m3;
	TextView level, numque, que;
	ImageView help, youtub;
	int num,roll,wa;
	MediaPlayer myclick, myrong, rip, clap;
	Random generator = new Random();
	String urlstring = "";
	String[] sel = {"","",""};
	/**
	 * There are eleven slots, while num only reaches 10 before the level ends. Slot k-1 holds the
	 * question text shown as question k.
	 */
	String[] songsanswered = {"","","","","","","","","","",""};
	String finmusician = "";
	String helpsong = "";
	// placeholders to store values
	// arque holds the question number in table
	// music holds the answer, string value of the button, question answer
	int[] arque = {209,210,211,212,213,
			   	   214,215,216,217,218};
	String[] music = {"","","","","",
					  "","","","",""};
	String[] musicians = {"","","","","",
			  "","","","",""};

	// ad unit id
	private static final String AD_UNIT_ID =
			"YOUR_AD_UNIT_ID";
	private AdView adView; //where the ads go
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/** Setting a custom layout */
		setContentView(R.layout.level1);
		
		level = (TextView) findViewById(R.id.tVlevel);
		numque = (TextView) findViewById(R.id.tVnumque);
		que = (TextView) findViewById(R.id.tVque);
		help = (ImageView) findViewById(R.id.iVhelp);
		youtub = (ImageView) findViewById(R.id.iVyt);
		help.setOnClickListener(this);
		youtub.setOnClickListener(this);
		// our radio options (m1, m2, m3)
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
	        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
	        .build();

	    // Start loading the ad in the background.
	    adView.loadAd(adRequest);
		
		level.setText("Σχέσεις");
		num = 0; //initialise the number of questions to be faced (0)
		//here to fill the answer array with the song names, as strings
		getsingers();
		// normally to call initialization (seperate function) 
		// for everything else to start
		initiali();
		
	}
	/**
	 * Both music and musicians get field 1 of each record. The correct answer and the wrong
	 * options are therefore drawn from the same pool of ten values.
	 */
	private void getsingers() {
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		String[] temp;
		
		for(int j=0;j<10;j++){
			// The record is split on a tab followed by "sdf". Field 0 is the question, 1 the
			// answer, 2 the help text and 3 the link. A record with fewer than four fields throws
			// here or in getque.
			temp = songdb.getsongdetails(arque[j]).split("\\tsdf");
			music[j] = temp[1];
			musicians[j] = temp[1];
		}
		songdb.close();
		
	}
	
	/**
	 * This shows the next question, or opens Congrat once question 10 has been answered.
	 */
	private void initiali() {
		num++;	// next question number
		numque.setText("Ερώτηση "+num + " / " + 10);
		if(num == 11){
	 		// level ended
			try {
				Class myclass = 
				Class.forName("com.zenlaria.singsongs.Congrat");
				Intent i = new Intent(Level24.this, myclass);
				i.putExtra("level", "Level25");
				i.putExtra("tab", "2");
				startActivity(i);
				} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}			
	 	} else {
	 	Boolean fl1 = true;
	 	// The loop keeps picking random records until the question text has not been shown before
	 	// in this round. Later questions can take many retries.
	 	while(fl1){
	 	roll = generator.nextInt(10);
		getque(roll);
		//now checking to see if this song is not already used
		int k = 1;
		Boolean fl = false;
		// This scans only the first num slots. The first empty slot it passes without a match is
		// where the new question is stored.
		while(k<=num && fl == false){
			if(songsanswered[k-1].contentEquals(que.getText().toString())){
				fl = true;
			} else {
				k++;
			}
		}
		// a song is taken, rinse and repeat
		if(fl == false){
			songsanswered[k-1] = que.getText().toString();
			fl1 = false;
		}
	 	}
		//later we use roll to get the pair of music group answer
		}
		// This must run before getothersmusicians, because it clears sel and places the right
		// answer in one random slot.
		getsmusicians(roll);
		getothersmusicians(0);
	}
	/**
	 * This fills the two empty slots with distinct answers other than the one already placed. It
	 * needs at least three distinct values in music, or the loop never ends.
	 */
	private void getothersmusicians(int i) {
		// This function will get two artists to random
		// and place them among the 3 radio buttons
		int counter = 1;
		while(counter <=2){
			// select one of the answers
			wa = generator.nextInt(10);
			// skip it if it is already among the options
			boolean flag = false;
			int k = 0;
			while(flag==false && k<=2){
				if(sel[k].contentEquals(music[wa]) ){
					flag = true;
				}
				k++;
			}
			if(flag==false){
				// the song is not already selected for this question
				counter++;
				// The == test matches the "" literals that getsmusicians writes. Any filled slot
				// holds a value taken from music.
				if(sel[0] == ""){
					sel[0] = music[wa];
				} else if(sel[1] == "") {
					sel[1] = music[wa];
				} else if(sel[2] == "") {
					sel[2] = music[wa];
				}
			}
		}
		m1.setText(sel[0]);
		m2.setText(sel[1]);
		m3.setText(sel[2]);
	}
	private void getsmusicians(int i) {
		//which button to select the right answer on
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
	private void getque(int i) {
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		String[] temp;
		temp = songdb.getsongdetails(arque[i]).split("\\tsdf");
		que.setText(temp[0]);
		helpsong = temp[2];
		urlstring = temp[3];
		songdb.close();
	}
	/**
	 * A correct pick clears the buttons and moves to the next question. A wrong pick ends the run.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId){
		case R.id.rB1:
			if(m1.getText().toString().contentEquals(finmusician)){
				Toast.makeText(getApplicationContext(),"Σωστό!",
						Toast.LENGTH_SHORT).show();
				myclick.start();
				clearradio();
				//we answered, now we need to see what is next
				initiali();
			} else {
				Toast.makeText(getApplicationContext(),
						"Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();
				//found wrong answer, we go back to the menu
				try {
					Class myclass = 
					Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(Level24.this, myclass);
					i.putExtra("tab", "2");
					startActivity(i);
					} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.rB2:
			if(m2.getText().toString().contentEquals(finmusician)){
				Toast.makeText(getApplicationContext(),"Σωστό!",
						Toast.LENGTH_SHORT).show();
				myclick.start();
				clearradio();
				//we answered, now we need to see what is next
				initiali();
			} else {
				Toast.makeText(getApplicationContext(),
						"Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();
				//found wrong answer, we go back to the menu
				try {
					Class myclass = 
					Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(Level24.this, myclass);
					i.putExtra("tab", "2");
					startActivity(i);
					} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}				
			}
			break;
		case R.id.rB3:
			if(m3.getText().toString().contentEquals(finmusician)){
				Toast.makeText(getApplicationContext(),"Σωστό!",
						Toast.LENGTH_SHORT).show();
				myclick.start();
				clearradio();
				//we answered, now we need to see what is next
				initiali();
			} else {
				Toast.makeText(getApplicationContext(),
						"Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();
				//found wrong answer, we go back to the menu
				try {
					Class myclass = 
					Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i = new Intent(Level24.this, myclass);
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iVhelp:
			Toast.makeText(getApplicationContext(), helpsong ,
					 Toast.LENGTH_SHORT).show();
			break;
		case R.id.iVyt:
			// The link comes from field 3 of the current record. It is handed to any app that
			// handles ACTION_VIEW.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(urlstring));
			startActivity(i);
			break;
		}
		
	}
	/**
	 * Finishing on pause means that leaving the screen always discards the round's progress.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		finish();
	}		

	@Override
	protected void onDestroy() {
		super.onDestroy();
		myclick.release();
		myrong.release();
	}
}
