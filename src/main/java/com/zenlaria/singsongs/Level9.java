/*
 * Runs one quiz round over ten song rows. getsingers loads each row's answer name once, then
 * initiali draws an unasked question. getsmusicians puts the correct name on a random radio
 * button, and getothersmusicians gives the other two buttons different names. onCheckedChanged
 * compares the chosen label with finmusician: a right answer moves on, and a wrong one sends the
 * player to Tabmenu. The tenth right answer starts Congrat with the following level's name, and
 * because onPause finishes the activity, every exit ends the round.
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

public class Level9 extends Activity implements
		android.widget.RadioGroup.OnCheckedChangeListener, View.OnClickListener
{

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    WebView ourbro;
    /**
     * num is the question number, 1 to 10, with 11 meaning the round is complete; roll indexes
     * arque; wa is a scratch random index shared by the two answer-filling methods.
     */
    int num, roll, wa;
    RadioGroup selection;
    RadioButton m1, m2, m3;
    TextView que, level, numque;
    Random generator = new Random();
    ImageView help, youtub;
    String urlstring = "";
    MediaPlayer myclick, myrong, clap, rip;
    String[] sel =
    { "", "", "" };
    private AdView adView;

    // booked col (i,0) booked rows (index i, value index stored value
    // songsanswered[i]="content of row selected")
    // use array to reserve selected questions
    String[] songsanswered =
    { "", "", "", "", "", "", "", "", "", "", "" };
    // stores the value of the article that is the correct answer
    String finmusician = "";
    String helpsong = "";
    /**
     * Song rows for this level, one per question; roll 0 reads row 59 and roll 9 reads row 68.
     */
    int[] arque =
    { 59, 60, 61, 62, 63, 64, 65, 66, 67, 68 };
    /**
     * Both arrays are filled from field 1 of each row; musicians gives the right answer for a roll
     * and music the pool of other names.
     */
    String[] music =
    { "", "", "", "", "", "", "", "", "", "" }, musicians =
    { "", "", "", "", "", "", "", "", "", "" };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.level1);
	level = (TextView) this.findViewById(R.id.tVlevel);
	numque = (TextView) this.findViewById(R.id.tVnumque);
	que = (TextView) this.findViewById(R.id.tVque);
	help = (ImageView) this.findViewById(R.id.iVhelp);
	youtub = (ImageView) this.findViewById(R.id.iVyt);
	help.setOnClickListener(this);
	youtub.setOnClickListener(this);
	selection = (RadioGroup) this.findViewById(R.id.rG1);
	selection.setOnCheckedChangeListener(this);
	m1 = (RadioButton) this.findViewById(R.id.rB1);
	m2 = (RadioButton) this.findViewById(R.id.rB2);
	m3 = (RadioButton) this.findViewById(R.id.rB3);
	myclick = MediaPlayer.create(this, R.raw.button1);
	myrong = MediaPlayer.create(this, R.raw.button4);
	// Create the adView
	adView = new AdView(this);
	adView.setAdSize(AdSize.BANNER);
	adView.setAdUnitId(AD_UNIT_ID);
	// Add the AdView to the view hierarchy. The view will have no size
	// until the ad is loaded.
	LinearLayout layout = (LinearLayout) findViewById(R.id.linear);
	layout.addView(adView);
	// Create an ad request. Check logcat output for the hashed device ID to
	// get test ads on a physical device.
	AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
	// Start loading the ad in the background.
	adView.loadAd(adRequest);
	level.setText("Τι φαντάστηκες");
	// Reset to 0 so the first initiali shows question 1; the answer names must be loaded before
	// that call.
	num = 0;
	getsingers();
	initiali();
    }

    /**
     * One database session for all ten rows; a row with fewer than two fields throws at lines[1].
     */
    private void getsingers()
    {
	UseSongDataBase songdb = new UseSongDataBase(this);
	songdb.open();
	for (int j = 0; j < 10; j++)
	{
	    String[] lines = songdb.getsongdetails(arque[j]).split("\\tsdf");
	    music[j] = lines[1];
	    musicians[j] = lines[1];
	}
	songdb.close();
    }

    /**
     * Moves the round forward one question and relabels the buttons.
     */
    private void initiali()
    {
	num = num + 1;
	numque.setText("Ερώτηση " + num + " / 10");
	// congrat
	if (num == 11)
	{
	    // After ten right answers, this passes Congrat the name of the next level; a failed class
	    // lookup only prints the trace.
	    Class myclass;
	    Intent i = null;
	    try
	    {
		myclass = Class
			.forName("com.zenlaria.singsongs.Congrat");
		i = new Intent(this, myclass);
		i.putExtra("level", "Level10");
		i.putExtra("tab", "0");
		startActivity(i);
	    }
	    catch (ClassNotFoundException e)
	    {
		e.printStackTrace();
	    }
	}
	else
	{
	    // 10 discreet questions
	    int k;
	    Boolean fl = false;
	    Boolean fl1 = true;
	    // Draws random rows until one whose question text is new to this round; getque sets the
	    // text, hint and link on every draw, so after the loop they belong to the accepted
	    // question.
	    while (fl1)
	    {
		roll = generator.nextInt(10);
		getque(roll);
		// check if answer is new question
		k = 1;
		fl = false;
		// The scan covers slots 0 to num-1 and the new text lands in slot num; for question 1,
		// only the always-empty slot 0 is checked and the text goes to slot 1.
		while ((k <= num) && (!fl))
		{
		    if (songsanswered[k - 1].contentEquals(que.getText()
			    .toString()))
		    {
			fl = true;
		    }
		    else
		    {
			k = k + 1;
		    }
		}
		// is for sure that has selected a new question
		if (!fl)
		{
		    songsanswered[k - 1] = que.getText().toString();
		    fl1 = false;
		}
	    }
	}
	// Order matters: getsmusicians empties sel and places the answer, and only then can
	// getothersmusicians fill the remaining two slots.
	getsmusicians(roll);
	getothersmusicians(0);
    }

    /**
     * Repeats random picks from music until two new names are found, discarding any pick equal to
     * a current label, empty ones included. For example, with the answer in slot 2, the picks go
     * to slot 0 and then slot 1. Fewer than three different names across the ten rows would keep
     * this loop running.
     */
    private void getothersmusicians(int i)
    {
	int k, counter;
	boolean flag;
	counter = 1;
	while (counter <= 2)
	{
	    wa = generator.nextInt(10);
	    k = 0;
	    flag = false;
	    // all the musicians are not the same
	    while ((!flag) && (k <= 2))
	    {
		if (sel[k].contentEquals(music[wa]))
		{
		    flag = true;
		}
		k++;
	    }
	    if (!flag)
	    {
		counter++;
		if (sel[0] == "")
		{
		    sel[0] = music[wa];
		}
		else
		{
		    if (sel[1] == "")
		    {
			sel[1] = music[wa];
		    }
		    else
		    {
			if (sel[2] == "")
			{
			    sel[2] = music[wa];
			}
		    }
		}
	    }
	}
	m1.setText(sel[0]);
	m2.setText(sel[1]);
	m3.setText(sel[2]);
    }

    /**
     * Button 0, 1 or 2 is chosen at random for musicians[i], which is also kept in finmusician.
     */
    private void getsmusicians(int i)
    {
	// choose which button will appear the correct answer
	wa = generator.nextInt(3);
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
     * Row fields after splitting on a tab followed by "sdf": 0 is the question, 2 the hint and 3
     * the video link; field 1 is read by getsingers instead.
     */
    private void getque(int i)
    {
	UseSongDataBase songdb = new UseSongDataBase(this);
	songdb.open();
	String[] lines = songdb.getsongdetails(arque[i]).split("\\tsdf");
	que.setText(lines[0]);
	helpsong = lines[2];
	urlstring = lines[3];
	songdb.close();
    }

    /**
     * A right choice clears the buttons and calls initiali; a wrong one starts Tabmenu on tab "0",
     * after which onPause finishes this activity and the round is lost.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
	switch (checkedId)
	{
	case R.id.rB1:
	    if (m1.getText().toString().contentEquals(finmusician))
	    {
		Toast.makeText(getApplicationContext(), "Σωστό!",
			Toast.LENGTH_SHORT).show();
		myclick.start();
		clearradio();
		initiali();
	    }
	    else
	    {
		Toast.makeText(getApplicationContext(),
			"Λάθος από την Αρχή", Toast.LENGTH_SHORT).show();
		myrong.start();
		Class myclass;
		Intent i = null;
		try
		{
		    myclass = Class
			    .forName("com.zenlaria.singsongs.Tabmenu");
		    i = new Intent(this, myclass);
		    i.putExtra("tab", "0");
		    startActivity(i);
		}
		catch (ClassNotFoundException e)
		{
		    e.printStackTrace();
		}
	    }
	    break;
	case R.id.rB2:
	    if (m2.getText().toString().contentEquals(finmusician))
	    {
		Toast.makeText(getApplicationContext(), "Σωστό!",
			Toast.LENGTH_SHORT).show();
		myclick.start();
		clearradio();
		initiali();
	    }
	    else
	    {
		Toast.makeText(getApplicationContext(),
			"Λάθος από την Αρχή", Toast.LENGTH_SHORT).show();
		myrong.start();
		Class myclass;
		Intent i = null;
		try
		{
		    myclass = Class
			    .forName("com.zenlaria.singsongs.Tabmenu");
		    i = new Intent(this, myclass);
		    i.putExtra("tab", "0");
		    startActivity(i);
		}
		catch (ClassNotFoundException e)
		{
		    e.printStackTrace();
		}
	    }
	    break;
	case R.id.rB3:
	    if (m3.getText().toString().contentEquals(finmusician))
	    {
		Toast.makeText(getApplicationContext(), "Σωστό!",
			Toast.LENGTH_SHORT).show();
		myclick.start();
		clearradio();
		initiali();
	    }
	    else
	    {
		Toast.makeText(getApplicationContext(),
			"Λάθος από την Αρχή", Toast.LENGTH_SHORT).show();
		myrong.start();
		Class myclass;
		Intent i = null;
		try
		{
		    myclass = Class
			    .forName("com.zenlaria.singsongs.Tabmenu");
		    i = new Intent(this, myclass);
		    i.putExtra("tab", "0");
		    startActivity(i);
		}
		catch (ClassNotFoundException e)
		{
		    e.printStackTrace();
		}
	    }
	    break;
	}
    }

    private void clearradio()
    {
	m1.setChecked(false);
	m2.setChecked(false);
	m3.setChecked(false);
    }

    /**
     * The hint and link used here are those of the question most recently loaded by getque.
     */
    @Override
    public void onClick(View v)
    {
	switch (v.getId())
	{
	case R.id.iVhelp:
	    Toast.makeText(getApplicationContext(), helpsong,
		    Toast.LENGTH_SHORT).show();
	    break;
	case R.id.iVyt:
	    Intent i = new Intent(Intent.ACTION_VIEW);
	    i.setData(Uri.parse(urlstring));
	    startActivity(i);
	    break;
	}
    }

    /**
     * Finishing on pause keeps the round from resuming; opening the level again starts at question
     * 1.
     */
    @Override
    protected void onPause()
    {
	super.onPause();
	this.finish();
    }

    /**
     * Only the two sound players are held here, and both are freed.
     */
    @Override
    protected void onDestroy()
    {
	super.onDestroy();
	myclick.release();
	myrong.release();
    }
}
