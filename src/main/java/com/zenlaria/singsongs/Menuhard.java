/*
 * Shows the hard-difficulty levels 23 to 33 as a styled list and opens a level's activity when its
 * row is tapped. onCreate first makes sure the private file Levels.ss exists, then reads all of
 * its text into value, and only then builds the list. Both the row renderer and the click handler
 * decide locked or unlocked by testing whether value contains that level's name as a substring.
 * Pressing Back sends the user to Splash with an EXIT extra.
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

public class Menuhard extends ListActivity {


	
	/**
	 * Keys indexed by list position: index n holds "Level" plus (23 + n), and the click handler
	 * sends it as the "listitem" extra; it must stay in step with items1, which has the same
	 * length of eleven.
	 */
	private static final String[] items={"Level23","Level24","Level25","Level26","Level27","Level28","Level29","Level30","Level31","Level32","Level33"};
	/**
	 * Row labels shown by IconicAdapter, in the same order as items, so position 0 is level 23 and
	 * position 10 is level 33.
	 */
	private static final String[] items1={"23.Ζήσε","24.Σχέσεις","25.Κομμάτια","26.Αντέχω","27.Ενοχές","28.Μυστικό","29.Δεν είσαι εδώ","30.Σ' έχω κάνει θεό","31.Ουρανέ","32.Θάλασσα","33.Καληνύχτα"};
	
	TextView size;
	
	// Contents of Levels.ss: the names of the unlocked levels
	String value = "";
	
	
	@Override
	public void onCreate(Bundle icicle){
		super.onCreate(icicle);
		
		// The file is created before it is read, so a first launch reads "Level1" instead of
		// hitting FileNotFoundException and leaving value empty.
		makethefile();
		openfilelevel();
		

		// The cache colour hint is set to the same solid colour as the background, so rows scroll
		// over that colour.
		getListView().setCacheColorHint(Color.parseColor("#990099"));
		getListView().setBackgroundColor(Color.parseColor("#990099"));
		// The divider fades from transparent to opaque red and back to transparent across the row,
		// and it is drawn 8 pixels high.
		getListView().setDivider(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,new int[] {0,0xFFFF0000,0}));
		getListView().setDividerHeight(8);
		// The adapter is set after value is loaded, because getView reads value for every row it
		// draws.
		setListAdapter(new IconicAdapter());
		

	}
	
	
	/**
	 * Appends the file's text to value rather than replacing it, so it relies on being called once
	 * per onCreate. On any I/O error the trace is printed and value keeps what it had, which makes
	 * every row after the first read as locked.
	 */
	private void openfilelevel(){
				
		try {
				FileInputStream fis = openFileInput("Levels.ss");
			    // The buffer is sized from available(), which for this local file is the number of
			    // bytes left, and new String decodes it with the platform default charset.
			    byte[] input = new byte[fis.available()];

			    // The loop ends when a read gives no bytes, so the first pass reads the file and a
			    // later pass ends it. An empty file gives a zero-length buffer, and value stays "".
			    while (fis.read(input) > 0) {
			    	
			    	value = value + new String(input);
			    	
			       
			    }
			    fis.close();

			}  catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * Writes "Level1" only when Levels.ss is absent, so saved progress is never overwritten here.
	 * "Level1" contains none of the names Level23 to Level33, so on a fresh file every row shows
	 * the lock and only position 0 can be opened.
	 */
	private void makethefile(){
		
		
		String FILENAME = "Levels.ss";
		
		String unlockedlevels = "Level1";
	
		
		
		try {
			File f = getBaseContext().getFileStreamPath(FILENAME);

			// An existing file is left exactly as it is.
			if(f.exists()){

			}else{
			FileOutputStream fos = openFileOutput(FILENAME,Context.MODE_PRIVATE);
			fos.write(unlockedlevels.getBytes());
			fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	
	    

	
	/**
	 * Each position is mapped to its level activity by building the class name in Class.forName.
	 * Positions 1 to 10 launch only when value contains the matching name; otherwise the tap does
	 * nothing. For example, tapping position 3 with value "Level1Level26" opens Level26 with the
	 * extra "listitem" set to "Level26".
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id){
		super.onListItemClick(l,v,position,id);
		String listitem=items[position];
		
		// Position 0 is not checked against value, so Level23 opens even while its row shows the
		// lock.
		if(position==0){
			
			try {
				Class myclass=Class.forName("com.zenlaria.singsongs.Level23");
				Intent i=new Intent(this,myclass);
				i.putExtra("listitem", listitem);
				startActivity(i);
			
				} catch (ClassNotFoundException e) {
					// A missing class only prints a stack trace, and the tap then has no visible
					// effect.
					e.printStackTrace();
				}
			
			
		}
		else if(position==1){
			
			if(value.contains("Level24")){
			
			
			try {
				Class myclass=Class.forName("com.zenlaria.singsongs.Level24");
				Intent i=new Intent(this,myclass);
				i.putExtra("listitem", listitem);
				startActivity(i);
			
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
		}
		}

			
		
		else if(position==2){
			
			if(value.contains("Level25")){
			
			try {
				Class myclass=Class.forName("com.zenlaria.singsongs.Level25");
				Intent i=new Intent(this,myclass);
				i.putExtra("listitem", listitem);
				startActivity(i);
			
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			
		}
			
				
		
		else if(position==3){
			
			if(value.contains("Level26")){
			
			try {
				Class myclass=Class.forName("com.zenlaria.singsongs.Level26");
				Intent i=new Intent(this,myclass);
				i.putExtra("listitem", listitem);
				startActivity(i);
			
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			
		}
		else if(position==4){
			
			if(value.contains("Level27")){
			
			try {
				Class myclass=Class.forName("com.zenlaria.singsongs.Level27");
				Intent i=new Intent(this,myclass);
				i.putExtra("listitem", listitem);
				startActivity(i);
			
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			
		}
		
		else if(position==5){
			
			if(value.contains("Level28")){
			
			try {
				Class myclass=Class.forName("com.zenlaria.singsongs.Level28");
				Intent i=new Intent(this,myclass);
				i.putExtra("listitem", listitem);
				startActivity(i);
			
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			
		}
		else if(position==6){
			
			if(value.contains("Level29")){
			
			try {
				Class myclass=Class.forName("com.zenlaria.singsongs.Level29");
				Intent i=new Intent(this,myclass);
				i.putExtra("listitem", listitem);
				startActivity(i);
			
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			
		}
		else if(position==7){
			
			if(value.contains("Level30")){
			
			try {
				Class myclass=Class.forName("com.zenlaria.singsongs.Level30");
				Intent i=new Intent(this,myclass);
				i.putExtra("listitem", listitem);
				startActivity(i);
			
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			
		}
		else if(position==8){
			
			if(value.contains("Level31")){
			
			try {
				Class myclass=Class.forName("com.zenlaria.singsongs.Level31");
				Intent i=new Intent(this,myclass);
				i.putExtra("listitem", listitem);
				startActivity(i);
			
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			
		}
		else if(position==9){
			
			if(value.contains("Level32")){
			
			try {
				Class myclass=Class.forName("com.zenlaria.singsongs.Level32");
				Intent i=new Intent(this,myclass);
				i.putExtra("listitem", listitem);
				startActivity(i);
			
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			
		}
		
		
		else if(position==10){
			
			if(value.contains("Level33")){
			
			try {
				Class myclass=Class.forName("com.zenlaria.singsongs.Level33");
				Intent i=new Intent(this,myclass);
				i.putExtra("listitem", listitem);
				startActivity(i);
			
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			
		}
	
	}
	
	
	
	
	/**
	 * On Back, Splash is started with FLAG_ACTIVITY_CLEAR_TOP, which removes the activities above
	 * an existing Splash in the task, and the EXIT extra is added for Splash to read. The event
	 * still goes to super, so the default Back handling runs as well.
	 */
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			
			Intent intent = new Intent(getApplicationContext(),Splash.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("EXIT", true);
			startActivity(intent);
		
			}
		return super.onKeyDown(keyCode, event);
		
		}

	
	/**
	 * Fills R.id.label in each R.layout.row with an items1 label, then sets the lock icon and
	 * caption in getView.
	 */
	class IconicAdapter extends ArrayAdapter<String> {
		IconicAdapter(){
		super(Menuhard.this,R.layout.row,R.id.label,items1);
		}
		
		@Override
		public View getView(int position,View convertView, ViewGroup parent){
			// super.getView either inflates a new row or reuses convertView and sets the label.
			// Because rows are reused, each case below sets both the icon and the text, so no row
			// keeps a lock state from an earlier position.
			View row =super.getView(position, convertView, parent);
		
			ImageView icon=(ImageView)row.findViewById(R.id.icon);
			

			// This local TextView is the row's caption view and hides the field with the same
			// name.
			TextView size=(TextView)row.findViewById(R.id.size);
			
			
			
			// Case n tests for the name "Level" plus (23 + n). The adapter has eleven items, so
			// position is always from 0 to 10 and no default branch is needed.
			switch(position){

			case 0:{
				
				if(value.contains("Level23")){
					
					icon.setImageResource(R.drawable.unlock);
					size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");}
				else{
					icon.setImageResource(R.drawable.lock);
					size.setText("κλειδωμένο...");
					}
				
				break;

				}
			case 1:{
				if(value.contains("Level24")){
				
					icon.setImageResource(R.drawable.unlock);
					size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");}
				else{
					icon.setImageResource(R.drawable.lock);
					size.setText("κλειδωμένο...");
					}
				
				break;}
			case 2:{
				if(value.contains("Level25")){
					
					icon.setImageResource(R.drawable.unlock);
					size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");}
				else{
					icon.setImageResource(R.drawable.lock);
					size.setText("κλειδωμένο...");
					}
				
				break;}
			case 3:{
				
				if(value.contains("Level26")){
				
					icon.setImageResource(R.drawable.unlock);
					size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");}
				else{
					icon.setImageResource(R.drawable.lock);
					size.setText("κλειδωμένο...");
					}
				
				break;}
			case 4:{
				if(value.contains("Level27")){
				
					icon.setImageResource(R.drawable.unlock);
					size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");}
				else{
					icon.setImageResource(R.drawable.lock);
					size.setText("κλειδωμένο...");
					}
				
				break;}
			case 5:{
				if(value.contains("Level28")){
					
					icon.setImageResource(R.drawable.unlock);
					size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");}
				else{
					icon.setImageResource(R.drawable.lock);
					size.setText("κλειδωμένο...");
					}
				
				break;}
			case 6:{
				if(value.contains("Level29")){
					
					icon.setImageResource(R.drawable.unlock);
					size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");}
				else{
					icon.setImageResource(R.drawable.lock);
					size.setText("κλειδωμένο...");
					}
				
				break;}
			case 7:{
				if(value.contains("Level30")){
					
					icon.setImageResource(R.drawable.unlock);
					size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");}
				else{
					icon.setImageResource(R.drawable.lock);
					size.setText("κλειδωμένο...");
					}
				
				break;}
			case 8:{
				if(value.contains("Level31")){
					
					icon.setImageResource(R.drawable.unlock);
					size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");}
				else{
					icon.setImageResource(R.drawable.lock);
					size.setText("κλειδωμένο...");
					}
				
				break;}
			case 9:{
				if(value.contains("Level32")){
					
					icon.setImageResource(R.drawable.unlock);
					size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");}
				else{
					icon.setImageResource(R.drawable.lock);
					size.setText("κλειδωμένο...");
					}
				
				break;}
			case 10:{
				if(value.contains("Level33")){
					
					icon.setImageResource(R.drawable.unlock);
					size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");}
				else{
					icon.setImageResource(R.drawable.lock);
					size.setText("κλειδωμένο...");
					}
				
				break;}
			}
			
			
			// The same row view is returned, whether it was newly inflated or reused.
			return(row);
		}
	}
	
}
