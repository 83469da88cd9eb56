/*
 * Hosts three menus, each opened through onClick by one of the ImageViews. One shows the top-five
 * list from highscores.ss and can reset it to five zeros. One writes Levels.ss holding either only
 * Level1 or Level1 through Level33. One lists every record of UseSongDataBase and opens a record's
 * link when its row is tapped.
 */
package com.zenlaria.singsongs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Settings extends Activity implements View.OnClickListener
{
	ImageView score,songs,levels;
	ListView listview;
	/**
	 * Keeps the activity reachable inside the anonymous list listener, where this refers to the
	 * listener instead.
	 */
	Context context=this;
	MediaPlayer mylove;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		score=(ImageView)findViewById(R.id.iVscore);
		songs=(ImageView)findViewById(R.id.iVsongs);
		levels=(ImageView)findViewById(R.id.iVlevels);
		listview=(ListView)findViewById(R.id.lVsongs);
		// Created here and released only in onPause; nothing in this class starts it.
		mylove=MediaPlayer.create(this,getResources().getIdentifier("remos_min_janartheis", "raw", getPackageName()));
		
	}
	@Override
	public void onClick(View v)
	{
		switch(v.getId()){
		case R.id.iVscore:
			// Stays empty if the file is missing or unreadable, so the dialog then shows no
			// message text.
			String hiscores="";
			try 
			{
				FileInputStream fis=openFileInput("highscores.ss");
				byte[] input=new byte[fis.available()];
				//Write to buffer
				while(fis.read(input)>0)
				{
					hiscores=new String(input);
				}
				fis.close();
			}catch (FileNotFoundException e1)
			{
				e1.printStackTrace();
			}
			catch (IOException e1)
			{
				e1.printStackTrace();
			}
			//Create the Dialog for score
			AlertDialog.Builder alertscore=new AlertDialog.Builder(this);
			alertscore.setTitle("Top Five Scores");
			alertscore
			.setMessage(hiscores)
			.setCancelable(false)
			.setIcon(R.drawable.ic_launcher)
			.setPositiveButton("\u039f\u039a",new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id)
				{
				}
			})
			.setNegativeButton("Clear scores",new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					String FILENAME="highscores.ss";
					// Five zero lines, the layout Practice's back dialog parses; its insertion
					// reads indexes 0 to 4, so the file needs all five entries.
					String hiscore="0\n0\n0\n0\n0";
					//Write in the High score file
					try
					{
						FileOutputStream fos=openFileOutput(FILENAME,Context.MODE_PRIVATE);
						fos.write(hiscore.getBytes());
						fos.close();
						Toast.makeText(getApplicationContext(),"Το αρχείο High Score καθάρισε!!",Toast.LENGTH_SHORT).show();
					}
					catch(FileNotFoundException e)
					{
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			});
			//Show the Dialog for score
			AlertDialog alertscoreDialog=alertscore.create();
			alertscoreDialog.show();
			break;
		case R.id.iVlevels:
			//Create the Dialog for levels
			AlertDialog.Builder alertlevel=new AlertDialog.Builder(this);
			alertlevel.setTitle("Levels");
			// setCancelable is called twice on this builder, and the later true is the value that
			// holds, so Back can dismiss the dialog.
			alertlevel
			.setMessage("Κατάσταση Επιπέδων")
			.setCancelable(false)
			.setIcon(R.drawable.ic_launcher)
			.setPositiveButton("Κλειδωμένα",new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id)
				{
					// set the levels
					String FILENAME="Levels.ss";
					// The locked choice keeps only the first level, while the open choice writes
					// all 33 names comma-separated; either way the file is overwritten under
					// MODE_PRIVATE.
					String unlockedlevels="Level1";
				
					//Write in the Levels file
					try
					{
						FileOutputStream fos=openFileOutput(FILENAME,Context.MODE_PRIVATE);
						fos.write(unlockedlevels.getBytes());
						fos.close();
						Toast.makeText(getApplicationContext(),"\u039f\u039a κλειδωμένα!!!",Toast.LENGTH_SHORT).show();
					}
					catch(FileNotFoundException e)
					{
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}).setCancelable(true)
			.setNeutralButton("Άκυρο",new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					dialog.cancel();
				}
			})
			.setNegativeButton("Ανοικτά", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					// set the levels
					String FILENAME="Levels.ss";
					String unlockedlevels="Level1,Level2,Level3,Level4,Level5,Level6,Level7,Level8,Level9,Level10,"+
								"Level11,Level12,Level13,Level14,Level15,Level16,Level17,Level18,Level19,"+
								"Level20,Level21,Level22,Level23,Level24,Level25,Level26,Level27,Level28,"+
								"Level29,Level30,Level31,Level32,Level33";
						
					//Write in the Levels file
					try
					{						
						FileOutputStream fos=openFileOutput(FILENAME,Context.MODE_PRIVATE);
						fos.write(unlockedlevels.getBytes());
						fos.close();
						Toast.makeText(getApplicationContext(),"\u039f\u039a Ανοικτά!!!",Toast.LENGTH_SHORT).show();
					}
					catch(FileNotFoundException e)
					{
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			});
			//Create alert dialog for levels;
			AlertDialog alertlevelDialog=alertlevel.create();
			//Show the dialog
			alertlevelDialog.show();
			break;
		case R.id.iVsongs:
			String musician[]={"Pavlov's Dog:Julia","Styx:Babe","Air Supply:All out of love"};
			String song[]={"pavlovsdogjulia","babestyx","alloutofloveairsupply"};
			ArrayList<String> list=new ArrayList<String>();			
			try
			{	
				UseSongDataBase songdb=new UseSongDataBase(this);
				songdb.open();
				int synoloeggrafvn=songdb.howmanyrecords();
			
				// Rows are numbered from 1 while records are read from index 0, so row "1 ..."
				// shows record 0.
				int k=1;
				for(int i=0;i<synoloeggrafvn;i++){					
					String returnsong = songdb.getsongdetails(i);	
					// Uses the same tab-plus-"sdf" split as Practice, with field 1 as the singer
					// and field 2 as the title.
					String token[]=returnsong.split("\\tsdf");
					String singer=token[1];
					String songtitle=token[2];
					list.add(k + " " + singer + "-" + songtitle);
					k=k+1;
				}
				songdb.close();
			}
			catch(Exception e)
			{
				String error=e.toString();
				Dialog d=new Dialog(this);
				d.setTitle("Dang!!!");
				TextView tv=new TextView(this);
				tv.setText(error);
				d.setContentView(tv);
				d.show();

			}
			ArrayAdapter adapter = new ArrayAdapter(this,android.R.layout.simple_list_item_1, list);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {

					String urlstring="";
					try
					{	
						UseSongDataBase songdb=new UseSongDataBase(context);
						songdb.open();					
						// pos equals the record index because rows were added in record order from
						// 0; field 3 is the link, and any failure is swallowed, so nothing opens.
						String str = songdb.getsongdetails(pos);
						songdb.close();
						String token[]=str.split("\\tsdf");						
						urlstring=token[3];						
						Intent i = new Intent(Intent.ACTION_VIEW ,Uri.parse(urlstring));
						startActivity(i);
					}
					catch(Exception e){
						e.toString();
					}

				}
			});
			break;
		}
	}
	@Override
	protected void onPause()
	{
		// Leaving this screen releases the player and finishes the activity, so coming back starts
		// a new instance.
		super.onPause();
		mylove.release();
		finish();
	}
}
