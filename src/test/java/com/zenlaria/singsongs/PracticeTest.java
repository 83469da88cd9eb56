/*
 * Tests Practice, the open quiz over all songs. A wrong answer costs 5 points and keeps the same
 * question, while a right one adds 10 and moves on. A question whose title contains a listed song
 * offers that song in a dialog. Back asks first, and confirming places the score among the five
 * lines of highscores.ss in descending order, dropping the lowest.
 */
package com.zenlaria.singsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class PracticeTest extends AppTest {

	static final List<String> GIFTS = List.of("Μην ξαναρθείς", "Σε θέλω εδώ", "Τόσο περίπου σ αγαπώ", "Το λάθος",
			"Έμεινα εδώ", "Όνειρο ζω");

	/**
	 * row[2] is the title, and it counts as a gift when it contains any listed title.
	 */
	boolean gift(String[] row) {
		return GIFTS.stream().anyMatch(row[2]::contains);
	}

	Map<String, String[]> rows = new HashMap<>();

	/**
	 * songs.db is copied and each row is keyed by its question before the screen is built, so a
	 * shown question can find its row.
	 */
	Practice practice() throws Exception {
		for (String[] row : copySongs()) {
			rows.put(row[0], row);
		}
		return Robolectric.buildActivity(Practice.class).setup().get();
	}

	@Test
	public void practiceScoresAnswersHelpsAndOffersGifts() throws Exception {
		Practice practice = practice();
		String[] row = rows.get(question(practice));
		helpAndVideo(practice, row);

		choice(practice, row, false).performClick();
		// One wrong answer from the start gives -5.
		assertEquals(-5, practice.score);
		assertEquals(row[0], question(practice));
		assertTrue(practice.myrong.isPlaying());

		// Right answers go on to new questions, and one that names a bundled song offers it.
		Dialog shown = ShadowAlertDialog.getLatestDialog();
		Set<String> asked = new HashSet<>(List.of(row[0]));
		// Loops until at least two distinct questions have come and the current one is a gift; k
		// counts right answers and is capped below 1000.
		for (int k = 1; asked.size() < 2 || !gift(row); k++) {
			assertTrue(k < 1000);
			choice(practice, rows.get(question(practice)), true).performClick();
			// After k right answers the score is 10k - 5, for example 15 after two.
			assertEquals(10 * k - 5, practice.score);
			row = rows.get(question(practice));
			asked.add(row[0]);
			// A new dialog must appear exactly when the new question is a gift.
			assertEquals(gift(row), shown != ShadowAlertDialog.getLatestDialog());
			shown = ShadowAlertDialog.getLatestDialog();
		}
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(practice.mylove.isPlaying());
	}

	String saveOnBack(Practice practice) throws Exception {
		write("highscores.ss", "100\n70\n50\n30\n10");
		back(practice);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(practice.isFinishing());
		return read("highscores.ss");
	}

	@Test
	public void backSavesTheScoreAtItsPlace() throws Exception {
		Practice practice = practice();
		// Six right answers give 60, which goes between 70 and 50 and pushes 10 out.
		for (int k = 0; k < 6; k++) {
			choice(practice, rows.get(question(practice)), true).performClick();
		}
		assertEquals("100\n70\n60\n50\n30", saveOnBack(practice));
	}

	@Test
	public void aScoreAboveAllComesFirstAndOneBelowAllIsLeftOut() throws Exception {
		Practice practice = practice();
		// Setting the score directly tests both ends of the order.
		practice.score = 120;
		assertEquals("120\n100\n70\n50\n30", saveOnBack(practice));
		// A new screen is needed because the first one has finished.
		practice = Robolectric.buildActivity(Practice.class).setup().get();
		practice.score = 5;
		assertEquals("100\n70\n50\n30\n10", saveOnBack(practice));
	}
}
