/*
 * Tests Congrat, the screen shown after a level's last right answer. It plays a song and appends
 * the passed level's name to Levels.ss unless that exact name is already there. After a pause on
 * its own thread, it opens Tabmenu at the tab it was given. The tests find that thread among the
 * live threads by its enclosing class, then join it or interrupt it to end the pause at once.
 */
package com.zenlaria.singsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CongratTest extends AppTest {

	/**
	 * "level" is the name to record and "tab" is the tab Tabmenu opens; setup() runs create, start
	 * and resume, so the song and the file write are done on return.
	 */
	Congrat congrat(String level, String tab) {
		Intent passed = new Intent(app, Congrat.class).putExtra("level", level).putExtra("tab", tab);
		return Robolectric.buildActivity(Congrat.class, passed).setup().get();
	}

	/** Congrat's timer, the thread that opens the menu after the pause. */
	Thread timer() {
		// A thread class declared inside Congrat reports it as its enclosing class; if no such
		// thread is alive this returns null, so call it only after congrat().
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getEnclosingClass() == Congrat.class) {
				return thread;
			}
		}
		return null;
	}

	@Test
	public void congratPlaysRecordsTheLevelAndReturnsToItsTabWhereItIsUnlocked() throws Exception {
		write("Levels.ss", "Level1,Level12");
		Congrat congrat = congrat("Level13", "1");
		assertTrue(congrat.mylove.isPlaying());
		assertEquals("Level1,Level12,Level13", read("Levels.ss"));

		// Joining waits out the whole pause, so the started intent is ready to read.
		timer().join();
		Intent menu = shadowOf(congrat).getNextStartedActivity();
		assertEquals(Tabmenu.class.getName(), menu.getComponent().getClassName());
		assertEquals("1", menu.getStringExtra("tab"));
		// Level13 is row 1 of the medium menu, which holds levels 12 to 22.
		ListActivity medium = Robolectric.buildActivity(Menumedium.class).setup().get();
		assertEquals(R.drawable.unlock, icon(row(medium, 1)));
	}

	/** Ends the pause at once, as the timer does when it is interrupted. */
	void passAgain(String level) throws Exception {
		congrat(level, "0");
		Thread timer = timer();
		timer.interrupt();
		timer.join();
	}

	@Test
	public void congratAddsALevelOnceAndMatchesWholeNames() throws Exception {
		// Level24 is in the file so that a substring match on "Level2" would wrongly find it.
		write("Levels.ss", "Level1,Level24");
		passAgain("Level2");
		assertEquals("Level1,Level24,Level2", read("Levels.ss"));
		passAgain("Level24");
		passAgain("Level2");
		assertEquals("Level1,Level24,Level2", read("Levels.ss"));

		// With an empty file the name is still appended after a comma, giving ",Level2".
		write("Levels.ss", "");
		passAgain("Level2");
		assertEquals(",Level2", read("Levels.ss"));
	}
}
