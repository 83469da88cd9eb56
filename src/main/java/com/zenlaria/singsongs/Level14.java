/*
 * Runs one ten-question quiz level. getsingers loads the answers of this level's ten songs from
 * UseSongDataBase. Each question then shows a random song not yet asked, with three radio choices,
 * one of them correct. initiali rewrites the shared round state (num, songsanswered, sel,
 * finmusician, helpsong, urlstring) by calling getque, getsmusicians and getothersmusicians in
 * that order. A correct pick advances to the next question, a wrong pick opens Tabmenu, and after
 * question ten the Congrat screen opens naming the next level.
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

public class Level14 extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	//parameters for theplay
	Random generator = new Random();
	/**
	 * Link of the current song, set by getque and opened by the video icon.
	 */
	String urlstring="";
	/**
	 * Index 0-9 into arque of the current question, kept so getsmusicians can fetch the matching
	 * answer.
	 */
	int roll;
	/**
	 * num counts questions shown, 1-10, and reaches 11 when the level ends; wa holds a random slot
	 * or song index.
	 */
	int num,wa;
	/**
	 * The three choices in button order; an empty entry marks a slot not yet filled this round.
	 */
	String[] sel={"","",""};
	/**
	 * Question texts already asked: slot 0 is never written and question n is stored at index n,
	 * hence eleven entries.
	 */
	String[] songsanswered={"","","","","","","","","","",""};
	/**
	 * Correct answer of the current question, compared with the chosen button's text.
	 */
	String finmusician="";
	String helpsong="";
	//problem parts
	TextView level,numque,que;
	ImageView help,youtub;
	RadioGroup selection;
	RadioButton m1,m2,m3;
	WebView ourbro;
	//songdetails
	int[] arque={109,110,111,112,113,114,115,116,117,118};
	/**
	 * music and musicians hold each song's answer at the same index as arque, filled once by
	 * getsingers; music supplies wrong choices and musicians the correct one.
	 */
	String[] music={"","","","","","","","","",""};
	String[] musicians={"","","","","","","","","",""};
	//awards ads 
	private AdView adView;
	MediaPlayer myclick,myrong,clap,rip;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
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
		m1=(RadioButton) findViewById(R.id.rB1);
		m2=(RadioButton) findViewById(R.id.rB2);
		m3=(RadioButton) findViewById(R.id.rB3);
		// Sounds for a right and a wrong pick, released in onDestroy.
		myclick=MediaPlayer.create(this, R.raw.button1);
		myrong=MediaPlayer.create(this, R.raw.button4);
		//add ad
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		LinearLayout layout = (LinearLayout)findViewById(R.id.linear);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
		.build();
		
		adView.loadAd(adRequest);
		//end add
		level.setText("Κόλαση");
		// Starts at zero because initiali increments before showing, so the first label reads 1 /
		// 10.
		num=0;
		// Answers must be loaded before initiali, since getothersmusicians draws from music.
		getsingers();
		initiali();
	}

	private void getsingers() {
		// Reads each of the ten records once and keeps field 1 of the split record as the song's
		// answer.
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		for (int i=0;i<10;i++){
			String det = songdb.getsongdetails(arque[i]);
			String[] details = det.split("\\tsdf");
			music[i]=details[1];
			musicians[i]=details[1]; 			

		}
		songdb.close();
	}	
	
	private void initiali() {
		Boolean fl1=true;
		Boolean fl=false;
		int i;
		// Incremented first, so the label and the num==11 test both see the new question number.
		num=num+1;
		numque.setText("Ερώτηση "+ String.valueOf(num)+" / "+"10");
		// Past question ten the level ends: Congrat starts with the next level's name and tab "1".
		if (num==11){
			//Write congratulation level page
			Class myclass;
			try {
				myclass = Class.forName("com.zenlaria.singsongs.Congrat");
				Intent i1=new Intent(this,myclass);
				i1.putExtra("level", "Level15");
				i1.putExtra("tab", "1");
				startActivity(i1);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			
		}
		else{
			// Rerolls until a song whose text is not in songsanswered comes up, so no question
			// repeats within a run.
			while (fl1){
				//roll randomly a question
				roll=generator.nextInt(10);
				//roll a song
				getque(roll);
				i=1;
				fl=false;
				// Checks indexes 0 to num-1, covering every earlier question; on a miss i ends at
				// num+1, so the text lands at index num, e.g. num 3 checks 0-2 and stores at 3.
				while (i<=num){
					if (songsanswered[i-1].contentEquals(que.getText().toString())){
						//found question
						fl=true;
						break;
					}
					else{
						//not found so answer was missed increase and try again	 
					}
					i=i+1;
				}
				if (!fl){
					//question didnt increase so not in list
					fl1=false;
					songsanswered[i-1]=que.getText().toString();
				}
				else{
					//question increased so must retry
					
				}
			}
		}
		//get the rieghty song
		getsmusicians(roll);
		//get wrong
		getothersmusicians(0);
	
	}
	/**
	 * Fills the two slots getsmusicians left empty with random answers from music, so all three
	 * buttons show different text; i counts from 1 and each placed answer adds one.
	 */
	private void getothersmusicians(int i) {
		//other 2 wrong
		
		i=1;
		Boolean flag=false;
		while (i<=2){
			wa=generator.nextInt(10);
			flag=false;
			for (int j=0;j<=2;j++){
				// A candidate equal to any current choice, the correct one included, is rejected
				// and rerolled.
				if (sel[j].contentEquals(music[wa])){
					//failed all reroll!!!!!!!!!
					flag=true;
					break;
					}
				else{
					}
			}			
			if (!flag){
				
				//musician unused put it to array
				if (sel[0]==""){
					sel[0]=music[wa];
					//increase
					i=i+1;
				}
				else if(sel[1]==""){
					sel[1]=music[wa];
					i=i+1;
				}
				
				//last case
				else if (sel[2]==""){
					sel[2]=music[wa];
					i=i+1;
					
				}
				else{
					
				}

			}
			else{
			}
		}
		// Buttons are updated only after both wrong answers are placed.
		m1.setText(sel[0]);
		m2.setText(sel[1]);
		m3.setText(sel[2]);
	}

	/**
	 * Clears the choices, puts song i's answer in a random slot 0-2 and remembers it in
	 * finmusician; must run before getothersmusicians, which fills only empty slots.
	 */
	private void getsmusicians(int i) {
		wa=generator.nextInt(3);
		sel[0]="";
		sel[1]="";
		sel[2]="";
		sel[wa]= musicians[i];
		finmusician=musicians[i];
		m1.setText(sel[0]);
		m2.setText(sel[1]);
		m3.setText(sel[2]);
		}

	/**
	 * Opens the database for one record: field 0 becomes the question text, field 2 the hint for
	 * the help icon and field 3 the video link.
	 */
	private void getque(int i) {
		//get the que and details
		
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		String det = songdb.getsongdetails(arque[i]);
		String[] details = det.split("\\tsdf");
		que.setText(details[0]);
		helpsong=details[2];
		urlstring=details[3];
		songdb.close();
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The checked button's text is compared with finmusician; a match plays the click sound,
		// unchecks the buttons and loads the next question, while a mismatch plays the other sound
		// and opens Tabmenu with tab "1".
		switch(checkedId){
		case (R.id.rB1):
			if (m1.getText().toString().contentEquals(finmusician)){
				Toast.makeText(getApplicationContext(),"Σωστό!",Toast.LENGTH_SHORT).show();
				myclick.start();
				//clearradio bonus you deserve it
				clearradio();
				//initialize
				initiali();
				
			}
			else{
				Toast.makeText(getApplicationContext(),"Λάθος από την Αρχή",Toast.LENGTH_SHORT).show();
				myrong.start();
				Class myclass;
				try {
					myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent in1=new Intent(this,myclass);
					in1.putExtra("tab", "1");
					startActivity(in1);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			break;
		case (R.id.rB2):
			if (m2.getText().toString().contentEquals(finmusician)){
				Toast.makeText(getApplicationContext(),"Σωστό!",Toast.LENGTH_SHORT).show();
				myclick.start();
				//clearradio
				clearradio();
				//initialize
				initiali();
			}
			else{
				Toast.makeText(getApplicationContext(),"Λάθος από την Αρχή",Toast.LENGTH_SHORT).show();
				myrong.start();
				Class myclass;
				try {
					myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent in1=new Intent(this,myclass);
					in1.putExtra("tab", "1");
					startActivity(in1);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			break;
		case (R.id.rB3):
			if (m3.getText().toString().contentEquals(finmusician)){
				Toast.makeText(getApplicationContext(),"Σωστό!",Toast.LENGTH_SHORT).show();
				myclick.start();
				//clearradio
				clearradio();
				//initialize
				initiali();
			}
			else{
				Toast.makeText(getApplicationContext(),"Λάθος από την Αρχή",Toast.LENGTH_SHORT).show();
				myrong.start();
				Class myclass;
				try {
					myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent in1=new Intent(this,myclass);
					in1.putExtra("tab", "1");
					startActivity(in1);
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
		// The help icon toasts the current hint; the video icon opens urlstring through
		// ACTION_VIEW.
		switch (v.getId()){
		case (R.id.iVhelp):
			//show the hint for the current song
			Toast.makeText(getApplicationContext(),helpsong,Toast.LENGTH_SHORT).show();
			break;
		case (R.id.iVyt):
			//open the song's link
			Intent i1 = new Intent(android.content.Intent.ACTION_VIEW);
			i1.setData(Uri.parse(urlstring));
			startActivity(i1);
			break;
		}
	}
	
	@Override
	protected void onPause() {
		// Finishing on pause means leaving this screen, for the link, Tabmenu or Congrat, drops
		// the run; a new launch starts at question 1.
		super.onPause();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases both sound players created in onCreate.
		myclick.release();
		myrong.release();
	}
}
