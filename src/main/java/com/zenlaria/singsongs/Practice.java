/*
 * Runs a practice quiz in which each round draws a random song record from UseSongDataBase. It
 * shows the record's text and offers the real musician plus two different musicians as shuffled
 * radio choices. A right pick adds 10 points and loads the next round through initiali; a wrong
 * pick subtracts 5 and leaves the round open. If the hint text matches one of six titles, a dialog
 * offers to play a bundled raw track held in mylove. Back asks to quit and, on confirm, merges the
 * score into the five-line highscores.ss list.
 */
package com.zenlaria.singsongs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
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

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class Practice extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener{

	TextView level,numque,que;
	RadioGroup selection;
	RadioButton m1,m2,m3;
	ImageView help,youtub;
	WebView ourbro;
	MediaPlayer clap,rip;
	/**
	 * Link for the current round, taken from field 3 of the record and opened by the iVyt image.
	 */
	String urlstring="";
	/**
	 * Scratch slots for the three choices, where an empty string means "not yet filled", so
	 * initiali must reset all three after use.
	 */
	String[] sel={"","",""};
	String finalmusician="";
	String helpsong="";
	/**
	 * Running total for this activity instance that can go negative; for example, one right pick
	 * then one wrong pick gives 10 - 5 = 5.
	 */
	int score=0;
	MediaPlayer myclick;
	MediaPlayer myrong;
	MediaPlayer mylove;
	String tophiscores="";
	private AdView adView;

	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.practice);
		level=(TextView)findViewById(R.id.tVlevel);
		numque=(TextView)findViewById(R.id.tVnumque);
		que=(TextView)findViewById(R.id.tVque);
		youtub=(ImageView)findViewById(R.id.iVyt);
		help=(ImageView)findViewById(R.id.iVhelp);
		help.setOnClickListener(this);
		youtub.setOnClickListener(this);
		selection=(RadioGroup)findViewById(R.id.rG1);
		selection.setOnCheckedChangeListener(this);
		m1=(RadioButton)findViewById(R.id.rB1);
		m2=(RadioButton)findViewById(R.id.rB2);
		m3=(RadioButton)findViewById(R.id.rB3);

		myclick=MediaPlayer.create(this,R.raw.button1);
		myrong=MediaPlayer.create(this,R.raw.button4);
		// Create an ad.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		// Add the AdView to the view hierarchy.
		LinearLayout layout = (LinearLayout) findViewById(R.id.linear);
		layout.addView(adView);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
		.build();

		// Start loading the ad.
		adView.loadAd(adRequest);
		level.setText("Practice");
		// This player must exist before initiali runs, because getsongifexits releases the current
		// mylove before replacing it.
		mylove=MediaPlayer.create(this,getResources().getIdentifier("remos_min_janartheis", "raw", getPackageName()));
		initiali();
	}
	/**
	 * Builds one round from a record split on a tab followed by "sdf": field 0 is the shown text,
	 * 1 the musician, 2 the hint text and 3 the link. Any exception, such as nextInt throwing on a
	 * zero record count, goes to the error dialog, and getsongifexits still runs afterwards.
	 */
	private void initiali() {

		try
		{	
			UseSongDataBase songdb=new UseSongDataBase(this);
			songdb.open();
			int synoloeggrafvn=songdb.howmanyrecords();

			Random rsong=new Random();
			int rnumsong=rsong.nextInt(synoloeggrafvn);
			
			// rnumsong is 0-based, so with 20 records the label runs from "Song 0 / 20" to "Song
			// 19 / 20".
			numque.setText("Song " + rnumsong +" / "+synoloeggrafvn);
			String str=songdb.getsongdetails(rnumsong);
			String token[]=str.split("\\tsdf");
			que.setText(token[0]);
			helpsong=token[2];
			urlstring=token[3];
			String finmusician=token[1];
			finalmusician=finmusician;
			sel[0]=finmusician;
			// pick two other, distinct musicians as wrong answers
			while(sel[1].contentEquals(""))
			{
				rnumsong=rsong.nextInt(synoloeggrafvn);
				finmusician=songdb.getmusician(rnumsong);
				// Redraws until the musician differs from the correct one, so records sharing the
				// correct musician are skipped; these loops end only if the table holds at least
				// three distinct musicians.
				if(!sel[0].contentEquals(finmusician.toString()))
				{
					sel[1]=finmusician;
				}
			}
			while(sel[2].contentEquals(""))
			{
				rnumsong=rsong.nextInt(synoloeggrafvn);
				finmusician=songdb.getmusician(rnumsong);
				if((!sel[0].contentEquals(finmusician.toString())) && (!sel[1].contentEquals(finmusician.toString())))
				{
					sel[2]=finmusician;
				}
			}
			// Rotates the choices so the correct one (sel[0]) lands on m1 when r is 0, on m2 when
			// r is 1 and on m3 when r is 2.
			rnumsong=rsong.nextInt(3);
			m1.setText(sel[rnumsong]);
			if(rnumsong==0){
				m2.setText(sel[2]);
				m3.setText(sel[1]);
			}
			else if(rnumsong==1){
				m2.setText(sel[0]);
				m3.setText(sel[2]);
			}
			else if(rnumsong==2){
				m2.setText(sel[1]);
				m3.setText(sel[0]);
			}
			// Emptying the slots lets the next call's while loops run again; left filled, the next
			// round would reuse these wrong answers.
			sel[0]="";
			sel[1]="";
			sel[2]="";
			songdb.close();
		}
		catch(Exception e)
		{
			String error=e.toString();
			Dialog d=new Dialog(this);
			d.setTitle("Dang!!!");
			TextView tv=new TextView(this);
			tv.setText(error);
			d.setContentView(tv);
			d.show();

		}
		// check song exist
		getsongifexits();
	}
	/**
	 * Uses the first title fragment found in the hint text; with no match it does nothing and
	 * keeps the previous mylove. On a match it releases the old player before creating the new
	 * one, and the non-cancelable dialog either starts playback or closes.
	 */
	private void getsongifexits() {
		boolean playsong=false;
		String song="";
		if(helpsong.contains("Μην ξαναρθείς")){

			song="remos_min_janartheis";
			playsong=true;
		}
		else if(helpsong.contains("Σε θέλω εδώ")){
			song="stan_setheloedo";
			playsong=true;
		}
		else if(helpsong.contains("Τόσο περίπου σ αγαπώ")){
			song="nino_tosoperipoysagapo";
			playsong=true;
		}
		else if(helpsong.contains("Το λάθος")){
			song="aslanidou_to_lathos";
			playsong=true;
		}
		else if(helpsong.contains("Έμεινα εδώ")){
			song="rokkos_emeina_edv";
			playsong=true;
		}
		else if(helpsong.contains("Όνειρο ζω")){
			song="pantelidhs_oneiro_zv";
			playsong=true;
		}
		if(playsong){

			mylove.release();
			mylove=MediaPlayer.create(this,getResources().getIdentifier(song, "raw", getPackageName()));
			AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(this);
			alertDialogBuilder.setTitle("Ενα δώρο για σένα!!");
			alertDialogBuilder
			.setMessage("Θες να ακούσεις το τραγούδι;")
			.setInverseBackgroundForced(true)	
			.setIcon(R.drawable.ic_launcher)
			.setCancelable(false)
			.setPositiveButton("Ναι",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id){
					// if this button is clicked, play the song
					mylove.start();
				}
			})
			.setNegativeButton("Όχι", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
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
@Override
public void onClick(View v) {
	switch(v.getId()){
	case R.id.iVhelp:
		Toast.makeText(getApplicationContext(),helpsong,Toast.LENGTH_SHORT).show();
		break;
	case R.id.iVyt:
		// Opening the link pauses this activity, and onPause then finishes it.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(urlstring));  
		startActivity(i);
		break;
	}
}
@Override
public void onCheckedChanged(RadioGroup group, int checkedId){
	// Each case compares its button's text with finalmusician. A right pick scores, clears the
	// buttons and loads a new round, while a wrong pick only deducts points and plays the other
	// sound.
	switch(checkedId){
	case R.id.rB1:
		if(m1.getText().toString().contentEquals(finalmusician)){
			score=score+10;
			Toast.makeText(getApplicationContext(),"Σωστό! Σκορ="+score,Toast.LENGTH_SHORT).show();
			myclick.start();
			clearradio();
			initiali();
		}	
		else{
			score=score-5;
			myrong.start();
			try
			{
				@SuppressWarnings("unused")
				Class<?> game=Class.forName("com.zenlaria.singsongs.Tabmenu");
			}
			catch(ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		break;
	case R.id.rB2:
		if(m2.getText().toString().contentEquals(finalmusician)){
			score=score+10;
			Toast.makeText(getApplicationContext(),"Σωστό! Σκορ="+score,Toast.LENGTH_SHORT).show();
			myclick.start();
			clearradio();
			initiali();
		}	
		else{
			score=score-5;
			myrong.start();
			try
			{
				@SuppressWarnings("unused")
				Class<?> game=Class.forName("com.zenlaria.singsongs.Tabmenu");
			}
			catch(ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		break;
	case R.id.rB3:
		if(m3.getText().toString().contentEquals(finalmusician)){
			score=score+10;
			Toast.makeText(getApplicationContext(),"Σωστό! Σκορ="+score,Toast.LENGTH_SHORT).show();
			myclick.start();
			clearradio();
			initiali();
		}	
		else{
			score=score-5;
			myrong.start();
			try
			{
				@SuppressWarnings("unused")
				Class<?> game=Class.forName("com.zenlaria.singsongs.Tabmenu");
			}
			catch(ClassNotFoundException e)
			{
				e.printStackTrace();
			}

		}
		break;
	}

}
/**
 * Unchecks all three buttons so the new round starts with no choice selected.
 */
private void clearradio() {
	m1.setChecked(false);
	m2.setChecked(false);
	m3.setChecked(false);
}
@Override
public boolean onKeyDown(int keyCode,KeyEvent event){

	// Returning true consumes Back so the dialog decides whether to leave; other keys fall through
	// to the default handling.
	if(keyCode==KeyEvent.KEYCODE_BACK)
	{	
		AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Score="+score);
		alertDialogBuilder
		.setMessage("Φεύγω για μένα να νιώσω καλά...;")
		.setCancelable(true)	
		.setIcon(R.drawable.ic_launcher)
		.setPositiveButton("Που πας...",
			new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int id){
			// if this button is clicked, save the score and close
			// current activity
			// Read from the High score file
			try{
				// The file must already exist with five newline-separated integers, as Settings
				// writes when clearing. A missing file lands in the FileNotFoundException catch,
				// which skips finish, so the activity stays open.
				FileInputStream fis=openFileInput("highscores.ss");
				// The buffer is sized from available(), and each read rebuilds tophiscores from
				// the whole buffer until read returns -1.
				byte[] input=new byte[fis.available()];
				//Write to buffer
				while(fis.read(input)!=-1)
				{
					tophiscores=new String(input);
				}
				fis.close();
				//Split the stored scores
				String[] sscore=tophiscores.split("\\n");
				//Check if the new score is better than the others
				if(score>Integer.parseInt(sscore[0])){
					sscore[4]=sscore[3];
					sscore[3]=sscore[2];
					sscore[2]=sscore[1];
					sscore[1]=sscore[0];
					sscore[0]=""+score;
				}
				else if(score>Integer.parseInt(sscore[1])){
					sscore[4]=sscore[3];
					sscore[3]=sscore[2];
					sscore[2]=sscore[1];						
					sscore[1]=""+score;
				}
				else if(score>Integer.parseInt(sscore[2])){
					sscore[4]=sscore[3];
					sscore[3]=sscore[2];
					sscore[2]=""+score;
				}
				else if(score>Integer.parseInt(sscore[3])){
					sscore[4]=sscore[3];
					sscore[3]=""+score;
				}
				else if(score>Integer.parseInt(sscore[4])){
					sscore[4]=""+score;
				}

				Toast.makeText(getApplicationContext(),"="+sscore[0],Toast.LENGTH_SHORT).show();
				String FILENAME="highscores.ss";
				String hiscore=""+sscore[0] + "\n" + sscore[1]+"\n"+sscore[2]+"\n"+sscore[3]+"\n"+sscore[4];
				//Write in the High score file
				try
				{
					FileOutputStream fos=openFileOutput(FILENAME,Context.MODE_PRIVATE);
					fos.write(hiscore.getBytes());
					fos.close();
					Toast.makeText(getApplicationContext(),"Το αρχείο High Score ok!!",Toast.LENGTH_SHORT).show();
				}
				catch(FileNotFoundException e)
				{
					e.printStackTrace();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				// Still reached if the write fails, because those exceptions are caught just
				// above; only a read failure skips it.
				finish();
			}
			catch(FileNotFoundException e)
			{
				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}

	})
	.setNegativeButton("Μετανιώνω...", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
			// if this button is clicked, just close
			// the dialog box and do nothing
			dialog.cancel();
		}
	});

	// create alert 
	AlertDialog alertDialog = alertDialogBuilder.create();
	// show it
	alertDialog.show();
	return true;
}
return super.onKeyDown(keyCode,event);
}

/**
 * Leaving the screen for any reason releases the track and ends the quiz without saving the score,
 * which only the back dialog does.
 */
@Override
protected void onPause() 
{
	super.onPause();
	mylove.release();
	finish();
	
}

@Override
protected void onDestroy()
{
	super.onDestroy();
	myclick.release();
	myrong.release();
}
}
