package com.zenlaria.singsongs;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * The three level menus as tabs: easy (levels 1 to 11), medium (12 to 22) and hard (23 to 33).
 * The "tab" extra, "0", "1" or "2", names the tab that opens.
 */
public class Tabmenu extends TabActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("easy").setIndicator("Εύκολα")
				.setContent(new Intent(this, Listactivity_1.class)));
		tabHost.addTab(tabHost.newTabSpec("medium").setIndicator("Μέτρια")
				.setContent(new Intent(this, Menumedium.class)));
		tabHost.addTab(tabHost.newTabSpec("hard").setIndicator("Δύσκολα")
				.setContent(new Intent(this, Menuhard.class)));
		// The extra must be "0", "1" or "2", in the order the tabs are added above; a missing
		// extra gives null, and parseInt then throws.
		tabHost.setCurrentTab(Integer.parseInt(getIntent().getStringExtra("tab")));
	}
}
