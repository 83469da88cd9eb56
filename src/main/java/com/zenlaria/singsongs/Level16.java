/*
 * Runs one ten-question quiz level. onCreate loads ten song rows by the ids in arque. For each
 * question, initiali picks one not yet asked, getsmusicians puts its answer on a random radio
 * button, and getothersmusicians fills the other two buttons from the loaded list.
 * onCheckedChanged scores the choice: a correct answer goes on to the next question through
 * initiali, and a wrong one opens Tabmenu. After the tenth correct answer, initiali opens Congrat
 * naming Level17, and because onPause calls finish, leaving for any other screen ends this level.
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

public class Level16 extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    TextView level,numque,que;
    ImageView help,youtub;
    RadioGroup selection;
    RadioButton m1,m2,m3;
    Random generator = new Random();
    int roll;
    String urlstring="";
    /**
     * Texts of the three radio buttons; an empty literal marks a slot that getothersmusicians may
     * still fill.
     */
    String[] sel={"","",""};
    /**
     * Eleven slots for ten questions: initiali leaves slot 0 empty and stores the text of question
     * n in slot n.
     */
    String[] songsanswered={"","","","","","","","","","",""};
    int num;
    int wa;
    MediaPlayer rip;
	MediaPlayer clap;
	MediaPlayer myclick;
    MediaPlayer myrong;
    String finmusician="";
    String helpsong="";

    WebView ourbro;
    /**
     * Database ids of this level's rows; an index 0-9 here also indexes music and musicians, and
     * roll holds such an index.
     */
    int[] arque={129,130,131,132,133,134,135,136,137,138};
    String[] music={"","","","","","","","","",""};
    String[] musicians={"","","","","","","","","",""};
    

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level1);
        

        level=(TextView)findViewById(R.id.tVlevel);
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
        
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		LinearLayout layout = (LinearLayout) findViewById(R.id.linear);
		layout.addView(adView);
		
		// Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder()
               .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
               .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
               .build();
        adView.loadAd(adRequest);
		
        level.setText("Μελαγχολία");
        num=0;
        getsingers();
        initiali();
        
    }
    
    
   private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

   // Ad to contain the BannerView
   private AdView adView;

   @Override
   protected void onPause() {
     super.onPause();
     // Every pause finishes the activity, including pauses caused by its own startActivity calls
     // for Congrat, Tabmenu or the video link, so a later start begins again at question 1.
     finish();
   }

   @Override
   protected void onDestroy() {
     super.onDestroy();
     myclick.release();
     myrong.release();
   }

 

    /**
     * Reads all ten rows in one database session; each row is split on a tab followed by sdf, and
     * field 1 goes into both music and musicians, so answers and the other choices share one list.
     */
    private void getsingers(){
        UseSongDataBase songdb=new UseSongDataBase(Level16.this);
        songdb.open();
        for(int j=0;j<10;j++){
            String[] lines =(songdb.getsongdetails(arque[j])).split("\\tsdf");
            music[j]=lines[1];
            musicians[j]=lines[1];
            }
        songdb.close();
    }


    
    private void initiali(){
        num++;
        numque.setText("Ερώτηση "+num+" / 10");
        Boolean fl1=true,fl;
        int k;
    	 // Only reached after the tenth correct answer: Congrat is started with the next level's
    	 // name and tab 1.
    	 if (num==11){
            try {
            Class myclass = Class.forName("com.zenlaria.singsongs.Congrat");
            Intent i = new Intent(Level16.this, myclass);
            i.putExtra("level", "Level17");
            i.putExtra("tab", "1");
            startActivity(i);
           }
            catch (ClassNotFoundException e) {e.printStackTrace();}                                  
    	 }
    	 else{
            // pick a random question that has not been asked yet
            while (fl1) {
                // Keeps drawing a row 0-9 until its question text is not yet recorded; getque runs
                // on every draw, so a rejected draw still reopens the database and overwrites que,
                // helpsong and urlstring.
                roll = generator.nextInt(10);
                getque(roll);
                k=1;
                fl=false;
                // Example: at num=3 slots 0 to 2 are compared; a new question leaves the loop with
                // k=4 and is stored in slot 3, while a match sets fl and forces another draw.
                while ((k<=num)&&(!fl)){
                    if (songsanswered[k-1].contentEquals(que.getText().toString())) fl=true;
                    else k++;
                }
                if (!fl) {
                songsanswered[k-1]=que.getText().toString();
                fl1 = false;
               } 
            
             }
    	 }
    
        getsmusicians(roll);
        getothersmusicians(0);
    }
    
    private void getothersmusicians(int i){
        Boolean fl=false;
        int counter=1,k;
        // Counter starts at 1 for the slot already holding the answer and rises once per accepted
        // pick, so two texts are added; a text already in any slot is redrawn.
        while (counter<3){
            wa = generator.nextInt(10);
            k=0;
            fl=false;
            while ((!fl)&&(k<=2)){
                if(sel[k].contentEquals(music[wa])) fl=true;
                k++;
            }
            if (!fl){
            	counter++;
            
                
                // The == test holds because getsmusicians wrote the interned empty literal into
                // free slots; picks fill free slots in order 0, 1, 2, so an answer in slot 1 sends
                // picks to slots 0 and 2.
                if (sel[0]==""){
                    sel[0]=music[wa];
                }  
                else{
                if (sel[1]==""){
                    sel[1]=music[wa];
                }
                else if (sel[2]==""){
                    sel[2]=music[wa];
                }
               }            
                 
            }
        }
        m1.setText(sel[0]);
        m2.setText(sel[1]);
        m3.setText(sel[2]);
    }
    
    /**
     * Chooses a random slot 0-2 for row i's answer, empties the others and keeps the answer text
     * for scoring.
     */
    private void getsmusicians(int i){
        wa = generator.nextInt(3);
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
     * Uses field 0 of the row as the question, field 2 as the hint and field 3 as the video link.
     */
    private void getque(int i){
        UseSongDataBase songdb=new UseSongDataBase(Level16.this);
        songdb.open();
        String[] lines =(songdb.getsongdetails(arque[i])).split("\\tsdf");
        que.setText(lines[0]);
        helpsong=lines[2];
        urlstring=lines[3];
        songdb.close();
    }
    @Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId)
		
		{
		 case R.id.rB1:
		 if (m1.getText().toString().contentEquals(finmusician)){
			Toast.makeText(getApplicationContext(), "Σωστό!", Toast.LENGTH_SHORT).show();
		    myclick.start();
            clearradio();
		    initiali();
		 }
		 else{
			Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή", Toast.LENGTH_SHORT).show();
		   myrong.start();
		   // A wrong answer opens Tabmenu on tab 1, and the pause that follows finishes this
		   // level.
		   try {
			   Class myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
			   Intent i = new Intent(Level16.this, myclass);
			   i.putExtra("tab", "1");
			   startActivity(i); }
         catch (ClassNotFoundException e) {e.printStackTrace();}
		}
	      		
			
		 break;
	     case R.id.rB2:
		 if (m2.getText().toString().contentEquals(finmusician)){
			Toast.makeText(getApplicationContext(), "Σωστό!", Toast.LENGTH_SHORT).show();
		   myclick.start();
           clearradio();
		   initiali();
		 }
	     else{
			Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή", Toast.LENGTH_SHORT).show();
			myrong.start();
		   try {
		     Class myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
		     Intent i = new Intent(Level16.this, myclass);
		     i.putExtra("tab", "1");
		     startActivity(i);  
		     }
           catch (ClassNotFoundException e) {e.printStackTrace();}
		 }
	      		
			break;
		 case R.id.rB3:
		 if (m3.getText().toString().contentEquals(finmusician)){
			Toast.makeText(getApplicationContext(), "Σωστό!", Toast.LENGTH_SHORT).show();
			myclick.start();
            clearradio();
		    initiali();
		 } 
		 else{
			Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή", Toast.LENGTH_SHORT).show();
			myrong.start();
		    try {
			  Class myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
			  Intent i = new Intent(Level16.this, myclass);
			  i.putExtra("tab", "1");
			  startActivity(i); }
		    catch (ClassNotFoundException e) {e.printStackTrace();}	

		 }		
			break;
		}

	    } 
    
    /**
     * The group reports only changes, so unchecking every button lets the same button be picked
     * again for the next question.
     */
    private void clearradio(){
        m1.setChecked(false);
        m2.setChecked(false);
        m3.setChecked(false);
        
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.iVhelp:
			Toast.makeText(getApplicationContext(),helpsong,Toast.LENGTH_SHORT).show();
		    break;
		case R.id.iVyt:
                 // Hands the current row's link to whichever app handles ACTION_VIEW for that URI.
                 Intent i = new Intent(Intent.ACTION_VIEW);
                 i.setData(Uri.parse(urlstring));
                 startActivity(i);
                 break;
		}
		
	}
}
