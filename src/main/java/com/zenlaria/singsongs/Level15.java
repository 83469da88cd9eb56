/*
 * Runs a ten-question quiz level over its own ten song records, loaded once by getsingers from
 * UseSongDataBase. Each question shows the text of a random unasked song and three radio choices,
 * exactly one matching that song's answer. initiali drives each round, calling getque,
 * getsmusicians and getothersmusicians in that order and sharing num, songsanswered, sel,
 * finmusician, helpsong and urlstring between them. A right pick moves on, a wrong one opens
 * Tabmenu, and finishing question ten opens Congrat with the following level's name.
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

public class Level15 extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	//parameters for theplay
	Random generator = new Random();
	/**
	 * Video link of the current song, written by getque.
	 */
	String urlstring="";
	/**
	 * Position in arque of the current song, reused by getsmusicians for the right answer.
	 */
	int roll;
	/**
	 * num is the question number shown, 1-10, with 11 meaning done; wa is a random slot or song
	 * index.
	 */
	int num,wa;
	/**
	 * Choices for the three buttons; an empty entry means the slot is still free.
	 */
	String[] sel={"","",""};
	/**
	 * Asked question texts; question n is stored at index n and index 0 stays empty.
	 */
	String[] songsanswered={"","","","","","","","","","",""};
	/**
	 * Answer the chosen button's text must equal to count as correct.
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
	int[] arque={119,120,121,122,123,124,125,126,127,128};
	/**
	 * Answers of each song at arque's index; music feeds wrong choices, musicians the right one.
	 */
	String[] music={"","","","","","","","","",""};
	String[] musicians={"","","","","","","","","",""};
	//ads awards
	private AdView adView;
	/**
	 * Click sounds for right and wrong picks, released in onDestroy.
	 */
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
		level.setText("Φεγγάρια");
		// Zero because initiali adds one before display, making the first label 1 / 10.
		num=0;
		// Must precede initiali, since choices are drawn from music.
		getsingers();
		initiali();
	}

	private void getsingers() {
		// Opens the database once for all ten songs and stores field 1 of each split record as its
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
		// Advanced before the label and the level-end test, so both see the current number.
		num=num+1;
		numque.setText("Ερώτηση "+ String.valueOf(num)+" / "+"10");
		// After question ten, Congrat opens with "Level16" and tab "1".
		if (num==11){
			//Write congratulation level page
			Class myclass;
			try {
				myclass = Class.forName("com.zenlaria.singsongs.Congrat");
				Intent i1=new Intent(this,myclass);
				i1.putExtra("level", "Level16");
				i1.putExtra("tab", "1");
				startActivity(i1);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			
		}
		else{
			// Draws songs until one whose text is not yet asked turns up; later questions may take
			// several draws.
			while (fl1){
				//roll randomly a question
				roll=generator.nextInt(10);
				//roll a song
				getque(roll);
				i=1;
				fl=false;
				// Scans indexes 0 to num-1; on a miss i finishes at num+1, so the text goes to
				// index num, e.g. num 5 checks 0-4 and stores at 5.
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
	 * Draws two wrong answers from music into the slots left empty, rerolling any value already
	 * among the choices; i starts at 1 and the loop ends once two are placed.
	 */
	private void getothersmusicians(int i) {
		//other 2 wrong
		
		i=1;
		Boolean flag=false;
		while (i<=2){
			wa=generator.nextInt(10);
			flag=false;
			for (int j=0;j<=2;j++){
				// Compares against every slot, so neither wrong choice can duplicate the right
				// answer or each other.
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
		// All three buttons are refreshed once the choices are complete.
		m1.setText(sel[0]);
		m2.setText(sel[1]);
		m3.setText(sel[2]);
	}

	/**
	 * Empties the choices, places song i's answer at a random slot 0-2 and keeps it in
	 * finmusician; getothersmusicians relies on the other slots being empty.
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
	 * Loads one record and splits it: field 0 is the question, field 2 the hint, field 3 the link.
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
		// Matching finmusician plays the click sound, unchecks the buttons and asks the next
		// question; any other choice plays the second sound and opens Tabmenu with tab "1".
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
	 * Clears every selection before the next question appears.
	 */
	private void clearradio() {
		m1.setChecked(false);
		m2.setChecked(false);
		m3.setChecked(false);
	}

	@Override
	public void onClick(View v) {
		// Help shows helpsong in a toast; the video icon hands urlstring to an ACTION_VIEW intent.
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
		super.onPause();
		// The activity finishes whenever it pauses, so progress is not kept once another screen or
		// app opens.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the two sound players made in onCreate.
		myclick.release();
		myrong.release();
	}
}
