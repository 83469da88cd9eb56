package com.zenlaria.singsongs;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's setup for the app's tests, and the app's private files. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	Context app = RuntimeEnvironment.getApplication();

	@Before
	public void host() {
		// Robolectric plays media only where it has media info for it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	String read(String name) throws IOException {
		FileInputStream in = app.openFileInput(name);
		String text = new String(in.readAllBytes());
		in.close();
		return text;
	}

	void write(String name, String text) throws IOException {
		FileOutputStream out = app.openFileOutput(name, Context.MODE_PRIVATE);
		out.write(text.getBytes());
		out.close();
	}
}
