/*
 * Shows the eleven easy levels as a list and opens the matching level activity on a tap. onCreate
 * first makes sure Levels.ss exists and then reads it into value, so a first run sees "Level1".
 * unlocked splits value on commas to decide both the row icon and whether a tap may open the
 * level. items1 gives the row labels, and items gives the class names at the same positions, which
 * are started by reflection.
 */
package com.zenlaria.singsongs;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * The easy menu, levels 1 to 11, in the form of Menumedium and Menuhard. Level1 always opens; the
 * others open once their name stands in Levels.ss.
 */
public class Listactivity_1 extends ListActivity {

	/**
	 * Kept in the same order as items1, since one row position indexes both arrays.
	 */
	private static final String[] items = { "Level1", "Level2", "Level3", "Level4", "Level5", "Level6",
			"Level7", "Level8", "Level9", "Level10", "Level11" };
	private static final String[] items1 = { "1.Καρδιά", "2.Στιγμές", "3.Αστέρι", "4.Για σένα", "5.Σε θέλω",
			"6.Θαύματα", "7.Σ' αγαπώ", "8.Ερωτεύθηκα", "9.Τι φαντάστηκες", "10.Θυμάμαι", "11.Μια φορά" };

	// Contents of Levels.ss: the names of the unlocked levels
	String value = "";

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		makethefile();
		openfilelevel();
		// The cache hint matches the background so the list keeps its colour while scrolling.
		getListView().setCacheColorHint(Color.parseColor("#663399"));
		getListView().setBackgroundColor(Color.parseColor("#663399"));
		// The divider fades from transparent to red and back, drawn 8 pixels high.
		getListView().setDivider(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
				new int[] { 0, 0xFFFF0000, 0 }));
		getListView().setDividerHeight(8);
		setListAdapter(new IconicAdapter());
	}

	private void openfilelevel() {
		try {
			FileInputStream fis = openFileInput("Levels.ss");
			// available() sizes the buffer to the whole file; a zero-byte file gives an empty
			// buffer, read returns 0 and value stays empty.
			byte[] input = new byte[fis.available()];
			while (fis.read(input) > 0) {
				value = value + new String(input);
			}
			fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// If Levels.ss is missing, it is made with Level1 as the first level that opens
	private void makethefile() {
		try {
			File f = getBaseContext().getFileStreamPath("Levels.ss");
			if (!f.exists()) {
				FileOutputStream fos = openFileOutput("Levels.ss", Context.MODE_PRIVATE);
				fos.write("Level1".getBytes());
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Whole names are compared, so "Level20" in the file does not open "Level2"
	private boolean unlocked(int position) {
		// For example, a file holding "Level1,Level2" unlocks positions 0 and 1 only.
		return Arrays.asList(value.split(",")).contains(items[position]);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The first row opens without the file check; the started level receives its own class
		// name as the "listitem" extra.
		if (position == 0 || unlocked(position)) {
			try {
				Class<?> myclass = Class.forName("com.zenlaria.singsongs." + items[position]);
				Intent i = new Intent(this, myclass);
				i.putExtra("listitem", items[position]);
				startActivity(i);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds each row from R.layout.row with the label from items1, then adds a lock or unlock
	 * icon and caption.
	 */
	class IconicAdapter extends ArrayAdapter<String> {

		IconicAdapter() {
			super(Listactivity_1.this, R.layout.row, R.id.label, items1);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Both branches set the icon and the caption, so a recycled row never keeps the other
			// state.
			View row = super.getView(position, convertView, parent);
			ImageView icon = (ImageView) row.findViewById(R.id.icon);
			TextView size = (TextView) row.findViewById(R.id.size);
			if (unlocked(position)) {
				icon.setImageResource(R.drawable.unlock);
				size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");
			} else {
				icon.setImageResource(R.drawable.lock);
				size.setText("κλειδωμένο...");
			}
			return (row);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key starts Splash with CLEAR_TOP and the EXIT extra set, and the key is still
		// passed on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(getApplicationContext(), Splash.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("EXIT", true);
			startActivity(intent);
		}
		return super.onKeyDown(keyCode, event);
	}
}
