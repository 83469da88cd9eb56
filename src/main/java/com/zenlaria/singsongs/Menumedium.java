/*
 * Shows the medium song levels, 12 to 22, as a list and opens a level's activity when its row is
 * tapped, but only if that level is unlocked. Unlock state comes from the private file Levels.ss.
 * onCreate first creates the file with "Level1" if it is absent, then reads the whole file into
 * the shared string value. Both the click handler and the adapter's rows test value with plain
 * substring checks such as contains("Level15"). Pressing back returns to Splash with an EXIT
 * extra.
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

public class Menumedium extends ListActivity{
	TextView size;
	/**
	 * Holds the raw text of Levels.ss. It is filled once per instance in onCreate, and every lock
	 * check reads it; it is not reloaded while the activity stays alive.
	 */
	String value="";
	/**
	 * Level keys by row position: row p maps to "Level" plus p + 12, and this is the string sent
	 * as the "listitem" extra.
	 */
	private static final String[] items={"Level12","Level13","Level14","Level15","Level16","Level17","Level18","Level19",
	"Level20", "Level21", "Level22"};
	/**
	 * Display titles for the rows, in the same index order and count (11) as items.
	 */
	private static final String[] items1={"12.Τελειώσαμε","13.Συγνώμη","14.Κόλαση","15.Φεγγάρια",
	"16.Μελαγχολία","17.Όνειρα","18.Μοναξιά","19.Ψυχή μου","20.Λάθη", "21.Αλίμονο", "22.Θλίψη"};
	@Override
    public void onCreate(Bundle icicle) {
      super.onCreate(icicle);
      // The file must exist before openfilelevel reads it. On a fresh install value becomes
      // "Level1", which contains none of "Level12" to "Level22", so every row shows locked and
      // only row 0 opens.
      makethefile();
      openfilelevel();
// The cache colour hint matches the background so the list keeps the same purple while scrolling.
getListView().setCacheColorHint(Color.parseColor("#9933cc"));
getListView().setBackgroundColor(Color.parseColor("#9933cc"));
// ARGB values: transparent at both ends and opaque red in the middle, so each divider fades out
// toward its edges.
int[] colors = {0, 0xFFFF0000, 0};
GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
getListView().setDivider(gradientDrawable);
getListView().setDividerHeight(8);
      // The adapter is set after value is loaded because getView reads value to choose each row's
      // icon and text.
      setListAdapter(new IconicAdapter());
}
//Αυτή η μέθοδος διαβάζει το αρχείο Levels.ss κάθε φορά που ο χρήστης επιλέγει το παραπάνω activity
private void openfilelevel(){
	String FILENAME ="Levels.ss";
	byte[] input;
	FileInputStream fis;
	try {
		fis = openFileInput(FILENAME);
	    // The buffer is sized from available(). An empty file gives a zero-length buffer, read
	    // returns 0, and value stays "".
	    input = new byte[fis.available()]; 
	    while (fis.read(input)>0)
	    {	
	    value+=new String(input);
	    
	    }
	fis.close();
	} catch (FileNotFoundException e) {
		e.printStackTrace();
	} catch (IOException e) {
		e.printStackTrace();
	}
	
}

//Αν το αρχείο Levels.ss δεν υπάρχει το φτιάχνουμε
private void makethefile(){
	FileOutputStream fos;
	String FILENAME ="Levels.ss";
	String unlockedlevels="Level1";
	try {
		// Resolves the path in the app's private files folder. The existence check keeps saved
		// progress from being overwritten with "Level1".
		File f = getBaseContext().getFileStreamPath(FILENAME);
		if (!f.exists()){
			fos = openFileOutput(FILENAME, Context.MODE_PRIVATE);//Το επίπεδο 1 αποθηκεύεται στο αρχείο Levels.ss
			fos.write(unlockedlevels.getBytes());//ως το πρώτο επίπεδο που θα ανοίξει ο χρήστης
			fos.close();
			}
	} catch (FileNotFoundException e) {
		e.printStackTrace();
	} catch (IOException e) {
		e.printStackTrace();
	}
}
/**
 * Each position launches the class named after its level key. Row 0 is never gated; rows 1 to 10
 * need their key in value. A locked row matches no branch, so the tap does nothing. For example,
 * tapping row 3 with "Level15" in value starts Level15 with listitem "Level15".
 */
protected void onListItemClick(ListView l, View v, int position, long id)
{
	super.onListItemClick(l, v, position, id);
if (position==0){
	Class myclass;
	String listitem=items[position];
	try {
	// The class is looked up by its full name at run time. If it is not found, the exception is
	// printed and no activity starts.
	myclass = Class.forName("com.zenlaria.singsongs.Level12");
	Intent i = new Intent(Menumedium.this,myclass);
   i.putExtra("listitem",listitem);
   startActivity(i);
} catch (ClassNotFoundException e) {
	e.printStackTrace();
}

} else if (position==1 && value.contains("Level13")){
	String listitem=items[position];
	Class myclass;
	try {
	myclass = Class.forName("com.zenlaria.singsongs.Level13");
	Intent i=new Intent(Menumedium.this,myclass);
   i.putExtra("listitem",listitem);
	   startActivity(i);
	     
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

} else if (position==2 && value.contains("Level14")){
	String listitem=items[position];
	Class myclass;
	try {
	myclass = Class.forName("com.zenlaria.singsongs.Level14");
	Intent i=new Intent(Menumedium.this,myclass);
   i.putExtra("listitem",listitem);
	   startActivity(i);
	     
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

} else if (position==3 && value.contains("Level15")){   
	String listitem=items[position];
	Class myclass;
	try {
	myclass = Class.forName("com.zenlaria.singsongs.Level15");
	Intent i=new Intent(Menumedium.this,myclass);
   i.putExtra("listitem",listitem);
	   startActivity(i);
	     
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
} else if (position==4 && value.contains("Level16")){
	String listitem=items[position];
	Class myclass;
	try {
	myclass = Class.forName("com.zenlaria.singsongs.Level16");
	Intent i=new Intent(Menumedium.this,myclass);
   i.putExtra("listitem",listitem);
	   startActivity(i);
	     
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

} else if (position==5 && value.contains("Level17")){
	String listitem=items[position];
	Class myclass;
	try {
	myclass = Class.forName("com.zenlaria.singsongs.Level17");
	Intent i=new Intent(Menumedium.this,myclass);
   i.putExtra("listitem",listitem);
	   startActivity(i);
	     
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

} else if (position==6 && value.contains("Level18")){
	String listitem=items[position];
	Class myclass;
	try {
	myclass = Class.forName("com.zenlaria.singsongs.Level18");
	Intent i=new Intent(Menumedium.this,myclass);
   i.putExtra("listitem",listitem);
	   startActivity(i);
	     
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

} else if (position==7 && value.contains("Level19")){
	String listitem=items[position];
	Class myclass;
	try {
	myclass = Class.forName("com.zenlaria.singsongs.Level19");
	Intent i=new Intent(Menumedium.this,myclass);
   i.putExtra("listitem",listitem);
	   startActivity(i);
	     
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

} else if (position==8 && value.contains("Level20")){
	String listitem=items[position];
	Class myclass;
	try {
	myclass = Class.forName("com.zenlaria.singsongs.Level20");
	Intent i=new Intent(Menumedium.this,myclass);
   i.putExtra("listitem",listitem);
	   startActivity(i);
	     
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

} else if (position==9 && value.contains("Level21")){
	String listitem=items[position];
	Class myclass;
	try {
	myclass = Class.forName("com.zenlaria.singsongs.Level21");
	Intent i=new Intent(Menumedium.this,myclass);
   i.putExtra("listitem",listitem);
	   startActivity(i);
	     
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

} else if (position==10 && value.contains("Level22")){

	String listitem=items[position];
	Class myclass;
	try {
    	myclass = Class.forName("com.zenlaria.singsongs.Level22");
		Intent i=new Intent(Menumedium.this,myclass);
       	i.putExtra("listitem",listitem);
    	   startActivity(i);
    	     
    		} catch (ClassNotFoundException e) {
    			e.printStackTrace();
    		}
    	
    	}
	}
class IconicAdapter extends ArrayAdapter<String> {
	
	  IconicAdapter() {
	    // Uses the row layout and puts each items1 title into its label view. The icon and size
	    // views in the same layout are filled in getView.
	    super(Menumedium.this, R.layout.row, R.id.label, items1);
	  }

	  public View getView(int position, View convertView, ViewGroup parent) {
	    // The base adapter inflates or reuses the row and sets the label text. Each case below
	    // sets both the icon and the hint, so a recycled row never keeps a stale lock state.
	    View row=super.getView(position, convertView, parent);
	    ImageView icon=(ImageView)row.findViewById(R.id.icon);
	    TextView size=(TextView)row.findViewById(R.id.size);
	    
	    // Position p is checked against "Level" plus p + 12. The list has exactly 11 items, so
	    // positions stay in 0 to 10 and no default case is reached.
	    switch (position){

	    case (0):
	    
    	// Item 0 stays open in onListItemClick without checking value, but it shows the unlocked
    	// icon and hint only when "Level12" is in the file; otherwise it shows the locked ones.
    	if (value.contains("Level12")){
	    	icon.setImageResource(R.drawable.unlock);
	    	size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");
	    	} else {
	    	icon.setImageResource(R.drawable.lock);
	    	size.setText("κλειδωμένο...");
	    	}
    	break;
    	case (1):
    	if (value.contains("Level13")){
        	icon.setImageResource(R.drawable.unlock);
        	size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");

        } else {
        	icon.setImageResource(R.drawable.lock);
        	size.setText("κλειδωμένο...");
        	
        }
    	break;
    	case (2):
    	if (value.contains("Level14")){
    		icon.setImageResource(R.drawable.unlock);
    		size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");

    	} else {
    		icon.setImageResource(R.drawable.lock);
    		size.setText("κλειδωμένο...");
        	
        }
    	break;

    	case (3):
    	if (value.contains("Level15")){
    		icon.setImageResource(R.drawable.unlock);
    		size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");

    	} else {
    		icon.setImageResource(R.drawable.lock);
    		size.setText("κλειδωμένο...");
        	
        }
    	break;

    	case (4):
    	if (value.contains("Level16")){
    		icon.setImageResource(R.drawable.unlock);
    		size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");

    	} else {
    		icon.setImageResource(R.drawable.lock);
    		size.setText("κλειδωμένο...");
        	
        }
    	break;

    	case (5):
    	if (value.contains("Level17")){
    		icon.setImageResource(R.drawable.unlock);
    		size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");

    	} else {
    		icon.setImageResource(R.drawable.lock);
    		size.setText("κλειδωμένο...");
        	
        }
    	break;
    	case (6):
    	if (value.contains("Level18")){
    		icon.setImageResource(R.drawable.unlock);
    		size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");

    	} else {
    		icon.setImageResource(R.drawable.lock);
    		size.setText("κλειδωμένο...");
        	
        }
    	break;
    	case (7):
    	if (value.contains("Level19")){
    		icon.setImageResource(R.drawable.unlock);
    		size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");

    	} else {
    		icon.setImageResource(R.drawable.lock);
    		size.setText("κλειδωμένο...");
        	
        }
    	break;

    	case (8):
    	if (value.contains("Level20")){
    		icon.setImageResource(R.drawable.unlock);
    		size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");

    	} else {
    		icon.setImageResource(R.drawable.lock);
    		size.setText("κλειδωμένο...");
        	
        }
    	break;
    	case (9):
    	if (value.contains("Level21")){
    		icon.setImageResource(R.drawable.unlock);
    		size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");

    	} else {
    		icon.setImageResource(R.drawable.lock);
    		size.setText("κλειδωμένο...");
        	
        }
    	break;
    	case (10):
    	if (value.contains("Level22")){
    		icon.setImageResource(R.drawable.unlock);
    		size.setText("Απαντήστε σωστά και πάρτε το κλειδί για το επόμενο επίπεδο...");

    	} else {
    		icon.setImageResource(R.drawable.lock);
    		size.setText("κλειδωμένο...");
        	
        }
    	break;
    	
	    }
	
		 return(row);
	}
}
	

  
	/**
	 * On back, Splash is started with CLEAR_TOP, which removes activities stacked above an
	 * existing Splash in the task, and the EXIT flag is passed. Super is still called afterward,
	 * so the default back handling also runs and its result is returned.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	      if (keyCode == KeyEvent.KEYCODE_BACK) {
	          Intent intent = new Intent(getApplicationContext(), Splash.class);
	          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	          intent.putExtra("EXIT", true);
	          startActivity(intent);
	      }
	      return super.onKeyDown(keyCode, event);
	}
	
	}
