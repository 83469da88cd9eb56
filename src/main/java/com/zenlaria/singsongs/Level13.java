/*
 * Runs one ten-question quiz round whose questions come from the song database under the keys in
 * arque, with the player choosing the matching answer among three radio buttons. initiali draws an
 * unasked question, getsmusicians puts the right answer in a random slot, getothersmusicians fills
 * the other two, and then getsongifexits may offer to play a bundled song. A correct pick moves
 * on, a wrong one opens Tabmenu, and after ten correct answers Congrat is opened with the next
 * level's name. The mylove player is shared by onCreate, getsongifexits and onPause, which
 * releases it and finishes the activity.
 */
package com.zenlaria.singsongs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class Level13 extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener{

	
	/** YOUR AD UNIT ID NEEDS TO BE INSERTED HERE */
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
   
	// view
	TextView level,numque,que;
	ImageView help,youtub;
	/**
	 * Question counter: 1 to 10 while playing, and 11 when initiali should hand over to Congrat.
	 */
	int num;
	WebView ourbro;
	RadioGroup selection;
	RadioButton m1,m2,m3;
	/**
	 * mylove holds the song offered in the dialog; it is created in onCreate so that
	 * getsongifexits and onPause find a player to release.
	 */
	MediaPlayer myclick,rip,myrong,clap,mylove;
	Random generator = new Random();
	int roll,wa;
	String urlstring="";

	
	
	String[] sel = {"", "", ""};
	/**
	 * Asked question texts, one slot per question number, compared by content to avoid repeats.
	 */
	String[] songsanswered = { "", "", "", "", "", "", "","", "", "", "" };
	String finmusician="",helpsong="";


	/**
	 * Database keys for this level's ten questions, indexed 0-9 by roll.
	 */
	int[] arque = {99, 100, 101, 102, 103, 104, 105, 106, 107,108};
	String[] music = { "", "", "","", "", "", "", "", "", "" };
	String[] musicians = { "", "", "", "", "","", "", "", "", "" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level1);
		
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
		

		level = (TextView) findViewById(R.id.tVlevel);
		numque = (TextView) findViewById(R.id.tVnumque);
		que = (TextView) findViewById(R.id.tVque);
		help=(ImageView) findViewById(R.id.iVhelp);
		youtub=(ImageView) findViewById(R.id.iVyt);
		help.setOnClickListener(this);
		youtub.setOnClickListener(this);
		selection = (RadioGroup) findViewById(R.id.rG1);
		selection.setOnCheckedChangeListener(this);
		m1 = (RadioButton) findViewById(R.id.rB1);
		m2 = (RadioButton) findViewById(R.id.rB2);
		m3 = (RadioButton) findViewById(R.id.rB3);
		
		myclick = MediaPlayer.create(this, R.raw.button1);
		myrong = MediaPlayer.create(this, R.raw.button4);
		
		level.setText("Συγνώμη");
		num = 0;
		// Looks the raw resource up by name at run time instead of through R.raw.
		mylove=MediaPlayer.create(this, getResources().getIdentifier("remos_min_janartheis", "raw", getPackageName()));
		// The answer names must be loaded before initiali builds the first set of options.
		getsingers();
		initiali();
	}

	private void getsingers() {
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		for (int j = 0; j < 10; j++) {
			String songdet = songdb.getsongdetails(arque[j]);
			// Each record splits on a tab followed by sdf into question, answer name, help text
			// and link.
			String[] detailsofsong = songdet.split("\\tsdf");
			music[j] = detailsofsong[1];
			musicians[j] = detailsofsong[1];
		}
		songdb.close();
	}

	/**
	 * Moves to the next question: draws random indices until the question text is not yet in
	 * songsanswered, then rebuilds the options and checks for a song offer.
	 */
	private void initiali() {
		num++;
		numque.setText("Ερώτηση " + num + " / 10");
		if (num == 11) {

			try {
				
				Class myclass = Class.forName("com.zenlaria.singsongs.Congrat");
				Intent intent = new Intent(this, myclass);
				intent.putExtra("level", "Level14");
				intent.putExtra("tab", "1");
				startActivity(intent);
			} catch (ClassNotFoundException e) {

				e.printStackTrace();
			}

		} else {
			// pick a random question that has not been asked yet
			Boolean fl1 = true;
			while (fl1) {

				int k = 1;
				roll = generator.nextInt(10);
				getque(roll);

				Boolean fl = false;

				// If no earlier slot matches, k leaves the loop as num + 1, so the text is stored
				// in slot num. Example: question 5 checks slots 0-4 and stores into slot 5.
				for (k = 1; k <= num && !fl; k++) {
					if (songsanswered[k - 1].contentEquals(que.getText()
							.toString())) {
						fl = true;
					}
				}

				if (!fl) {
					songsanswered[k - 1] = que.getText().toString();
					fl1 = false;
				}
			}

		}

		getsmusicians(roll);
		getothersmusicians(0);
		// Must run after getque has set helpsong, because the song offer depends on the current
		// help text.
		getsongifexits();
	}

	/**
	 * Offers a song when the current help text contains a known phrase. It releases the old
	 * player, creates one for the matched raw resource and shows a dialog whose Yes button starts
	 * it. Only one phrase is matched; for any other question nothing happens and mylove keeps its
	 * current player.
	 */
	private void getsongifexits() {

		boolean playsong = false;
		String song="";

		if (helpsong.contains("Το λάθος")) {
			song = "aslanidou_to_lathos";
			playsong = true;
		} 
		
		if	(playsong)	
		{
						
			// Releasing before reassigning frees the previous player, since this field is the only
			// reference to it.
			mylove.release();
			mylove=MediaPlayer.create(this, getResources().getIdentifier(song, "raw", getPackageName()));
			
			// The dialog is built non-cancelable, so back or an outside touch cannot close it; the
			// player must answer with Yes or No.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			// set title
         	alertDialogBuilder.setTitle("Ενα δώρο για σένα!!");

			// set dialog message
         	alertDialogBuilder
			.setMessage("Θες να ακούσεις το τραγούδι;")
			.setInverseBackgroundForced(true)
			.setIcon(R.drawable.ic_launcher)
			.setCancelable(false)
			.setPositiveButton("Ναι",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
			 // Playback continues after the dialog closes, until it ends or onPause releases the
			 // player.
			 mylove.start();
			}
			})
			.setNegativeButton("Όχι",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
			dialog.cancel();
			}
			});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
			
		}
	}

	/**
	 * Fills the two empty option slots with random names that differ from every slot's current
	 * text. Drawing repeats until two are accepted, so the ten entries need at least three
	 * distinct names.
	 */
	private void getothersmusicians(int index) {

		int k = 1;

		while (k <= 2) {

			wa = generator.nextInt(10);
			boolean flag = false;
			for (int t = 0; !flag && t <= 2; t++) {

				if (sel[t].contentEquals(music[wa])) {
					flag = true;
				}

			}

			if (!flag) {
				k++;
				// The correct answer already occupies one slot, so the two accepted names fill the
				// remaining empty slots in index order.
				if (sel[0] == "") {
					sel[0] = music[wa];
				} else if (sel[1] == "") {
					sel[1] = music[wa];
				} else if (sel[2] == "")
					sel[2] = music[wa];
			}
		}

		m1.setText(sel[0]);
		m2.setText(sel[1]);
		m3.setText(sel[2]);

	}

	/**
	 * Resets all slots and places the correct answer in slot 0, 1 or 2 at random.
	 */
	private void getsmusicians(int index) {

		wa = generator.nextInt(3);
		sel[0] = "";
		sel[1] = "";
		sel[2] = "";
		sel[wa] = musicians[index];
		finmusician=musicians[index];
		m1.setText(sel[0]);
		m2.setText(sel[1]);
		m3.setText(sel[2]);
	}

	private void getque(int index) {
		UseSongDataBase songdb = new UseSongDataBase(this);
		songdb.open();
		String songdet = songdb.getsongdetails(arque[index]);
		String[] detailsofsong = songdet.split("\\tsdf");
		que.setText(detailsofsong[0]);
		helpsong=detailsofsong[2];
		urlstring=detailsofsong[3];
		songdb.close();
}

	/**
	 * Checks the selected button's text against finmusician. A correct pick clears the buttons and
	 * loads the next question; a wrong one opens Tabmenu on tab 1.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rB1:
			if (m1.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(getApplicationContext(), "Σωστό!",Toast.LENGTH_SHORT).show();
				myclick.start();
				// Without unchecking, tapping the button left checked from the last question would
				// not fire this listener again.
				clearradio();
				initiali();
			} else {
				Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();
				
				
				try {
				
					Class myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent intent = new Intent(this, myclass);
					intent.putExtra("tab", "1");
					startActivity(intent);
					
				} catch (ClassNotFoundException e) {

					e.printStackTrace();
				}

			}
			break;
		case R.id.rB2:
			if (m2.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(getApplicationContext(), "Σωστό!",Toast.LENGTH_SHORT).show();
				myclick.start();
				clearradio();
				initiali();
				
			} else {
				Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();
				
				try {
					
					Class myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent intent = new Intent(this, myclass);
					intent.putExtra("tab", "1");
					startActivity(intent);
				
			} catch (ClassNotFoundException e) {

				e.printStackTrace();
			}

			}
			break;
		case R.id.rB3:
			if (m3.getText().toString().contentEquals(finmusician)) {
				Toast.makeText(getApplicationContext(), "Σωστό!",Toast.LENGTH_SHORT).show();
				myclick.start();
				clearradio();
				initiali();
				
			} else {
				Toast.makeText(getApplicationContext(), "Λάθος από την Αρχή",
						Toast.LENGTH_SHORT).show();
				myrong.start();
				
				try {
					
					Class myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
					Intent intent = new Intent(this, myclass);
					intent.putExtra("tab", "1");
					startActivity(intent);
				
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

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iVhelp:			
				// Shows the help text stored by the last getque call.
				Toast.makeText(getApplicationContext(), helpsong, Toast.LENGTH_SHORT).show();
			break;
		case R.id.iVyt:
		
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Opens the current question's link through ACTION_VIEW; that launch pauses this
			// activity, which finishes it.
			intent.setData(Uri.parse(urlstring));
			startActivity(intent);
			
		break;
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The song player is released here because finish() follows at once and the round is not
		// resumed.
		mylove.release();
			
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the click sounds created in onCreate.
		myclick.release();
		myrong.release();
	}
	
}
