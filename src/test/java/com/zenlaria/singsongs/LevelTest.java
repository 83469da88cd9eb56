/*
 * Drives every level screen through its menu. open() maps level n to its menu and row, taps the
 * row and builds whatever activity the started intent names, so the test follows the menu's choice
 * of class. The main test unlocks all 33 levels and reads each level's question positions from its
 * arque field. It then answers ten questions right, checking help, video and gift dialogs along
 * the way. Last, it reopens the level to check that a wrong answer returns to the menu and that
 * destroying the screen releases its players.
 */
package com.zenlaria.singsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class LevelTest extends AppTest {

	/** The bundled songs that each level offers, by title. */
	static final Map<Integer, List<String>> GIFTS = Map.of(
			2, List.of("Μπορεί να βγω", "Να της πεις"),
			3, List.of("Όνειρο ζω", "Έμεινα εδώ", "Ωρες ώρες"),
			13, List.of("Το λάθος"),
			33, List.of("Μην ξαναρθείς", "Δεν θέλω επαφή", "Σε θέλω εδώ", "Τόσο περίπου σ αγαπώ", "Το λάθος",
					"Έμεινα εδώ", "Όνειρο ζω"));

	/** Opens level n with a tap on its row of its menu. */
	ActivityController<? extends Activity> open(int n) throws Exception {
		// Each menu holds 11 levels, so level n sits on menu (n - 1) / 11 at row (n - 1) % 11;
		// level 13, for example, gives menu 1 (medium) and row 1.
		ListActivity menu = Robolectric.buildActivity(MENUS.get((n - 1) / 11)).setup().get();
		int position = (n - 1) % 11;
		// row() builds the row's view so the item click has a view to pass to the menu's listener.
		menu.getListView().performItemClick(row(menu, position), position, position);
		Intent toLevel = shadowOf(menu).getNextStartedActivity();
		assertEquals("Level" + n, toLevel.getStringExtra("listitem"));
		// The class is loaded by the name the menu put in the intent, and the intent is passed on
		// so the screen gets its "listitem" extra.
		Class<?> type = Class.forName(toLevel.getComponent().getClassName());
		return Robolectric.buildActivity(type.asSubclass(Activity.class), toLevel).setup();
	}

	MediaPlayer player(Activity level, String name) throws Exception {
		// getDeclaredField finds only fields declared in the level's own class, so each level
		// class must declare the named player itself.
		return (MediaPlayer) level.getClass().getDeclaredField(name).get(level);
	}

	@Test
	public void everyLevelOpensFromItsMenuAsksItsTenQuestionsAndEnds() throws Exception {
		List<String[]> songs = copySongs();
		List<String> all = new ArrayList<>();
		for (int n = 1; n <= 33; n++) {
			all.add("Level" + n);
		}
		// Naming every level unlocks every row, so each level opens from its menu.
		write("Levels.ss", String.join(",", all));

		for (int n = 1; n <= 33; n++) {
			String tab = "" + (n - 1) / 11;
			// This is the last dialog before the level opens; a different latest dialog afterwards
			// means the level offered a song.
			Dialog offered = ShadowAlertDialog.getLatestDialog();
			Activity level = open(n).get();
			Map<String, String[]> rows = new HashMap<>();
			// arque holds row positions in songs.db; keying those rows by question text lets the
			// shown question find its row.
			for (int position : (int[]) level.getClass().getDeclaredField("arque").get(level)) {
				rows.put(songs.get(position)[0], songs.get(position));
			}
			Set<String> asked = new HashSet<>();
			for (int q = 1; q <= 10; q++) {
				assertEquals("Ερώτηση " + q + " / 10", ((TextView) level.findViewById(R.id.tVnumque)).getText().toString());
				String question = question(level);
				String[] row = rows.get(question);
				assertNotNull("Level" + n + " asks " + question, row);
				// add returns false on a repeat, so no question may come twice within a level.
				assertTrue("Level" + n + " asks again " + question, asked.add(question));
				RadioButton right = choice(level, row, true);
				helpAndVideo(level, row);

				// A question is a gift when its title contains one of the level's listed titles;
				// levels missing from GIFTS offer none.
				boolean gift = GIFTS.getOrDefault(n, List.of()).stream().anyMatch(row[2]::contains);
				assertEquals("Level" + n + " offers " + row[2], gift, ShadowAlertDialog.getLatestDialog() != offered);
				if (gift) {
					offered = ShadowAlertDialog.getLatestDialog();
					answer(DialogInterface.BUTTON_POSITIVE);
					assertTrue(player(level, "mylove").isPlaying());
				}

				right.performClick();
				assertTrue(player(level, "myclick").isPlaying());
				Intent next = shadowOf(level).getNextStartedActivity();
				// Only the tenth right answer starts Congrat, with the next level's name and this
				// level's tab. For example, Level11 passes "Level12" and tab "0".
				if (q < 10) {
					assertNull(next);
				} else {
					assertEquals(Congrat.class.getName(), next.getComponent().getClassName());
					assertEquals("Level" + (n + 1), next.getStringExtra("level"));
					assertEquals(tab, next.getStringExtra("tab"));
				}
			}

			// A wrong answer goes back to the level's menu, and the level, once left, frees its sounds.
			ActivityController<? extends Activity> left = open(n);
			level = left.get();
			String[] row = rows.get(question(level));
			// With right false, choice() picks the next of the three distinct buttons, which never
			// holds the row's singer.
			choice(level, row, false).performClick();
			Intent menu = shadowOf(level).getNextStartedActivity();
			assertEquals(Tabmenu.class.getName(), menu.getComponent().getClassName());
			assertEquals(tab, menu.getStringExtra("tab"));
			// Taking the screen through pause, stop and destroy is what must release its players,
			// shown by the ShadowMediaPlayer state END.
			left.pause().stop().destroy();
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player(level, "myclick")).getState());
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player(level, "myrong")).getState());
		}
	}
}
