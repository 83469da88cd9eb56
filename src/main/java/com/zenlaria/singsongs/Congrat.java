/*
 * Shows a level-complete screen: it plays a sound, adds the finished level's name to a private
 * file of comma-separated unlocked levels, and after seven seconds opens the tab menu. The "level"
 * and "tab" extras come from the starting intent, and the tab is passed on to the menu. onPause
 * releases the player and finishes, so this screen is never returned to.
 */
package com.zenlaria.singsongs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class Congrat extends Activity{
	TextView mylevelview ;
	MediaPlayer mylove ;
	String mylevel = "" ;
	String value = "" ;
	String mytab = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras are read before super.onCreate; they are only used later, by addtofile and
		// the timer thread.
		Intent intent = getIntent();
		mylevel = intent.getStringExtra("level");
		mytab = intent.getStringExtra("tab");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.congrat);
		mylevelview = (TextView) findViewById(R.id.tVlevel);
		mylove = MediaPlayer.create(this, R.raw.next);
		mylove.start();
		addtofile();
		mylevel.contentEquals("Level34");
		
		// The finally block means an interrupted sleep still leads to the menu.
		Thread timer = new Thread() { 

			@Override
			public void run() {
				try {
					sleep(7000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					try {
						Class<?> myclass;
						myclass = Class.forName("com.zenlaria.singsongs.Tabmenu");
						Intent i = new Intent(Congrat.this, myclass);
						i.putExtra("tab", mytab) ;
						startActivity(i);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
			} 
		}; 
		timer.start(); 
		
		
	}


	/**
	 * Reads the whole file into value, then appends mylevel only if it is not already listed. When
	 * the file does not exist yet, value stays empty and the written file becomes ",Level2", whose
	 * split yields an empty first entry.
	 */
	private void addtofile() {
		try {
			FileInputStream fis = openFileInput("Levels.ss");
			// available() sizes the buffer to the file's remaining bytes, so one read normally
			// takes it all.
			byte[] input = new byte[fis.available()];
			while (fis.read(input) > 0) {
				value += new String(input);
			}
			fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			// Whole names are compared, so "Level20" in the file does not block "Level2". The file
			// is rewritten in full with the new name appended.
			if(!Arrays.asList(value.split(",")).contains(mylevel)){
				String unlockedlevels = value + "," + mylevel;
				FileOutputStream fos = openFileOutput("Levels.ss",Context.MODE_PRIVATE);
				fos.write(unlockedlevels.getBytes());
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// The player is released here rather than in onDestroy because finish follows at once.
		mylove.release();
		finish();
	}
}
