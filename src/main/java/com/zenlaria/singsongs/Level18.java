/*
 * Runs one ten-question quiz level: each question shows a song text loaded through UseSongDataBase
 * and three radio-button choices, one of them the correct answer. onCreate wires the views, click
 * sounds and banner ad, getsingers loads the answer pool for the ten ids in arque, then initiali
 * picks an unasked question through getque and fills the choices with getsmusicians followed by
 * getothersmusicians. In onCheckedChanged a correct pick plays a click and advances, a wrong pick
 * opens Tabmenu, and after the tenth correct answer initiali opens Congrat naming Level19 as the
 * next level. Progress lives only in fields, and onPause finishes the activity, so leaving the
 * screen ends the run.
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

/**
 * Acts as its own listener for the answer group and both image icons, so onCheckedChanged and
 * onClick dispatch on view ids.
 */
public class Level18 extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener{
	
	
	Random generator = new Random(); 
	TextView level,que,numque;
	RadioGroup selection;
	RadioButton m1,m2,m3;
	WebView ourbro;
	int num,roll,wa;
	MediaPlayer myrong,myclick,rip,clap;
	ImageView help,youtub;
	String urlstring="";
	/**
	 * Choice texts for m1, m2 and m3 in that order; getsmusicians resets all three to the literal
	 * "" before each question and getothersmusicians fills the gaps.
	 */
	String[] sel={"","",""};
	/**
	 * Question texts already asked; slot 0 stays empty and question n is stored at index n, which
	 * is why there are eleven slots for ten questions.
	 */
	String[] songsanswered={"","","","","","","","","","",""};
	String finmusician="",helpsong="";
	/**
	 * Database ids of this level's ten questions, indexed by the random roll 0 to 9.
	 */
	int[] arque={149,150,151,152,153,154,155,156,157,158};
	/**
	 * Answer pool, one entry per arque id; getsingers fills this and musicians with the same
	 * field, so decoys and correct answers come from one list.
	 */
	String[] music={"","","","","","","","","",""};
	String[] musicians={"","","","","","","","","",""};
	  // google ad
		private AdView adView;
		private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared layout must contain every id looked up below, including the linear container
        // that receives the ad.
        setContentView(R.layout.level1);
        
        level =(TextView)findViewById(R.id.tVlevel);
        numque=(TextView)findViewById(R.id.tVnumque);
        que=(TextView)findViewById(R.id.tVque);
        help=(ImageView)findViewById(R.id.iVhelp);
        youtub=(ImageView)findViewById(R.id.iVyt);
        help.setOnClickListener(this);
        youtub.setOnClickListener(this);
        selection=(RadioGroup)findViewById(R.id.rG1);
        selection.setOnCheckedChangeListener(this);
        m1=(RadioButton)findViewById(R.id.rB1);
        m2=(RadioButton)findViewById(R.id.rB2);
        m3=(RadioButton)findViewById(R.id.rB3);
        myclick=MediaPlayer.create(this, R.raw.button1);
        myrong=MediaPlayer.create(this, R.raw.button4);
		
		  // create the adView
		 adView = new AdView(this);
		  adView.setAdSize(AdSize.BANNER);
		  adView.setAdUnitId(AD_UNIT_ID); 
		  LinearLayout layout = (LinearLayout)findViewById(R.id.linear);		  
		  layout.addView(adView);
		  
		 //Initiate a generic request to load it with an ad	
		 AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
		.build();
		 adView.loadAd(adRequest);
        
	level.setText("Μοναξιά");
	// initiali increments num before showing it, so starting at 0 makes the first question number
	// 1.
	num=0;
	// getsingers must run before initiali, because the choice builders read music and musicians.
	this.getsingers();
	this.initiali();
    }
    
    private void getsingers() {
    	UseSongDataBase songdb = new UseSongDataBase(this);
		//to open the database
		songdb.open();
		String[] lines;	
		 for(int j=0;j<10;j++)
		 {
			// Each record is one string split by the regex \tsdf, a tab followed by sdf; field 1
			// is the answer, so a record with fewer than two fields throws
			// ArrayIndexOutOfBoundsException.
			String a = songdb.getsongdetails(arque[j]);
		    lines=a.split("\\tsdf");
		    music[j]=lines[1];
		    musicians[j]=lines[1];
		 }
		 //to close the database
		
		songdb.close();	
		
	}

	private void initiali() {
        
        num=num+1;
        numque.setText("Ερώτηση "+num+" / 10");
        
        // num reaches 11 only after the tenth correct answer, so this branch ends the level; the
        // extras tell Congrat the next level and tab.
        if(num==11){                     
            
            try {   
                
                //Congratulations
                Class myclass = Class.forName("com.zenlaria.singsongs.Congrat");
                
                Intent i = new Intent(this, myclass);
                i.putExtra("level", "Level19");
                i.putExtra("tab", "1");
                startActivity(i);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }    
                       
        }
        else{
        	// Retries random rolls until one yields question text not yet asked; the ten texts
        	// must be distinct and non-empty, or the loop cannot finish by the tenth question.
        	Boolean fl1=true;
        	while(fl1){
        		roll=generator.nextInt(10);
        		// Each try overwrites que, helpsong and urlstring, so after the loop they belong
        		// to the accepted question.
        		this.getque(roll);
        		int k=1;
        		Boolean fl=false;
        		// Scans slots 0 to num-1; with no match k ends at num+1, so the text is stored at
        		// index num. Example: on question 3, slots 0 to 2 are checked and the text goes to
        		// slot 3.
        		while(k<=num && !fl) {
        			if(songsanswered[k-1].contentEquals(que.getText().toString())){
        				fl=true;
        			}
        			k++;
        		}
        		if (!fl) {
        			songsanswered[k-1]=que.getText().toString();
        			fl1=false;
        		}
        	}

        }
        
        // Order matters: getsmusicians clears sel and places the answer, then getothersmusicians
        // fills the two empty slots. Both also run after the Congrat branch, using the last roll.
        this.getsmusicians(roll);
        this.getothersmusicians(0);
    }
    
    /**
     * Adds two decoys drawn at random from music, rejecting any value already in sel, including
     * the answer and, through empty slots, an empty entry; it needs at least three distinct
     * non-empty values in music or the loop never ends.
     */
    private void getothersmusicians(int i) {
    	boolean flag;// flag=true skip
		int counter=1;
		while (counter<=2){
			wa=generator.nextInt(10);
			flag=false;
			int k=0;
			while(k<=2 && !flag){
				if(sel[k].contentEquals(music[wa])==true)
					flag=true;
				k++;
			}
			if (flag==false) {
				counter++;
				// Empty slots are found by reference against the "" literal that getsmusicians
				// stored.
				if (sel[0]=="")
					sel[0]=music[wa];
				else if (sel[1]=="")
					sel[1]=music[wa];
				else if (sel[2]=="")
					sel[2]=music[wa];
			}
		}
    	m1.setText(sel[0]);
        m2.setText(sel[1]);
        m3.setText(sel[2]);
	}

	/**
	 * Puts musicians[i], the answer for the rolled question, in a random slot 0 to 2 and keeps it
	 * in finmusician for checking; e.g. wa=2 leaves m1 and m2 blank until getothersmusicians fills
	 * them.
	 */
	private void getsmusicians(int i) {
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
	
	/**
	 * Field 0 becomes the question text, field 2 the help text and field 3 the link, so each
	 * record needs at least four fields; the database is opened and closed on every call,
	 * including retries.
	 */
	private void getque(int i) {
        
        UseSongDataBase songdb = new UseSongDataBase(this);
		//to open the database
		songdb.open();
		
			String a = songdb.getsongdetails(arque[i]);
		
			String[] lines=a.split("\\tsdf");
			que.setText(lines[0]);
			helpsong=lines[2];
			 urlstring=lines[3];
		
		 //to close the database
		
		songdb.close();
		
	}
		
    /**
     * Compares the checked button's text with finmusician; the three cases differ only in which
     * button they read, and any other id, such as -1, does nothing.
     */
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.rB1:
        	if(m1.getText().toString().contentEquals(finmusician)) {
        		Toast.makeText(getApplicationContext(),
                        "\u03A3\u03C9\u03C3\u03C4\u03CC!", Toast.LENGTH_SHORT).show();
	          myclick.start();
	          // Unchecks the buttons before the next question so the new choices start unselected.
	          this.clearradio();
	          this.initiali();
        	}
        	else{
        		Toast.makeText(getApplicationContext(),
                        "\u039B\u03AC\u03B8\u03BF\u03C2 \u03B1\u03C0\u03CC \u03c4\u03B7\u03BD \u0391\u03C1\u03C7\u03AE",
                        Toast.LENGTH_SHORT).show();
	          myrong.start();
	          
			    // A wrong answer ends the run by opening Tabmenu on tab 1.
			    try {     
					    Class myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					    
					    Intent i = new Intent(this, myclass);
					    i.putExtra("tab", "1");
					    startActivity(i);
			    	} catch (ClassNotFoundException e) {
			    		e.printStackTrace();
			    	}
        	}
        break;
            
        case R.id.rB2:
        	if(m2.getText().toString().contentEquals(finmusician)) {
        		Toast.makeText(getApplicationContext(),
                        "\u03A3\u03C9\u03C3\u03C4\u03CC!", Toast.LENGTH_SHORT).show();
	          myclick.start();
	          this.clearradio();
	          this.initiali();
        	}
        	else{
        		Toast.makeText(getApplicationContext(),
                        "\u039B\u03AC\u03B8\u03BF\u03C2 \u03B1\u03C0\u03CC \u03c4\u03B7\u03BD \u0391\u03C1\u03C7\u03AE",
                        Toast.LENGTH_SHORT).show();
	          myrong.start();
	          
			    try {     
					    Class myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					    
					    Intent i = new Intent(this, myclass);
					    i.putExtra("tab", "1");
					    startActivity(i);
			    	} catch (ClassNotFoundException e) {
			    		e.printStackTrace();
			    	}
        	}
        break;    

        case R.id.rB3:
        	if(m3.getText().toString().contentEquals(finmusician)) {
        		Toast.makeText(getApplicationContext(),
                        "\u03A3\u03C9\u03C3\u03C4\u03CC!", Toast.LENGTH_SHORT).show();
	          myclick.start();
	          this.clearradio();
	          this.initiali();
        	}
        	else{
        		Toast.makeText(getApplicationContext(),
                        "\u039B\u03AC\u03B8\u03BF\u03C2 \u03B1\u03C0\u03CC \u03c4\u03B7\u03BD \u0391\u03C1\u03C7\u03AE",
                        Toast.LENGTH_SHORT).show();
	          myrong.start();
	          
			    try {     
					    Class myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					    
					    Intent i = new Intent(this, myclass);
					    i.putExtra("tab", "1");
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

	/**
	 * The help icon shows the current help text; the video icon passes the current link to
	 * whichever app handles ACTION_VIEW for it.
	 */
	public void onClick(View v) {
	    switch (v.getId()) {
	        case R.id.iVhelp:
	        	Toast.makeText(getApplicationContext(), helpsong,Toast.LENGTH_SHORT).show();	
	        break;
	    case R.id.iVyt:
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(urlstring));
            startActivity(i);	
        break;
	    }
	}
	   
    /**
     * Finishing on every pause means leaving the screen, including for Tabmenu, Congrat or the
     * link, discards num and songsanswered, so a later launch starts from question 1.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        finish();
    }

    /**
     * Releases the two sound players made in onCreate.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        myclick.release();
        myrong.release();
    }
}
