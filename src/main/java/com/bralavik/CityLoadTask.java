/*
 * Reads the cached city file as UTF-8 text and parses it into the activity's allLetters array,
 * which CityLoadCallback then shows.
 */
package com.bralavik;

import com.bralavik.utils.CachePaths;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import koc.common.asynctask.Callable;

import org.json.JSONArray;

/**
 * Reads the city list cached at start-up (one entry per letter) into allLetters.
 */
class CityLoadTask implements Callable
{
	final Activity_City activity;
	CityLoadTask(Activity_City city){this.activity=city;}
	public Void loadCities() throws Exception
	{
		StringBuilder text=new StringBuilder();
		BufferedReader reader=new BufferedReader(new InputStreamReader(
				new FileInputStream(CachePaths.CITY_LETTER_JSON_PATH), "UTF-8"));
		try {
			String line;
			// Lines are joined without separators, which JSON does not need between tokens.
			while((line=reader.readLine())!=null){text.append(line);}
		} finally {
			reader.close();
		}
		// A file that is not a JSON array throws here and leaves allLetters unchanged.
		activity.allLetters=new JSONArray(text.toString());
		return null;
	}
	@Override
	public Object call() throws Exception
	{
		return loadCities();
	}
}
