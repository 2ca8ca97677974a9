/*
 * Creates, edits or deletes one named list of comma-separated entries, then writes every list back
 * to storage. On open, if ListAdderActivity recorded a clicked row, the name field gets that row's
 * text and the entries field gets the entries of ListAdderActivity.currentCreatedList joined by
 * commas. Apply looks up the typed name in CreatedList's shared full list. It replaces a matching
 * entry or appends a new one. Delete removes the first entry with that name. Both buttons then
 * call save(), which needs the static tinydb that onCreate sets.
 */
package com.quatavia.makeadecision;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class CreatingListActivity extends ActionBarActivity {

	/**
	 * Static so the static save() can reach it; it stays null until onCreate runs, so save() must
	 * not be called before that.
	 */
	static TinyDB tinydb = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creating_list);
		
		final EditText editName = (EditText) findViewById(R.id.editText);
		final EditText editObjects = (EditText) findViewById(R.id.editText2);
		Button applyButton = (Button) findViewById(R.id.button4);
		Button delButton = (Button) findViewById(R.id.delButton);
		
		tinydb = new TinyDB(this);
		// A null click object means the new-list button opened this screen, since that button
		// clears it, so both fields start empty.
		if(ListAdderActivity.getLastClickObject()!=null)
		{
			TextView clickedRow=(TextView) ListAdderActivity.getLastClickObject();
			editName.setText(clickedRow.getText().toString());
			editObjects.setText(backToText(ListAdderActivity.currentCreatedList.getElements()));
		}
		applyButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Index of the first list whose toString() equals the typed name, or -1; this
				// decides between replacing and appending.
				int positionOfName =-1;
				for(int i=0; i<CreatedList.getFullList().size(); i++)
				{
					if(CreatedList.getFullList().get(i).toString().equals(editName.getText().toString()))
					{
						positionOfName=i;
						break;
					}
				}
				
				// An empty name finishes without changing the lists, but execution still reaches
				// save() below because finish() does not return.
				if(editName.getText().length()==0)
				{
					finish();
				}
				else if(positionOfName!=-1)
				{
					if(positionOfName!=-1)
					{
						// This name-only entry is what remains if the entries text is null;
						// otherwise it is overwritten below.
						CreatedList c = new CreatedList(editName.getText().toString());
						CreatedList.getFullList().set(positionOfName,c);
						if(editObjects.getText()!=null)
						{
							ArrayList<String> individualObjects =new ArrayList<String>();
							String fullObjectList =editObjects.getText().toString();
							// Splits on commas by cutting each entry off the front and restarting
							// at 0. For "a,b,c", the comma at 1 gives "a", leaving "b,c", then
							// "b", leaving "c". The last-character case then adds "c" and leaves
							// "". A comma at position 0 is never a split point, so ",x" yields
							// ",x". Spaces are kept, so "a, b" gives "a" and " b".
							int i=0;
							while(i<fullObjectList.length())
							{
								fullObjectList.trim();
								if(i!=0&&fullObjectList.charAt(i)==',')
								{
									String temp=fullObjectList.substring(0, i);
									individualObjects.add(temp);
									fullObjectList=fullObjectList.substring(i+1);
									i=0;
									continue;
								}
								if(i==fullObjectList.length()-1)
								{
									String temp = fullObjectList.substring(0, i+1);
									individualObjects.add(temp);
									fullObjectList=fullObjectList.substring(i+1);
									i=0;
									continue;
								}
								i++;
							}
							CreatedList p = new CreatedList(editName.getText().toString(), individualObjects);
							CreatedList.getFullList().set(positionOfName, p);
						}
						finish();
					}
				}
				else if(editName.getText()!=null&&editObjects.getText()==null)
				{
					CreatedList c = new CreatedList(editName.getText().toString());
					CreatedList.addToFullList(c);
					finish();
				}
				else 
				{
					// Same comma split as above, for a name not yet in the full list.
					ArrayList<String> individualObjects =new ArrayList<String>();
					String fullObjectList =editObjects.getText().toString();
					int i=0;
					while(i<fullObjectList.length())
					{
						fullObjectList.trim();
						if(i!=0&&fullObjectList.charAt(i)==',')
						{
							String temp=fullObjectList.substring(0, i);
							individualObjects.add(temp);
							fullObjectList=fullObjectList.substring(i+1);
							i=0;
							continue;
						}
						if(i==fullObjectList.length()-1)
						{
							String temp = fullObjectList.substring(0, i+1);
							individualObjects.add(temp);
							fullObjectList=fullObjectList.substring(i+1);
							i=0;
							continue;
						}
						i++;
					}
					CreatedList c = new CreatedList(editName.getText().toString(), individualObjects);
					CreatedList.addToFullList(c);
					finish();
				}
				save();
			}
		});
		
		delButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the first list with this exact name is removed; with no match nothing is
				// removed, but the lists are still saved and the screen closes.
				int positionOfName =-1;
				for(int i=0; i<CreatedList.getFullList().size(); i++)
				{
					if(CreatedList.getFullList().get(i).toString().equals(editName.getText().toString()))
					{
						positionOfName=i;
						break;
					}
				}
				if(positionOfName!=-1)
				{
					CreatedList.getFullList().remove(positionOfName);
				}
				save();
				finish();
			
		}});
	}
	/**
	 * Joins with commas and no trailing comma, e.g. ["a","b"] becomes "a,b"; an empty list gives
	 * "".
	 */
	public static String backToText(ArrayList<String> strings)
	{
		String temp ="";
		if(strings.size()>0)
		{
			for(int i=0; i<strings.size(); i++)
			{
				if(i!=strings.size()-1)
				{
					temp+=strings.get(i);
					temp+=",";
				}
				else
				{
					temp+=strings.get(i);
				}
			}
		}
		return temp;
	}
	/**
	 * Stores one comma-joined string per list under the key MainActivity reads on start and
	 * resume, so the order of the full list is kept.
	 */
	public static void save(){
		ArrayList<String> stringArray = new ArrayList<String>();
		for(int i=0; i<CreatedList.fullList.size(); i++)
		{
	 	   stringArray.add(backToText(CreatedList.makeCreatedListObjectAStringList(CreatedList.fullList.get(i))));
		}
		tinydb.putListString("com.example.makeadecision.FULL_LIST", stringArray);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_creating_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
}
