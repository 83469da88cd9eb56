/*
 * Runs a ten-question quiz level in which each question shows a song text from the song database,
 * and the player picks its musician from three radio buttons. onCreate loads the musician of all
 * ten rows into memory and then calls initiali. initiali picks an unasked question and builds its
 * choices with getsmusicians followed by getothersmusicians. A correct pick advances to the next
 * question, and the eleventh call to initiali opens Congrat. A wrong pick sends the player to
 * Tabmenu.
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

public class Level10 extends Activity implements android.widget.RadioGroup.OnCheckedChangeListener,View.OnClickListener  {
	Random generator = new Random();
	/**
	 * Question counter, shown 1-based; initiali raises it before use, and the value 11 ends the
	 * level.
	 */
	int num;
	/**
	 * Index into arque of the current question.
	 */
	int roll;
	/**
	 * Scratch random value, shared by getsmusicians (a slot 0..2) and getothersmusicians (a row
	 * 0..9).
	 */
	int wa;
	TextView que;
	ImageView help;
	ImageView youtub;
	String urlstring="";
	RadioButton m1;
	RadioButton m2;
	RadioButton m3;
	TextView level;
	TextView numque;
	RadioGroup selection;
	MediaPlayer myclick;
	MediaPlayer myrong;
	MediaPlayer rip;
	MediaPlayer clap;
	WebView ourbro;
	private AdView adView;
	private static final String AD_UNIT_ID =
		      "ca-app-pub-0000000000000000/0000000000";
	String[] sel={"","",""};
	/**
	 * Eleven slots because initiali writes question N into index N; index 0 is never written, and
	 * indexes 1..10 hold the texts already asked.
	 */
	String[] songsanswered={"","","","","","","","","","",""};
	/**
	 * The correct musician for the current question, which onCheckedChanged compares against the
	 * chosen button's label.
	 */
	String finmusician="";
	String helpsong="";

	/**
	 * Database row ids for this level; position j here matches position j in music and musicians.
	 */
	int[] arque={69,70,71,72,73,74,75,76,77,78};
	String[] music={"","","","","","","","","",""};
	String[] musicians={"","","","","","","","","",""};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level1);
		level=(TextView) findViewById(R.id.tVlevel);
		numque=(TextView) findViewById(R.id.tVnumque);
		que=(TextView) findViewById(R.id.tVque);
		help=(ImageView) findViewById(R.id.iVhelp);
		youtub=(ImageView) findViewById(R.id.iVyt);
		help.setOnClickListener(this);
		youtub.setOnClickListener(this);
		//get the selection group
		selection=(RadioGroup) findViewById(R.id.rG1);
		selection.setOnCheckedChangeListener(this);
		//get all the radio buttons
		m1=(RadioButton) findViewById(R.id.rB1);
		m2=(RadioButton) findViewById(R.id.rB2);
		m3=(RadioButton) findViewById(R.id.rB3);
		
		//load sound
		myclick=MediaPlayer.create(this, R.raw.button1);
		myrong=MediaPlayer.create(this, R.raw.button4);
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		LinearLayout layout = (LinearLayout)findViewById (R.id.linear);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder()
		    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		    .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
		    .build();
		adView.loadAd(adRequest);
		
		//set level text
		level.setText("Θυμάμαι");
		
		// Starts at 0 so the first initiali shows question 1. getsingers must run before initiali
		// because getothersmusicians reads music.
		num=0;
		getsingers();
		initiali();
	}
	//get musician of each song
	private void getsingers(){
		// Opens the database once to read all ten rows, rather than once per row.
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		for(int j=0;j<10;j++){
			// The regex \tsdf splits on a tab followed by sdf; field 0 is the question, 1 the
			// musician, 2 the help text and 3 the link, the same layout getque reads.
			String[] parts=songdb.getsongdetails(arque[j]).split("\\tsdf");
			music[j]=parts[1];
			musicians[j]=parts[1];
		}
		songdb.close();
	}
	private void initiali(){
		num=num+1;
		numque.setText("Ερώτηση "+num+" / "+"10");
		// After the tenth correct answer num reaches 11, and Congrat receives the next level name
		// and tab 0.
		if(num==11){
			//call new activity
			Class myclass;
			try {
				myclass = Class.forName("com.zenlaria.singsongs.Congrat");
				Intent i =new Intent(Level10.this, myclass);
				i.putExtra("level", "Level11");
				i.putExtra("tab", "0");
				startActivity(i);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			
		}else{
			//choose with random a question 
			Boolean fl1=true;
			while(fl1){
				roll=generator.nextInt(10);
				getque(roll);
				// Rerolls until the question text is not among songsanswered[0..num-1]. For num=3
				// the inner loop checks indexes 0, 1 and 2; with no match it leaves k=4, so the
				// text is stored at index 3.
				int k=1;
				Boolean fl=false;
				while((k<=num)&&(!fl)){
					if((songsanswered[k-1].contentEquals(que.getText().toString()))){
						fl=true;
					}
					k=k+1;
				}
				if(!fl){
					songsanswered[k-1]=que.getText().toString();
					fl1=false;
				}
			}
		}
		// Order matters here: getsmusicians clears sel and places the correct answer, and only
		// then does getothersmusicians fill the two blank slots.
		getsmusicians(roll);
		getothersmusicians(0);
	}

	private void getothersmusicians(int i) {
		
		//get others sel
		int co=1;
		// Loops until two more names have been accepted, so it needs at least two rows whose
		// musicians are not yet in sel.
		while(co<=2){
			wa=generator.nextInt(10);
			Boolean fl=false;
			//check if musician exist at sel array
			int k=0;
			// A candidate equal to any current entry is rejected, so the three buttons show
			// different names.
			while(!fl&&(k<=2)){
				if(sel[k].contentEquals(music[wa])){
					fl=true;
				}
				k=k+1;
			}
			if(!fl){
				co=co+1;
				// Fills the first blank slot in index order, which leaves the correct answer at
				// the slot getsmusicians chose.
				if(sel[0]==""){
					sel[0]=music[wa];
				}else{
					if(sel[1]==""){
						sel[1]=music[wa];
					}else{
						if(sel[2]==""){
							sel[2]=music[wa];
						}
					}	
				}
				
			}
		}
		//set sel at tex boxes
		m1.setText(sel[0]);
		m2.setText(sel[1]);
		m3.setText(sel[2]);

		
	}
	private void getsmusicians(int i) {
		// Picks which of the three buttons will hold the correct answer.
		wa=generator.nextInt(3);
		sel[0]="";
		sel[1]="";
		sel[2]="";
		sel[wa]=musicians[i];
		finmusician=musicians[i];
		m1.setText(sel[0]);
		m2.setText(sel[1]);
		m3.setText(sel[2]);
	}
	private void getque(int i){
		// Reads one row each time it is called, so a reroll in initiali costs one database open.
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		String[] parts=songdb.getsongdetails(arque[i]).split("\\tsdf");
		que.setText(parts[0]);
		helpsong=parts[2];
		urlstring=parts[3];
		songdb.close();
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Class myclass;
		// Each case compares its button's label with finmusician. A match plays a sound, clears
		// the buttons and moves on; a mismatch plays another sound and opens Tabmenu on tab 0.
		switch(checkedId){
		case R.id.rB1:
				if(m1.getText().toString().contentEquals(finmusician)){
					Toast.makeText(getApplicationContext(),
							"Σωστό!",
							Toast.LENGTH_SHORT).show();
					myclick.start();
					// Unchecks the buttons before the next question, so the new choices start with
					// no selection.
					clearradio();
					initiali();
				}else{
					Toast.makeText(getApplicationContext(),
							"Λάθος από την Αρχή",
							Toast.LENGTH_SHORT).show();
					
					myrong.start();
					try {
						myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
						Intent i =new Intent(Level10.this, myclass);
						i.putExtra("tab", "0");
						startActivity(i);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
		break;
		case R.id.rB2:
			if(m2.getText().toString().contentEquals(finmusician)){
				Toast.makeText(getApplicationContext(),
						"Σωστό!",
						Toast.LENGTH_SHORT).show();
				myclick.start();
				clearradio();
				initiali();
			}else{
				Toast.makeText(getApplicationContext(),
						"Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				
				myrong.start();
				try {
					myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i =new Intent(Level10.this, myclass);
					i.putExtra("tab", "0");
					startActivity(i);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				
			}
		break;
		case R.id.rB3:
			if(m3.getText().toString().contentEquals(finmusician)){
				Toast.makeText(getApplicationContext(),
						"Σωστό!",
						Toast.LENGTH_SHORT).show();
				myclick.start();
				clearradio();
				initiali();
			}else{
				Toast.makeText(getApplicationContext(),
						"Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				
				myrong.start();
				try {
					myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent i =new Intent(Level10.this, myclass);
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
		
		// The help icon shows the current row's help text. The link icon hands the current row's
		// link to any app that handles ACTION_VIEW.
		switch(v.getId()){
			case R.id.iVhelp:
				Toast.makeText(getApplicationContext(),
						helpsong,
						Toast.LENGTH_SHORT).show();
			break;
			
			case R.id.iVyt:
			    
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(urlstring));
				startActivity(i);
			
			break;
		}
	}
	/** Called when leaving the activity */
	  @Override
	  protected void onPause() {
	    super.onPause();
	    // Any switch to another activity, including Congrat, Tabmenu or the link, ends this one,
	    // so reopening the level starts again from question 1.
	    finish();
	  }

	  @Override
	  protected void onDestroy() {
	    super.onDestroy();
	    // Releases the two players created in onCreate; rip and clap are never created here.
	    myclick.release();
	    myrong.release();
	  }
	
	
}
