/*
 * Finds the launcher activity through the package manager's launch intent and builds it with
 * setup(). It then prints the screen's view tree, the toasts shown, whether the song plays, every
 * file in the app's files directory and the row count of songs.db. print walks the views
 * depth-first, indenting two more spaces per level and naming each by class, resource id and its
 * text or drawable.
 */
package com.zenlaria.singsongs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of a start: launches the manifest's launcher activity under Robolectric and
 * prints what its screen shows and what the launch left behind. Run by the README's start command.
 */
public class Start extends AppTest {

	@Test
	public void launch() throws Exception {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is looked up by name, so the test follows whatever the manifest marks as
		// launcher.
		Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(main, launcher).setup().get();

		System.out.println("== " + main.getSimpleName() + " shows:");
		print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
		System.out.println("== the launch:");
		System.out.println("  toasts shown: " + ShadowToast.shownToastCount() + ", the last: " + ShadowToast.getTextOfLatestToast());
		// The cast assumes the launcher is Splash; any other activity would throw
		// ClassCastException here.
		System.out.println("  song playing: " + ((Splash) screen).mylove.isPlaying());
		for (File file : app.getFilesDir().listFiles()) {
			// Newlines become spaces so each file prints on one line, for example the scores as
			// "100 70 50 30 10".
			System.out.println("  file " + file.getName() + ": " + new String(Files.readAllBytes(file.toPath())).replace("\n", " "));
		}
		UseSongDataBase songs = new UseSongDataBase(app).open();
		System.out.println("  songs.db copied: " + songs.howmanyrecords() + " songs");
		songs.close();
	}

	private void print(View view, String indent) {
		// Views without an id print none; the rest print their resource entry name.
		String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
		String shows = "";
		if (view instanceof TextView) {
			shows = " \"" + ((TextView) view).getText() + "\"";
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			shows = " @drawable/" + view.getResources().getResourceEntryName(
					shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
		}
		System.out.println(indent + view.getClass().getSimpleName() + id + shows);
		// Each child is printed recursively with two more spaces of indent.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
