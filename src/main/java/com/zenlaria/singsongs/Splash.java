/*
 * Runs the app's start screen: on launch it decides whether the bundled songs database must be
 * reinstalled, makes sure a default high-score file exists, and plays a randomly chosen song clip.
 * The reinstall decision uses a private marker file holding a version string;
 * makethefileforupdate, openfilelevelforupdate and createupdatelevelforsingsong each may set the
 * shared mastupdate flag, and onCreate tests it only after the first two have run. When the flag
 * is set, the file at DB_PATHNAME is deleted and then recreated through Databasehelper. onClick
 * dispatches on the view id; the navigation images release the player and open other activities.
 * The exit image and the back key both ask for confirmation before the player is released and the
 * activity finishes.
 */
package com.zenlaria.singsongs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class Splash extends Activity implements View.OnClickListener
{
	/**
	 * Holds the activity itself so the anonymous dialog listeners and builders below can use it as
	 * their Context.
	 */
	final Context context = this;
	ImageView slas, exit, start, settings, practice;
	MediaPlayer mylove;
	String value;
	/**
	 * Compared with the marker file's text; installs whose marker holds any other string, e.g.
	 * "02", get the database recopied once and the marker rewritten to this value.
	 */
	String updateversion = "03";
	/**
	 * Set by the marker checks and read once in onCreate to decide whether to delete and recopy
	 * the database.
	 */
	Boolean mastupdate = false;
	/**
	 * Each entry is looked up at runtime as a raw resource name, so it must match a file in the
	 * raw resources exactly.
	 */
	String[] songtoplay =
	{ "nino_tosoperipoysagapo", "argyros_na_tis_peis", "aslanidou_to_lathos", "pantelidhs_oneiro_zv",
			"remos_min_janartheis", "remos_pyrovolakis_mporei_na_bgv", "rokkos_emeina_edv", "stan_setheloedo" };
	/**
	 * Fixed location of the database file that deletedb removes before a recopy.
	 */
	private static String DB_PATHNAME = "/data/data/com.zenlaria.singsongs/databases/songs.db";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		
		// Runs first so that on a fresh install the marker is written with the current version and
		// mastupdate is already true; the read that follows then finds a matching value and does
		// not rewrite it.
		makethefileforupdate();
		openfilelevelforupdate();
		// The delete comes before the copy so no old file remains at DB_PATHNAME when
		// Databasehelper creates the database.
		if (mastupdate == true)
		{
			deletedb();
			copydatabasefromassetstomemery();

		}

		// Runs after the mastupdate test, so the flag it sets when creating the file cannot
		// trigger a database copy.
		createhiscorefile();

		slas = (ImageView) findViewById(R.id.iVsplash);
		exit = (ImageView) findViewById(R.id.iVexit);
		start = (ImageView) findViewById(R.id.iVstart);
		settings = (ImageView) findViewById(R.id.iVsettings);
		practice = (ImageView) findViewById(R.id.iVpractice);

		slas.setOnClickListener(this);
		Random r = new Random();
		// nextInt(length) yields 0 to 7 for the eight names, so every clip can be picked.
		int randomNumber = r.nextInt(songtoplay.length);
		String song = songtoplay[randomNumber];

		mylove = MediaPlayer.create(this,
				this.getResources().getIdentifier(song, "raw", this.getPackageName()));
		mylove.start();

	}

	/**
	 * Writes five descending default scores, one per line, only when highscores.ss does not exist
	 * yet; an existing file is left as it is.
	 */
	private void createhiscorefile()
	{
		String FILENAME = "highscores.ss";
		String hiscore = "100\n70\n50\n30\n10";
		Boolean fileExist = false;

		File file = getBaseContext().getFileStreamPath(FILENAME);

		try
		{
			if ((file.exists()) == true)
			{
				fileExist = true;
			}
		} catch (Exception e)
		{
			// Do nothing
		}
		if (fileExist == false)
		{
			FileOutputStream fos;

			try
			{
				mastupdate = true;
				fos = openFileOutput(FILENAME, Context.MODE_PRIVATE);

				fos.write(hiscore.getBytes());

				fos.close();

				Toast.makeText(getApplicationContext(), "Το αρχείο High Score ok!!", Toast.LENGTH_SHORT).show();

			} catch (FileNotFoundException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			}

		}
	}

	

	/**
	 * A failed createDataBase becomes an Error, which stops the app; the open and close that
	 * follow only confirm the database can be opened, and a SQLException there is passed on to the
	 * caller.
	 */
	private void copydatabasefromassetstomemery()
	{
		Databasehelper myDbHelper;
		myDbHelper = new Databasehelper(this);

		try
		{

			myDbHelper.createDataBase();
			Toast.makeText(this, "Η βάση δεδομένων είναι έτοιμη!!", Toast.LENGTH_LONG).show();

		} catch (IOException ioe)
		{

			throw new Error("Unable to create database");

		}

		try
		{

			myDbHelper.openDataBase();
			myDbHelper.close();

		} catch (SQLException sqle)
		{

			throw sqle;

		}
	}

	/**
	 * Any exception while checking or deleting the file is swallowed, so onCreate continues to the
	 * copy either way.
	 */
	private void deletedb()
	{
		try {
			File file = new File(DB_PATHNAME);
			if(file.exists())
			{
				file.delete();
			}
			}
		catch (Exception e)
		{
			//do nothing
		}		
	}

	/**
	 * Reads the whole marker, sizing the buffer with available(); the first read fills the buffer
	 * and the second returns -1, so value ends up holding the file text. If the file is missing,
	 * the exception is only logged and no update is flagged.
	 */
	private void openfilelevelforupdate()
	{
		try
		{
			FileInputStream fis = openFileInput("Updatesingsong.ss");
			int size = fis.available();
			byte[] input = new byte[size];

			// -1 represents end of the file.
			while (fis.read(input) != -1)
			{
				value = new String(input);
			}

			fis.close();

			// A mismatch flags the update and rewrites the marker, so the recopy happens once per
			// version change.
			if (value.contentEquals(updateversion) == false)
			{
				mastupdate = true;
				Toast.makeText(this, "Η βάση χρειάζεται ενημέρωση", Toast.LENGTH_LONG).show();
				createupdatelevelforsingsong();

			}
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Overwrites the marker with updateversion; MODE_PRIVATE replaces any earlier content.
	 */
	private void createupdatelevelforsingsong()
	{
		String FILENAME = "Updatesingsong.ss";
		FileOutputStream fos;
		try
		{
			mastupdate = true;
			fos = openFileOutput(FILENAME, Context.MODE_PRIVATE);

			fos.write(updateversion.getBytes());

			fos.close();

		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Creates the marker only when it is absent and treats its absence as a reason to reinstall
	 * the database.
	 */
	private void makethefileforupdate()
	{
		String FILENAME = "Updatesingsong.ss";
		FileOutputStream fos;
		try
		{
			File file = getBaseContext().getFileStreamPath(FILENAME);

			if (file.exists() == false)
			{
				mastupdate = true;
				fos = openFileOutput(FILENAME, Context.MODE_PRIVATE);

				fos.write(updateversion.getBytes());

				fos.close();

				Toast.makeText(getApplicationContext(), "Δημιουργία αρχείου για update!!!", Toast.LENGTH_SHORT).show();

			}
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Intercepting the back key and returning true stops the default finish; every other key goes
	 * to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (KeyEvent.KEYCODE_BACK == keyCode)
		{

			// Let's create the Dialog here
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

			// set title
			alertDialogBuilder.setTitle("Έξοδος");

			// set dialog message
			alertDialogBuilder.setMessage("Δεν υπάρχουν αντίο στο δρόμο μας μόνο κάποιες στιγμές χωρισμού...")
					.setCancelable(false).setIcon(R.drawable.ic_launcher)
					.setPositiveButton("Ναι", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int id)
						{
							// The player is released before finishing so the clip stops along with
							// the screen.
							mylove.release();
							Splash.this.finish();

						}
					}).setNegativeButton("Οχι", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int id)
						{

							// Cancelling only closes the dialog; the activity and the music keep
							// running.
							dialog.cancel();
						}
					});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
			return true;

		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
		
		case R.id.iVexit:

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

			// set title
			alertDialogBuilder.setTitle("Ενα δώρο για σένα...");

			// set dialog message
			alertDialogBuilder.setMessage("Ακόμα σε ζητώ και σε θέλω πιο πολύ...").setCancelable(false)
					.setIcon(R.drawable.ic_launcher).setPositiveButton("Ναι", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int id)
						{
							mylove.release();
							Splash.this.finish();
						}
					}).setNegativeButton("Όχι", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int id)
						{

							dialog.cancel();
						}
					});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
			break;
			
		case R.id.iVpractice:

			try
			{
				// The player is released before leaving, so the clip stops when the next screen
				// opens; the target class is resolved by its full name and gets a "tab" extra of
				// "0".
				mylove.release();
				Class myclass = Class.forName("com.zenlaria.singsongs.Practice");
				Intent i = new Intent(Splash.this, myclass);
				i.putExtra("tab", "0");
				startActivity(i);
			} catch (ClassNotFoundException e)
			{
				e.printStackTrace();
			}

			break;
			
		case R.id.iVstart:

			try
			{
				mylove.release();
				Class myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
				Intent i = new Intent(Splash.this, myclass);
				i.putExtra("tab", "0");
				startActivity(i);
			} catch (ClassNotFoundException e)
			{
				e.printStackTrace();
			}

			break;

		case R.id.iVsettings:

			try
			{
				mylove.release();
				Class myclass = Class.forName("com.zenlaria.singsongs.Settings");
				Intent i = new Intent(Splash.this, myclass);
				i.putExtra("tab", "0");
				startActivity(i);
			} catch (ClassNotFoundException e)
			{
				e.printStackTrace();
			}

			break;
		
		// Clicks on the splash image are accepted but do nothing.
		case R.id.iVsplash:

			break;

		}

	}

}
