/*
 * Stores a string list in the app's default SharedPreferences as a count under key + ".size" plus
 * one entry per index under key + ".0", ".1" and so on; reading fetches the count first, then that
 * many entries.
 */
package com.quatavia.makeadecision;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * Keeps string lists in the app's SharedPreferences, one entry a string, so commas inside them
 * stay as they are.
 */
public class TinyDB {

	private SharedPreferences preferences;

	public TinyDB(Context context)
	{
		preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
	}

	public ArrayList<String> getListString(String key)
	{
		ArrayList<String> list = new ArrayList<String>();
		// A key that was never saved gives size 0, so the method returns an empty list.
		int size = preferences.getInt(key + ".size", 0);
		for(int i=0; i<size; i++)
		{
			list.add(preferences.getString(key + "." + i, ""));
		}
		return list;
	}

	public void putListString(String key, ArrayList<String> list)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key + ".size", list.size());
		for(int i=0; i<list.size(); i++)
		{
			editor.putString(key + "." + i, list.get(i));
		}
		editor.apply();
	}
}
