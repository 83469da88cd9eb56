/*
 * Runs a ten-question quiz level. Each round reads one of ten song records from UseSongDataBase,
 * shows its first field as the question, and offers three radio choices built from the records'
 * second field. onCreate loads all ten answer names through getsingers. initiali then picks a
 * record not yet asked, getsmusicians puts its correct name in a random slot, and
 * getothersmusicians fills the other two slots with distinct names. A correct pick plays a sound
 * and starts the next round, a wrong pick opens Tabmenu, and after the tenth correct pick Congrat
 * opens with "Level5" as its level extra; since onPause finishes the activity, leaving the screen
 * ends the run.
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

public class Level4 extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener{
	Random generator = new Random();
	TextView level, numque, que;
	RadioGroup selection;
	RadioButton m1,m2,m3;
	WebView ourbro;
	ImageView help, youtub;
	MediaPlayer myclick, clap, rip, myrong;
	
	String urlstring = "";
	/**
	 * Choice texts for the three radio buttons in order; getsmusicians resets them to empty before
	 * each round so getothersmusicians can find the free slots.
	 */
	String[] sel = {"","",""};
	/**
	 * Question texts already asked in this run; initiali stores the question of round num at index
	 * num, so index 0 stays empty and the eleven slots cover rounds 1 to 10.
	 */
	String[] songsanswered = {"","","","","","","","","","",""}; 
    /**
     * Correct answer of the current round, compared with the text of the chosen radio button.
     */
    String finmusician = "";
    String helpsong ="";
    /**
     * roll is the record position 0..9 of the current question; wa is scratch shared by
     * getsmusicians (slot 0..2) and getothersmusicians (position 0..9); num counts rounds.
     */
    int roll, wa, num;
    
    // The following are the Ad assets
  	private AdView adView;
  	//The following is my ad unit id
  	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN";
    
	/**
	 * Database keys of this level's ten songs; positions 0..9 here line up with music, musicians
	 * and roll.
	 */
	int[] arque = {9,10,11,12,13,14,15,16,17,18};
				
	/**
	 * Filled by getsingers from field 1 of each record; music supplies the wrong choices and
	 * musicians the correct one.
	 */
	String[] music = {"", "", "", "", "", "", "", "", "", ""};
	String[] musicians = {"", "", "", "", "", "", "", "", "", ""};
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The level1 layout is reused, and the views below are looked up by their ids in it.
		setContentView(R.layout.level1);
		level = (TextView)findViewById(R.id.tVlevel);
		numque = (TextView)findViewById(R.id.tVnumque);
		que = (TextView)findViewById(R.id.tVque);
		help = (ImageView)findViewById(R.id.iVhelp);
		youtub = (ImageView)findViewById(R.id.iVyt);
		help.setOnClickListener(this);
		youtub.setOnClickListener(this);
		selection = (RadioGroup) findViewById(R.id.rG1);
		selection.setOnCheckedChangeListener(this);
	    m1 = (RadioButton) findViewById(R.id.rB1);
		m2 = (RadioButton) findViewById(R.id.rB2);
		m3 = (RadioButton) findViewById(R.id.rB3);
		 
		// Make Sounds
		myclick =  MediaPlayer.create(Level4.this, R.raw.button1);
		myrong =  MediaPlayer.create(Level4.this, R.raw.button4);
	    
		
		// Ad configuration
	    adView = new AdView(this);	    
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId(AD_UNIT_ID);
	    // Add the above AdView.
	    LinearLayout layout = (LinearLayout)findViewById(R.id.linear);
	    layout.addView(adView);
	    // The request marks the emulator and one hashed device as test devices.
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
        adView.loadAd(adRequest);
        
        level.setText("Για σένα");
        // num must start at 0 so the first initiali call shows round 1.
        num = 0;
        // getsingers must run before initiali, because the choices are read from music and
        // musicians.
        getsingers();
        initiali();
	}
	
	/**
	 * Opens the database once, fetches each of the ten records by its key from arque, splits it on
	 * a tab followed by "sdf", and keeps field 1 at position j in both lists.
	 */
	private void getsingers(){
		String[] singersplit;
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		for (int j=0; j<10;j++){
			singersplit  = songdb.getsongdetails(arque[j]).split("\tsdf");
			music[j] =  singersplit[1];
			musicians[j] =  singersplit[1];
		}
		songdb.close();
	}
	
	private void initiali(){
		Boolean fl1, fl;
		int k;
		// Incremented first, so after the tenth correct answer num reaches 11 and the level ends.
		num++;
		numque.setText("Ερώτηση "+num+" / 10");
		if (num == 11){
		Intent i;
		Class myclass;
		try {
 			myclass = Class.forName("com.zenlaria.singsongs.Congrat");
 			i = new Intent(Level4.this, myclass);
			i.putExtra("level", "Level5");
			i.putExtra("tab", "0");
 			startActivity(i);
 		} catch (ClassNotFoundException e) {
 			e.printStackTrace();
 		}
		}
		else{
		// check contstraints
		fl1 = true;
		// Draws random positions until one whose question text is not yet in songsanswered; each
		// draw calls getque, which also updates the help text and link. For example, with num = 3,
		// indices 0 to 2 are scanned and the new text is stored at index 3.
		while (fl1){
		 roll = generator.nextInt(10);
		 getque(roll);
		 k = 1;
		 fl = false;
		 // With no match the loop exits with k = num + 1, so k - 1 equals num.
		 while (k <= num && !fl){
			 if (songsanswered[k-1].contentEquals(que.getText().toString())){
				 fl = true;
			 }
			 else{
				 k++;
			 }
		 }
		 if (fl == false){ //New song
		 songsanswered[k-1] = que.getText().toString();
		 fl1 = false;
		 }
		}
		}
		// The correct choice must be placed first: getsmusicians clears sel, and
		// getothersmusicians only fills slots that are still empty.
		getsmusicians(roll);
		getothersmusicians(0);
	}
	
	/**
	 * Draws positions 0..9 until two names have been added that differ from every name already in
	 * sel, the correct one included, then shows all three. For example, with the correct name in
	 * slot 1, the first accepted name goes to slot 0 and the second to slot 2. The argument is not
	 * read.
	 */
	private void getothersmusicians(int i){
		//create the other two random names
		int counter = 1;
		boolean flag;
		int k;
		while (counter <= 2){
		wa = generator.nextInt(10);
		k=0;
		flag = false;
		while ( !flag && (k <= 2)){
			if (sel[k].contentEquals(music[wa])){
				flag = true;
			}
			k++;
		}
		if (!flag){
			counter++;
			if (sel[0] == ""){
				sel[0] = music[wa];
			}
			else if (sel[1]==""){
				sel[1] = music[wa];
			}
			else if (sel[2] == ""){
				sel[2] = music[wa];
			}
		}
		}
		m1.setText(sel[0]);
		m2.setText(sel[1]);
		m3.setText(sel[2]);
	}
	
	private void getsmusicians(int i){
		//create the right name
		wa =  generator.nextInt(3);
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
	 * Reads record arque[i] and spreads its fields: field 0 is the question text, field 2 the help
	 * text shown by the help icon, field 3 the link opened by the video icon.
	 */
	private void getque(int i){ 
		String[] songsplit;
		
		//Get data from the data base
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		songsplit  = songdb.getsongdetails(arque[i]).split("\tsdf");
		que.setText(songsplit[0]);
		helpsong = songsplit[2];
		urlstring = songsplit[3];
		songdb.close();
	}

	/**
	 * Each case compares the chosen button's text with finmusician; the three cases differ only in
	 * which button they read.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		 //find which radio button is selected
		 switch(checkedId){
		 case R.id.rB1:
			 if (m1.getText().toString().contentEquals(finmusician)){
				 // Σωστό
				 Toast.makeText(getApplicationContext(), "Σωστό!", Toast.LENGTH_SHORT).show();
				 myclick.start();
				 // Unchecks the buttons before the next round, so the group shows no selection for
				 // the new choices.
				 clearradio();
				 initiali();
			 }
			 else{
				 // Λάθος
				 Toast.makeText(getApplicationContext(),"Λάθος από την Αρχή", Toast.LENGTH_SHORT).show();
				 myrong.start();
				 Intent i;
    			 Class myclass;
    			 try {
	     			 // A wrong answer opens Tabmenu on tab "0"; this activity then pauses and
	     			 // finishes itself.
	     			 myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
	     			 i = new Intent(Level4.this, myclass);
	     			 i.putExtra("tab", "0");
   					 startActivity(i);
    				} catch (ClassNotFoundException e) {
	   					e.printStackTrace();
    				}
			 }
		 break;
		 case R.id.rB2:
			 if (m2.getText().toString().contentEquals(finmusician)){
				 // Σωστό
				 Toast.makeText(getApplicationContext(), "Σωστό!", Toast.LENGTH_SHORT).show();
				 myclick.start();
				 clearradio();
				 initiali();
			 }
			 else{
				 // Λάθος
				 Toast.makeText(getApplicationContext(),"Λάθος από την Αρχή", Toast.LENGTH_SHORT).show();
				 myrong.start();
				 Intent i;
    			 Class myclass;
    			 try {
	     			 myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
	     			 i = new Intent(Level4.this, myclass);
	     			 i.putExtra("tab", "0");
   					 startActivity(i);
    				} catch (ClassNotFoundException e) {
	   					e.printStackTrace();
    				}
			 }
		 break;
		 case R.id.rB3:
			 if (m3.getText().toString().contentEquals(finmusician)){
				 // Σωστό
				 Toast.makeText(getApplicationContext(), "Σωστό!", Toast.LENGTH_SHORT).show();
				 myclick.start();
				 clearradio();
				 initiali();
			 }
			 else{
				 // Λάθος
				 Toast.makeText(getApplicationContext(),"Λάθος από την Αρχή", Toast.LENGTH_SHORT).show();
				 myrong.start();
				 Intent i;
    			 Class myclass;
    			 try {
	     			 myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
	     			 i = new Intent(Level4.this, myclass);
	     			 i.putExtra("tab", "0");
   					 startActivity(i);
    				} catch (ClassNotFoundException e) {
	   					e.printStackTrace();
    				}
			 }
		 break;
		 }
	}
	private void clearradio(){
		m1.setChecked(false);
		m2.setChecked(false);
		m3.setChecked(false);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		
		case R.id.iVhelp:
			Toast.makeText(getApplicationContext(), helpsong, Toast.LENGTH_SHORT).show();
		break;
		
		case R.id.iVyt:
			// Opens the current question's urlstring in whatever app handles ACTION_VIEW.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(urlstring));
			startActivity(i);
		break;
		
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Finishing here means any departure, whether to Tabmenu, Congrat or the video link, ends
		// the run, and a new launch starts again at round 1.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the two players created in onCreate.
		myclick.release();
		myrong.release();
	}


}
