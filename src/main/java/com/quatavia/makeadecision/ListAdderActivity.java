/*
 * Lists the names of all shared lists and opens CreatingListActivity, either blank through the
 * button or pre-filled through a row tap. Before starting the editor it records the tapped row
 * view and its CreatedList in static fields that the editor reads. onResume repeats the setup from
 * onCreate, so the adapter is rebuilt from CreatedList's full list each time the editor closes.
 */
package com.quatavia.makeadecision;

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

import java.util.ArrayList;

public class ListAdderActivity extends ActionBarActivity {

	/**
	 * Static fields are the hand-off to CreatingListActivity; they are set just before
	 * startActivity and cleared only by the new-list button.
	 */
	public static View lastClickObject =null; 
	public static CreatedList currentCreatedList=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_adder);
		Button button3 = (Button) findViewById(R.id.button3);
		final ListView listView1 = (ListView) findViewById(R.id.listViewFirst);
		final Intent creatingIntent =new Intent(this, CreatingListActivity.class);
		
		
		// A copy of the shared list backs the adapter in the same order, so a row position is also
		// an index into CreatedList.getFullList(); ArrayAdapter shows each list through
		// toString().
		ArrayList<CreatedList> lists = new ArrayList<CreatedList>();
		if(CreatedList.getFullList().size()>0)
		{
			for(int i=0; i<CreatedList.getFullList().size(); i++)
			{
				lists.add(CreatedList.getFullList().get(i));
			}
		}
		populateListView(listView1, lists);
		
	    button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Clearing this makes the editor open with empty fields instead of the last tapped
            	// row.
            	lastClickObject =null;
                startActivity(creatingIntent);
            }
        });
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				lastClickObject=view;
				// Relies on the adapter's order matching the full list, which holds while the list
				// is rebuilt on each resume.
				currentCreatedList=CreatedList.getFullList().get(position);
				startActivity(creatingIntent);
			}

			
		});
		
	}
	private void populateListView(ListView listView1, ArrayList<CreatedList> lists) {
		ArrayAdapter<CreatedList> adapter = new ArrayAdapter<CreatedList>(
				this, R.layout.da_item, lists);
		
		listView1.setAdapter(adapter);
		
	}
	public static View getLastClickObject()
	{
		return lastClickObject;
	}
	/**
	 * Runs after onCreate as well, so setup happens twice on first start; rebuilding here is what
	 * shows lists the editor added, changed or removed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Button button3 = (Button) findViewById(R.id.button3);
		final ListView listView1 = (ListView) findViewById(R.id.listViewFirst);
		final Intent creatingIntent =new Intent(this, CreatingListActivity.class);
		
		
		ArrayList<CreatedList> lists = new ArrayList<CreatedList>();
		if(CreatedList.getFullList().size()>0)
		{
			for(int i=0; i<CreatedList.getFullList().size(); i++)
			{
				lists.add(CreatedList.getFullList().get(i));
			}
		}
		populateListView(listView1, lists);
		
	    button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	lastClickObject =null;
                startActivity(creatingIntent);
            }
        });
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				lastClickObject=view;
				currentCreatedList=CreatedList.getFullList().get(position);
				startActivity(creatingIntent);
			}

			
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_list_adder, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
}
