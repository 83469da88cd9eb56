/*
 * Tests the three buttons of Settings. Scores shows highscores.ss as the dialog message, and its
 * negative button rewrites the five scores as zeros. Levels writes all 33 level names with its
 * negative button, or keeps only Level1 with its positive one. Songs lists every row of songs.db
 * as number, singer and title, and tapping a row opens its link.
 */
package com.zenlaria.singsongs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsTest extends AppTest {

	/**
	 * A fresh Settings is built each time, so the dialog from the click is the latest one.
	 */
	Settings settings(int button) {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		settings.findViewById(button).performClick();
		return settings;
	}

	@Test
	public void scoresShowsTheStoredFiveAndClearWritesZeros() throws Exception {
		write("highscores.ss", "100\n70\n55\n30\n10");
		settings(R.id.iVscore);
		// The message is the file's text exactly as stored.
		assertEquals("100\n70\n55\n30\n10", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("0\n0\n0\n0\n0", read("highscores.ss"));

		// An empty file shows no scores, and Clear writes them anew.
		write("highscores.ss", "");
		settings(R.id.iVscore);
		// Even an empty file gives five zeros after Clear.
		assertEquals("", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("0\n0\n0\n0\n0", read("highscores.ss"));
	}

	/** How many rows of each menu show the unlocked icon. */
	String unlockedRows() {
		// Holds one count per menu, for example "1 0 0 " when only Level1 is named.
		String counts = "";
		for (Class<? extends ListActivity> type : MENUS) {
			ListActivity menu = Robolectric.buildActivity(type).setup().get();
			int unlocked = 0;
			for (int k = 0; k < 11; k++) {
				unlocked += icon(row(menu, k)) == R.drawable.unlock ? 1 : 0;
			}
			counts += unlocked + " ";
		}
		return counts;
	}

	@Test
	public void levelsLocksAllButTheFirstOrOpensAll() throws Exception {
		settings(R.id.iVlevels);
		answer(DialogInterface.BUTTON_NEGATIVE);
		// The file holds 33 comma-separated names, one per level.
		assertEquals(33, read("Levels.ss").split(",").length);
		assertEquals("11 11 11 ", unlockedRows());

		settings(R.id.iVlevels);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Level1", read("Levels.ss"));
		// Only the easy menu's first row shows unlocked; the medium and hard menus show no
		// unlocked row, their first rows included.
		assertEquals("1 0 0 ", unlockedRows());
	}

	@Test
	public void songsListsEveryRowAndATapOpensItsLink() throws Exception {
		List<String[]> rows = copySongs();
		Settings settings = settings(R.id.iVsongs);
		ListView list = settings.findViewById(R.id.lVsongs);
		assertEquals(rows.size(), list.getAdapter().getCount());
		for (int k = 0; k < rows.size(); k++) {
			// Items are numbered from 1, so row 0 shows as "1 singer-title".
			assertEquals((k + 1) + " " + rows.get(k)[1] + "-" + rows.get(k)[2], list.getAdapter().getItem(k));
		}
		// The last row is tapped so the position is checked against the link at the list's end.
		int position = rows.size() - 1;
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Intent link = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(rows.get(position)[3], link.getDataString());
	}
}
