package com.zenlaria.singsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The host's setup for the app's tests, the app's private files, its songs and its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** The level menus, by tab. */
	static final List<Class<? extends ListActivity>> MENUS = List.of(Listactivity_1.class, Menumedium.class, Menuhard.class);

	Context app = RuntimeEnvironment.getApplication();

	/**
	 * Every source gets a 1000 ms duration and no preparation delay, so isPlaying holds straight
	 * after a start.
	 */
	@Before
	public void host() {
		// Robolectric plays media only where it has media info for it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	String read(String name) throws IOException {
		FileInputStream in = app.openFileInput(name);
		// This decodes with the default charset, the same one write encodes with, so text
		// round-trips.
		String text = new String(in.readAllBytes());
		in.close();
		return text;
	}

	void write(String name, String text) throws IOException {
		// MODE_PRIVATE replaces the file's content instead of appending to it.
		FileOutputStream out = app.openFileOutput(name, Context.MODE_PRIVATE);
		out.write(text.getBytes());
		out.close();
	}

	/** Copies songs.db with the app's Databasehelper and gives its rows: question, singer, title, link. */
	List<String[]> copySongs() throws IOException {
		new Databasehelper(app).createDataBase();
		UseSongDataBase db = new UseSongDataBase(app).open();
		List<String[]> rows = new ArrayList<>();
		for (int k = 0; k < db.howmanyrecords(); k++) {
			// Fields are joined by a tab followed by "sdf"; the regex \t matches that tab.
			rows.add(db.getsongdetails(k).split("\\tsdf"));
		}
		db.close();
		return rows;
	}

	/** Presses a button of the dialog shown last. */
	void answer(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		// This runs the work the click posted, so its effects land before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses and lets go of Back, as a user does: the screen asks first and stays open. */
	void back(Activity screen) {
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(screen.isFinishing());
	}

	/** The question that a quiz shows. */
	String question(Activity quiz) {
		return ((TextView) quiz.findViewById(R.id.tVque)).getText().toString();
	}

	/** The quiz shows three distinct singers, the row's among them: gives its choice, or another one. */
	RadioButton choice(Activity quiz, String[] row, boolean right) {
		List<RadioButton> choices = List.of(quiz.findViewById(R.id.rB1), quiz.findViewById(R.id.rB2), quiz.findViewById(R.id.rB3));
		List<String> names = new ArrayList<>();
		for (RadioButton choice : choices) {
			names.add(choice.getText().toString());
		}
		// The message lists the names when two buttons share a singer.
		assertEquals(names.toString(), 3, new HashSet<>(names).size());
		int singer = names.indexOf(row[1]);
		assertTrue(names + " " + row[1], singer >= 0);
		// The next button, wrapping from 2 to 0, is a wrong answer because the names are distinct.
		return choices.get(right ? singer : (singer + 1) % 3);
	}

	/** Help shows the row's title, and the video icon opens its link. */
	void helpAndVideo(Activity quiz, String[] row) {
		quiz.findViewById(R.id.iVhelp).performClick();
		assertEquals(row[2], ShadowToast.getTextOfLatestToast());
		quiz.findViewById(R.id.iVyt).performClick();
		Intent video = shadowOf(quiz).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals(row[3], video.getDataString());
	}

	View row(ListActivity menu, int position) {
		// A null convertView makes the adapter build a fresh row.
		return menu.getListAdapter().getView(position, null, menu.getListView());
	}

	int icon(View row) {
		// This gives the resource id the drawable came from, to compare with R.drawable.lock or
		// unlock.
		return shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
	}
}
