/*
 * Runs one ten-question quiz level over rows 139 to 148. onCreate loads every answer text,
 * initiali picks an unasked question, getsmusicians places the right answer on a random button,
 * and getothersmusicians adds two other distinct texts. Each checked button is scored in
 * onCheckedChanged: a correct answer loads the next question, and a wrong one opens Tabmenu. Ten
 * correct answers lead initiali to open Congrat with Level18 as the next level. Since onPause
 * calls finish, any switch to another screen closes this level.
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

public class Level17 extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    TextView level,numque,que;
    ImageView help,youtub;
    RadioGroup selection;
    RadioButton m1,m2,m3;
    Random generator = new Random();
    int roll;
    String urlstring="";
    /**
     * Current button texts, index 0-2 matching m1 to m3; empty means still free.
     */
    String[] sel={"","",""};
    /**
     * initiali never writes slot 0; question n is recorded in slot n, so ten questions need eleven
     * slots.
     */
    String[] songsanswered={"","","","","","","","","","",""};
    int num;
    /**
     * Random index reused by getsmusicians as a button slot 0-2 and by getothersmusicians as a row
     * 0-9.
     */
    int wa;
    MediaPlayer rip;
	MediaPlayer clap;
	MediaPlayer myclick;
    MediaPlayer myrong;
    String finmusician="";
    String helpsong="";

    WebView ourbro;
    /**
     * Row ids read from UseSongDataBase; positions 0-9 line up with music, musicians and roll.
     */
    int[] arque={139,140,141,142,143,144,145,146,147,148};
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
		
        level.setText("Όνειρα");
        // The counter starts at 0 because initiali raises it before display, and getsingers must
        // fill the answer lists before initiali builds the buttons.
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
      // Pausing always finishes the level, even for the screens this class starts itself, so
      // coming back means a fresh start at question 1.
      finish();
    }

    @Override
    protected void onDestroy() {
      super.onDestroy();
      myclick.release();
      myrong.release();
    }

    /**
     * One database session for all ten rows; field 1 of each split row is stored in both music and
     * musicians, so the same texts serve as answers and as other choices.
     */
    private void getsingers(){
        UseSongDataBase songdb=new UseSongDataBase(Level17.this);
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
    	 // num becomes 11 only after ten correct answers, and Congrat is then told the next level
    	 // is Level18.
    	 if (num==11){
            try {
            Class myclass = Class.forName("com.zenlaria.singsongs.Congrat");
            Intent i = new Intent(Level17.this, myclass);
            i.putExtra("level", "Level18");
            i.putExtra("tab", "1");
            startActivity(i);
           }
            catch (ClassNotFoundException e) {e.printStackTrace();}                                  
    	 }
    	 else{
            // pick a random question that has not been asked yet
            while (fl1) {
                // Redraws until the loaded question text is not among those recorded; each draw
                // calls getque, so que, helpsong and urlstring end up holding the accepted row.
                roll = generator.nextInt(10);
                getque(roll);
                k=1;
                fl=false;
                // Example: at num=2 slots 0 and 1 are compared, and a new text exits with k=3 and
                // is written to slot 2.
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
        // Adds two more texts: counter goes from 1 to 3, and any draw whose text already sits in a
        // slot, the answer included, is dropped.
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
            
                
                // Free slots hold the interned empty literal set by getsmusicians, so == finds
                // them; the first free slot in order 0, 1, 2 takes each accepted text.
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
     * Answer for row i goes to a random slot, the rest are emptied, and finmusician keeps it for
     * onCheckedChanged.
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
     * Field 0 becomes the question, field 2 the hint shown by the help icon, and field 3 the link
     * opened by the video icon.
     */
    private void getque(int i){
        UseSongDataBase songdb=new UseSongDataBase(Level17.this);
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
		 // Scoring compares the checked button's text with finmusician; the other two buttons use
		 // the same check.
		 if (m1.getText().toString().contentEquals(finmusician)){
			Toast.makeText(getApplicationContext(), "Σωστό!", Toast.LENGTH_SHORT).show();
		    myclick.start();
            clearradio();
		    initiali();
		 }
		 else{
			Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή", Toast.LENGTH_SHORT).show();
		   myrong.start();
		   // Wrong answers send the player to Tabmenu on tab 1, and onPause then closes this
		   // level.
		   try {
			   Class myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
			   Intent i = new Intent(Level17.this, myclass);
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
		     Intent i = new Intent(Level17.this, myclass);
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
			  Intent i = new Intent(Level17.this, myclass);
			  i.putExtra("tab", "1");
			  startActivity(i); }
		    catch (ClassNotFoundException e) {e.printStackTrace();}	

		 }		
			break;
		}

	    } 
    
    /**
     * Without unchecking, picking the same button as last time would fire no change event for the
     * next question.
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
                 // Opens the current row's link with ACTION_VIEW in any app that handles it.
                 Intent i = new Intent(Intent.ACTION_VIEW);
                 i.setData(Uri.parse(urlstring));
                 startActivity(i);
                 break;
		}
		
	}
}
