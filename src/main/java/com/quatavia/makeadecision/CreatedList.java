/*
 * Holds a named list of text elements, keeps every list in the static fullList, and converts each
 * list to and from the comma-joined strings that get stored. makeCreatedListObjectAStringList puts
 * the name in front of the elements, and stringArrayToCreatedListArray splits each stored string
 * back so that its first entry becomes the name.
 */
package com.quatavia.makeadecision;

import java.util.ArrayList;

public class CreatedList {

	private ArrayList<String> elements = new ArrayList<String>();
	private String name;
	/**
	 * Shared by every activity: MainActivity replaces it with the lists read from storage, and the
	 * editor changes it in place.
	 */
	public static ArrayList<CreatedList> fullList = new ArrayList<CreatedList>();
	
	public CreatedList(String listName)
	{
		name=listName;
	}
	
	/**
	 * Copies source entry by entry, so later changes to source do not reach this list.
	 */
	public CreatedList(String listName, ArrayList<String> source)
	{
		for(int i =0; i<source.size(); i++)
		{
			elements.add(source.get(i));
		}
		name=listName;
	}
	
	public void addElement(String element)
	{
		elements.add(element);
	}
	
	/**
	 * For name "Food" with elements Pizza and Tacos, returns [Food, Pizza, Tacos].
	 */
	public static ArrayList<String> makeCreatedListObjectAStringList(CreatedList createdList)
	{
		int size=createdList.getElements().size()+1;
		String name=createdList.toString();
		ArrayList<String> creation = new ArrayList<String>();
		creation.add(name);
		for(int i=0; i<size-1; i++)
		{
			creation.add(createdList.getElements().get(i));
		}
		return creation;
		
	}
	
	public static ArrayList<CreatedList> stringArrayToCreatedListArray(ArrayList<String> strings)
	{
		ArrayList<CreatedList> created =new ArrayList<CreatedList>();
		for(int i=0; i<strings.size(); i++)
		{
			ArrayList<String> individualObjects =new ArrayList<String>();
			String fullObjectList =strings.get(i);
			// Split on commas; the first entry is the list name, the rest are its elements
			int k=0;
			// Traced on "Food,Pizza,Tacos": the comma at k=4 cuts off "Food" and the scan restarts
			// on the rest, and reaching the last character takes "Tacos" whole. Spaces stay inside
			// entries, and a trailing comma yields no extra entry.
			while(k<fullObjectList.length())
			{
				fullObjectList.trim();
				// A comma at position 0 is not a split point, so ",a" becomes the single entry
				// ",a".
				if(k!=0&&fullObjectList.charAt(k)==',')
				{
					String temp=fullObjectList.substring(0, k);
					individualObjects.add(temp);
					fullObjectList=fullObjectList.substring(k+1);
					k=0;
					continue;
				}
				if(k==fullObjectList.length()-1)
				{
					String temp = fullObjectList.substring(0, k+1);
					individualObjects.add(temp);
					fullObjectList=fullObjectList.substring(k+1);
					k=0;
					continue;
				}
				k++;
			}
			// An empty stored string would leave no entries for get(0); the editor saves no list with an
			// empty name.
			String name=individualObjects.get(0);
			individualObjects.remove(0);
			created.add(new CreatedList(name, individualObjects));
		}
		return created;	
	}
	
	public ArrayList<String> getElements()
	{
		return elements;
	}
	
	public static void addToFullList(CreatedList c)
	{
		fullList.add(c);
	}
	
	public static ArrayList<CreatedList> getFullList()
	{
		return fullList;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
