/*
 * Runs one ten-question quiz round. getsingers loads each song row's answer name into music and
 * musicians. initiali then picks an unasked question, getsmusicians puts its correct name on a
 * random radio button, and getothersmusicians fills the other two buttons with different names. A
 * radio choice is checked against finmusician: a right one plays a click and calls initiali again,
 * and a wrong one plays a second sound and starts Tabmenu. After the tenth right answer, initiali
 * starts Congrat with the next level's name; onPause finishes the activity, so leaving it in any
 * way ends the round.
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

public class Level8 extends Activity implements
		android.widget.RadioGroup.OnCheckedChangeListener, View.OnClickListener
{
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    WebView ourbro;
    /**
     * num is the question shown, 1 to 10, and reaching 11 means the round is won; roll is the
     * index 0 to 9 into arque of the current question; wa is reused as a random index by both
     * answer-filling methods.
     */
    int num, roll, wa;
    RadioGroup selection;
    RadioButton m1, m2, m3;
    TextView que, level, numque;
    Random generator = new Random();
    ImageView help, youtub;
    String urlstring = "";
    MediaPlayer mylove, myclick, myrong, clap, rip;
    /**
     * The three button labels; getsmusicians empties them before each question, and
     * getothersmusicians writes only into slots that are still empty.
     */
    String[] sel =
    { "", "", "" };

    // booked col (i,0) booked rows (index i, value index stored value
    // songsanswered[i]="content of row selected")
    // use array to reserve selected questions
    String[] songsanswered =
    { "", "", "", "", "", "", "", "", "", "", "" };
    // stores the value of the article that is the correct answer
    String finmusician = "";
    String helpsong = "";
    /**
     * Row ids passed to UseSongDataBase.getsongdetails, one per question; a roll of 3, for
     * example, reads row 52.
     */
    int[] arque =
    { 49, 50, 51, 52, 53, 54, 55, 56, 57, 58 };
    /**
     * Both arrays get field 1 of each row in getsingers and are indexed like arque: musicians
     * supplies the correct answer for a roll and music the pool of other names.
     */
    String[] music =
    { "", "", "", "", "", "", "", "", "", "" }, musicians =
    { "", "", "", "", "", "", "", "", "", "" };
    private AdView adView;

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
	level.setText("Ερωτεύθηκα");
	// num starts at 0 so the first initiali call shows question 1; getsingers must run before
	// initiali because the answer buttons read music and musicians.
	num = 0;
	// The song is looked up by resource name at run time and released in onPause.
	mylove = MediaPlayer.create(this, getResources().getIdentifier(
		"remos_min_janartheis", "raw", getPackageName()));
	getsingers();
	initiali();
    }

    private void getsongifexits()
    {
	boolean playsong = false;
	String song = "";
	if (playsong)
	{
	    mylove.release();
	    mylove = MediaPlayer.create(this, getResources().getIdentifier(
		    song, "raw", getPackageName()));
	    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
		    this);
	    // set title
	    alertDialogBuilder.setTitle("Ενα δώρο για σένα!!");
	    // set dialog message
	    alertDialogBuilder
		    .setMessage("Θες να ακούσεις το τραγούδι;")
		    .setInverseBackgroundForced(true)
		    .setIcon(R.drawable.ic_launcher)
		    .setCancelable(false)
		    .setPositiveButton("Ναι",
			    new DialogInterface.OnClickListener()
			    {
				public void onClick(DialogInterface dialog,
					int id)
				{
				    mylove.start();
				}
			    })
		    .setNegativeButton("Όχι",
			    new DialogInterface.OnClickListener()
			    {
				public void onClick(DialogInterface dialog,
					int id)
				{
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
     * Opens the database once, reads all ten rows and keeps field 1 of each; a row that splits
     * into fewer than two fields throws at lines[1].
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
     * Advances to the next question and sets up its three answers; called once from onCreate and
     * again after each right answer.
     */
    private void initiali()
    {
	num = num + 1;
	numque.setText("Ερώτηση " + num + " / 10");
	// congrat
	if (num == 11)
	{
	    // After ten right answers, Congrat is started with the name of the following level and tab
	    // "0"; the class is looked up by name, so a failed lookup only prints a stack trace.
	    Class myclass;
	    Intent i = null;
	    try
	    {
		myclass = Class
			.forName("com.zenlaria.singsongs.Congrat");
		i = new Intent(this, myclass);
		i.putExtra("level", "Level9");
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
	    // Draws question indices until one whose text is not yet in songsanswered; as long as the
	    // ten question texts differ, an unused one exists for each of the ten questions, but every
	    // retry reopens the database through getque.
	    while (fl1)
	    {
		roll = generator.nextInt(10);
		getque(roll);
		// check if answer is new question
		k = 1;
		fl = false;
		// Checks slots 0 to num-1, and slot 0 always stays empty: for question 3 the scan compares
		// slots 0, 1 and 2, ends with k = 4, and the new text goes into slot 3, which is why the
		// array holds eleven entries.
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
		    // Storing the text ends the outer loop; que, helpsong and urlstring already hold this
		    // question's fields from the last getque call.
		    songsanswered[k - 1] = que.getText().toString();
		    fl1 = false;
		}
	    }
	}
	// The correct answer must be placed first, because getothersmusicians fills only the slots
	// getsmusicians left empty and skips names already shown.
	getsmusicians(roll);
	getothersmusicians(0);
	getsongifexits();
    }

    /**
     * Picks random names from music until it finds two that differ from all three current labels,
     * then writes them into the empty slots in order. For example, with the correct answer in slot
     * 1, the first pick goes to slot 0 and the second to slot 2. The ten rows must hold at least
     * three different names, or this loop does not end.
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
		// Empty slots are compared too, so an empty name in music is never chosen.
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
     * Clears the three labels, puts musicians[i] on a random button (0 to 2) and keeps it in
     * finmusician for the check in onCheckedChanged.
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
     * Loads row arque[i] and splits it on a tab followed by "sdf": field 0 becomes the question
     * text, field 2 the hint for the help icon and field 3 the link for the video icon, so each
     * row needs at least four fields.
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
     * The three cases differ only in which button is read. A right choice unchecks the buttons
     * before initiali relabels them; a wrong one starts Tabmenu on tab "0", and the onPause that
     * follows finishes this round.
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

    /**
     * Unchecks all three buttons so the next question starts with no selection.
     */
    private void clearradio()
    {
	m1.setChecked(false);
	m2.setChecked(false);
	m3.setChecked(false);
    }

    /**
     * The help icon shows the current question's hint in a toast; the video icon hands its link to
     * whatever app handles ACTION_VIEW.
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
     * Finishing on every pause means any new screen, Congrat or Tabmenu included, ends the round;
     * the song player is released here rather than in onDestroy.
     */
    @Override
    protected void onPause()
    {
	super.onPause();
	mylove.release();
	this.finish();
    }

    /**
     * The two feedback players are released only when the activity is destroyed.
     */
    @Override
    protected void onDestroy()
    {
	super.onDestroy();
	myclick.release();
	myrong.release();
    }
}
