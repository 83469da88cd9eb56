/*
 * Runs a ten-question quiz level that shows song texts from database rows 79 to 88, and the player
 * picks each song's musician from three radio buttons. onCreate caches the musician of every row
 * and then calls initiali. Each initiali call advances the counter and picks an unasked question.
 * It then places the correct musician on a random button and fills the other two with different
 * musicians. A correct pick continues, a wrong one opens Tabmenu, and finishing ten questions
 * opens Congrat with Level12 as the next level.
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

public class Level11 extends Activity implements android.widget.RadioGroup.OnCheckedChangeListener,View.OnClickListener  {
	Random generator = new Random();
	/**
	 * Question counter; initiali raises it first, so the player sees 1 through 10, and 11 ends the
	 * level.
	 */
	int num;
	/**
	 * Index (0..9) into arque for the current question.
	 */
	int roll;
	/**
	 * Reused random value: a button slot in getsmusicians, and a row index in getothersmusicians.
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
	 * Question N's text goes to index N, so index 0 stays empty and eleven slots are needed for N
	 * up to 10.
	 */
	String[] songsanswered={"","","","","","","","","","",""};
	/**
	 * Set by getsmusicians and compared against the chosen button's text in onCheckedChanged.
	 */
	String finmusician="";
	String helpsong="";

	//79-88
	int[] arque={79,80,81,82,83,84,85,86,87,88};
	/**
	 * music and musicians hold the same field for each row; getothersmusicians reads music, while
	 * getsmusicians reads musicians.
	 */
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
		level.setText("Μια φορά");
		
		// num=0 gives question 1 on the first initiali. getsingers must fill music before
		// getothersmusicians reads it.
		num=0;
		getsingers();
		initiali();
	}
	//get musician of each song
	private void getsingers(){
		// Opens the database once and caches all ten musicians.
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		for(int j=0;j<10;j++){
			// Splits on a tab followed by sdf, giving question, musician, help text and link in
			// fields 0 to 3.
			String[] parts=songdb.getsongdetails(arque[j]).split("\\tsdf");
			music[j]=parts[1];
			musicians[j]=parts[1];
		}
		songdb.close();
	}
	private void initiali(){
		num=num+1;
		numque.setText("Ερώτηση "+num+" / "+"10");
		// Reached after ten correct answers; Congrat is told the next level and tab 0.
		if(num==11){
			//call new activity
			Class myclass;
			try {
				myclass = Class.forName("com.zenlaria.singsongs.Congrat");
				Intent i =new Intent(Level11.this, myclass);
				i.putExtra("level", "Level12");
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
				// Dedup scan over indexes 0..num-1. For num=1 only index 0 is checked, it is empty
				// and does not match, k ends at 2, and the text goes to index 1.
				int k=1;
				Boolean fl=false;
				while((k<=num)&&(!fl)){
					if((songsanswered[k-1].contentEquals(que.getText().toString()))){
						fl=true;
					}
					k=k+1;
				}
				// With no match the question is accepted; otherwise another row is rolled.
				if(!fl){
					songsanswered[k-1]=que.getText().toString();
					fl1=false;
				}
			}
		}
		// getsmusicians resets sel and sets the answer before getothersmusicians fills the
		// remaining blanks; swapping them would lose the distractors.
		getsmusicians(roll);
		getothersmusicians(0);
	}

	private void getothersmusicians(int i) {
		
		//get others sel
		int co=1;
		// Needs two accepted names, so it keeps rolling until two musicians not already in sel
		// turn up.
		while(co<=2){
			wa=generator.nextInt(10);
			Boolean fl=false;
			//check if musician exist at sel array
			int k=0;
			// Checks all three slots, so a name already shown, including the correct one, is never
			// added twice.
			while(!fl&&(k<=2)){
				if(sel[k].contentEquals(music[wa])){
					fl=true;
				}
				k=k+1;
			}
			if(!fl){
				co=co+1;
				// Writes into the first blank slot, skipping the one that holds the correct
				// answer.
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
		// Random position 0..2 for the correct answer.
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
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		// Sets the question text and keeps the help text and link for onClick.
		String[] parts=songdb.getsongdetails(arque[i]).split("\\tsdf");
		que.setText(parts[0]);
		helpsong=parts[2];
		urlstring=parts[3];
		songdb.close();
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Class myclass;
		// Every button follows the same rule. A label equal to finmusician gives a success toast,
		// a click sound and the next question; anything else gives a fail toast, another sound and
		// a jump to Tabmenu tab 0.
		switch(checkedId){
		case R.id.rB1:
				if(m1.getText().toString().contentEquals(finmusician)){
					Toast.makeText(getApplicationContext(),
							"Σωστό!",
							Toast.LENGTH_SHORT).show();
					myclick.start();
					// Clearing comes before initiali so the new question starts unselected.
					clearradio();
					initiali();
				}else{
					Toast.makeText(getApplicationContext(),
							"Λάθος από την Αρχή",
							Toast.LENGTH_SHORT).show();
					
					myrong.start();
					try {
						myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
						Intent i =new Intent(Level11.this, myclass);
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
					Intent i =new Intent(Level11.this, myclass);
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
					Intent i =new Intent(Level11.this, myclass);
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
		
		// The help icon toasts the stored help text, and the link icon opens urlstring with
		// ACTION_VIEW.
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
	    // Finishing on every pause means leaving for Congrat, Tabmenu or the link ends the level,
	    // and coming back starts over.
	    finish();
	  }

	  @Override
	  protected void onDestroy() {
	    super.onDestroy();
	    // Frees the players created in onCreate.
	    myclick.release();
	    myrong.release();
	  }
	
	
}
