/*
 * Loads the saved lists from TinyDB into CreatedList's shared full list and shows their names, or
 * a single "No Lists" row when none exist. Tapping a list shows one of its entries, picked at
 * random, in a long toast. The load and the list rebuild run again in onResume, so lists saved by
 * CreatingListActivity appear on return. The menu's exit item finishes this activity.
 */
package com.quatavia.makeadecision;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class MainActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		Button secondButton = (Button) findViewById(R.id.button2);
		final Intent listAdderIntent =new Intent(this, ListAdderActivity.class);
		ListView frontList = (ListView) findViewById(R.id.listViewFront);
		TinyDB tinydb = new TinyDB(this);
		ArrayList<String> full_list=tinydb.getListString("com.example.makeadecision.FULL_LIST");
		// Replaces the shared static list with the stored copy, so all three activities work from
		// what was last saved.
		CreatedList.fullList=CreatedList.stringArrayToCreatedListArray(full_list);
		createFrontList();
		
	    secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(listAdderIntent);
            }
        });
	    frontList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) 
			{
				// The "No Lists" placeholder has no list behind it
				if(position>=CreatedList.getFullList().size())
				{
					return;
				}
				CreatedList select = CreatedList.getFullList().get(position);
				int selectSize=select.getElements().size();
				// A list with no entries has nothing to pick; get(0) on it would throw.
				if(selectSize==0)
				{
					return;
				}
				// Math.random() is in [0,1), so truncation gives 0 to size-1; with 3 entries, 0.7
				// * 3 = 2.1 picks index 2.
				double rand=Math.random()*selectSize;
				int randomInt= (int) rand;
				Context context=MainActivity.this;
				CharSequence text=select.getElements().get(randomInt);
				int duration=Toast.LENGTH_LONG;
				Toast toast = Toast.makeText(context, text, duration);
				toast.show();
			}
	    });
	}
	/**
	 * Builds row labels from each list's toString(). With no lists, the only row is "No Lists" at
	 * position 0, which the click handler skips because 0 is not less than a size of 0.
	 */
	private void createFrontList() {
		ArrayList<String> lists = new ArrayList<String>();
		ArrayList<String> noLists = new ArrayList<String>();
		noLists.add("No Lists");
		if(CreatedList.getFullList().size()>0)
		{
			for(int i=0; i<CreatedList.fullList.size(); i++)
			{
				lists.add(CreatedList.fullList.get(i).toString());
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.da_item, lists);
			ListView listView1 = (ListView) findViewById(R.id.listViewFront);
			listView1.setAdapter(adapter);
		}
		else
		{
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.da_item, noLists);
			ListView listView1 = (ListView) findViewById(R.id.listViewFront);
			listView1.setAdapter(adapter);
		}
	}

	/**
	 * Same work as onCreate, reloading from storage so changes saved in the editor show here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Button secondButton = (Button) findViewById(R.id.button2);
		final Intent listAdderIntent =new Intent(this, ListAdderActivity.class);
		ListView frontList = (ListView) findViewById(R.id.listViewFront);
		TinyDB tinydb = new TinyDB(this);
		ArrayList<String> full_list=tinydb.getListString("com.example.makeadecision.FULL_LIST");
		// Reloading here overwrites any in-memory changes to the full list that were not passed
		// through save().
		CreatedList.fullList=CreatedList.stringArrayToCreatedListArray(full_list);
		createFrontList();
		
	    secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(listAdderIntent);
            }
        });
	    frontList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) 
			{
				// The "No Lists" placeholder has no list behind it
				if(position>=CreatedList.getFullList().size())
				{
					return;
				}
				CreatedList select = CreatedList.getFullList().get(position);
				int selectSize=select.getElements().size();
				if(selectSize==0)
				{
					return;
				}
				double rand=Math.random()*selectSize;
				int randomInt= (int) rand;
				Context context=MainActivity.this;
				CharSequence text=select.getElements().get(randomInt);
				int duration=Toast.LENGTH_LONG;
				Toast toast = Toast.makeText(context, text, duration);
				toast.show();
			}
	    });
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Only this activity is finished; any other activities still on the back stack are not
		// closed by this.
		if (id == R.id.exit_the_app) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
