/*
 * Tests Splash, the launch screen. On first launch it writes "03" to Updatesingsong.ss and five
 * default scores to highscores.ss, and copies songs.db. A stored version that differs makes it
 * copy the database again. Its buttons open the menu, practice and settings, and both Exit and
 * Back ask before finishing.
 */
package com.zenlaria.singsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTest {

	int songs() {
		// Counts rows through UseSongDataBase, opened on the copied file.
		UseSongDataBase db = new UseSongDataBase(app).open();
		int n = db.howmanyrecords();
		db.close();
		return n;
	}

	@Test
	public void firstLaunchWritesFilesAndCopiesTheDatabase() throws Exception {
		Robolectric.buildActivity(Splash.class).setup();
		assertEquals("03", read("Updatesingsong.ss"));
		assertEquals("100\n70\n50\n30\n10", read("highscores.ss"));
		assertEquals(323, songs());

		// A later launch whose stored version differs copies the database again.
		app.getDatabasePath("songs.db").delete();
		write("Updatesingsong.ss", "02");
		Robolectric.buildActivity(Splash.class).setup();
		assertEquals("03", read("Updatesingsong.ss"));
		assertEquals(323, songs());
	}

	Splash clickAndCheck(int button, Class<?> screen) {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.findViewById(button).performClick();
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// Every button passes tab "0".
		assertEquals("0", started.getStringExtra("tab"));
		return splash;
	}

	@Test
	public void splashPlaysASongAndItsButtonsWork() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertTrue(splash.mylove.isPlaying());
		clickAndCheck(R.id.iVstart, Tabmenu.class);
		clickAndCheck(R.id.iVpractice, Practice.class);
		clickAndCheck(R.id.iVsettings, Settings.class);

		splash.findViewById(R.id.iVexit).performClick();
		// The negative button keeps the screen open; Back then asks the same way, and the positive
		// button finishes it.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(!splash.isFinishing());
		back(splash);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(splash.isFinishing());
	}
}
