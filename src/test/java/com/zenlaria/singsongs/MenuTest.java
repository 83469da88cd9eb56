/*
 * Tests Tabmenu and the three level menus. Each menu lists 11 numbered levels and shows a row
 * unlocked when Levels.ss names its level. Tapping an openable row starts the activity named after
 * the level, with that name in "listitem"; tapping a locked row starts nothing. Levels.ss is
 * rewritten before each menu is built, so the menu shows that file's state.
 */
package com.zenlaria.singsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TabHost;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MenuTest extends AppTest {

	/** Robolectric creates no tab content, so this gives the Intent of the chosen tab. */
	Intent chosenTab(Intent toTabmenu) {
		// The current tab spec is the one Tabmenu chose from the "tab" extra, and its content is
		// the Intent added for that tab.
		TabHost host = Robolectric.buildActivity(Tabmenu.class, toTabmenu).setup().get().getTabHost();
		return shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
	}

	@Test
	public void startOpensTheEasyTabAndTheExtraChoosesTheOthers() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.findViewById(R.id.iVstart).performClick();
		// Start passes tab "0", so the chosen tab is the easy menu.
		Intent easy = chosenTab(shadowOf(splash).getNextStartedActivity());
		assertEquals(Listactivity_1.class.getName(), easy.getComponent().getClassName());
		// Building the easy menu from that Intent checks that it starts from it without failing.
		Robolectric.buildActivity(Listactivity_1.class, easy).setup();

		Intent medium = chosenTab(new Intent(app, Tabmenu.class).putExtra("tab", "1"));
		assertEquals(Menumedium.class.getName(), medium.getComponent().getClassName());
		Intent hard = chosenTab(new Intent(app, Tabmenu.class).putExtra("tab", "2"));
		assertEquals(Menuhard.class.getName(), hard.getComponent().getClassName());
	}

	/** Whether a tap on the row opens its level, checked against the level's name. */
	boolean opens(ListActivity menu, int position, String level) {
		// Returns false when the tap starts nothing, which is how a locked row shows.
		menu.getListView().performItemClick(row(menu, position), position, position);
		Intent started = shadowOf(menu).getNextStartedActivity();
		if (started == null) {
			return false;
		}
		// Level activities are named after the level, for example com.zenlaria.singsongs.Level12.
		assertEquals("com.zenlaria.singsongs." + level, started.getComponent().getClassName());
		assertEquals(level, started.getStringExtra("listitem"));
		return true;
	}

	void checkMenu(Class<? extends ListActivity> type, int first) throws Exception {
		// Only the second level of this menu is named in the file besides Level1.
		write("Levels.ss", "Level1,Level" + (first + 1));
		ListActivity menu = Robolectric.buildActivity(type).setup().get();
		assertEquals(11, menu.getListAdapter().getCount());
		for (int k = 0; k < 11; k++) {
			// Labels start with the level number and a dot, for example "12." for the medium
			// menu's first item.
			assertTrue(menu.getListAdapter().getItem(k).toString().startsWith((first + k) + "."));
		}
		// Row 1 is the level named in the file and row 2 is not; row 0 opens even when the file
		// does not name it, as with Level12 or Level23.
		assertEquals(R.drawable.unlock, icon(row(menu, 1)));
		assertEquals(R.drawable.lock, icon(row(menu, 2)));
		assertTrue(opens(menu, 0, "Level" + first));
		assertTrue(opens(menu, 1, "Level" + (first + 1)));
		assertTrue(!opens(menu, 2, "Level" + (first + 2)));

		// Back on a menu starts Splash.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Splash.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachMenuListsItsLevelsOpensTheUnlockedOnesAndGoesBack() throws Exception {
		Robolectric.buildActivity(Listactivity_1.class).setup();
		// Building the easy menu leaves Levels.ss holding just Level1, which checkMenu then
		// overwrites.
		assertEquals("Level1", read("Levels.ss"));
		checkMenu(Listactivity_1.class, 1);
		checkMenu(Menumedium.class, 12);
		checkMenu(Menuhard.class, 23);
	}

	@Test
	public void aLevelIsUnlockedOnlyByItsWholeName() throws Exception {
		// "Level20" and "Level33" contain "Level2" and "Level3" as substrings, yet rows 1 and 2 of
		// the easy menu must stay locked.
		write("Levels.ss", "Level1,Level20,Level33");
		ListActivity easy = Robolectric.buildActivity(Listactivity_1.class).setup().get();
		assertEquals(R.drawable.lock, icon(row(easy, 1)));
		assertEquals(R.drawable.lock, icon(row(easy, 2)));
		assertTrue(!opens(easy, 1, "Level2"));
	}

	@Test
	public void anEmptyLevelsFileLeavesEachMenuLockedButItsFirstRow() throws Exception {
		// The file is emptied again before each menu k is built; that menu's first level is 1 +
		// 11k, that is 1, 12 and 23.
		for (int k = 0; k < 3; k++) {
			write("Levels.ss", "");
			ListActivity menu = Robolectric.buildActivity(MENUS.get(k)).setup().get();
			assertEquals(R.drawable.lock, icon(row(menu, 1)));
			assertTrue(opens(menu, 0, "Level" + (1 + 11 * k)));
		}
	}
}
