/*
 * Parses one JSON object from a string or a file and keeps it for getJson and getStringArray. The
 * file constructor reads line by line and joins the lines with no separator before parsing. JSON
 * treats line breaks between tokens as whitespace, so joining them loses nothing there.
 */
package com.lanlenor.degudent.support;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both constructors print parse and IO errors and go on. On failure getJson returns null and
 * getStringArray throws NullPointerException.
 */
public class JsonReader{
	private JSONObject json = null;
	
	public JsonReader(String json){
				try {
					this.json=new JSONObject(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
	}
	
	public JsonReader(File file){
		BufferedReader reader=null;
		try{
			reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(new FileInputStream(file))));
				StringBuilder sb = new StringBuilder();
				String line = reader.readLine();
				while(line != null){
					sb.append(line);
					line = reader.readLine();
				}
				this.json = new JSONObject(sb.toString());
				reader.close();
		} catch (IOException e){
			e.printStackTrace();
		}catch (JSONException e){
			e.printStackTrace();
		} finally {
			if (reader!=null)
			try {
				reader.close();
			} catch (IOException e) {
			}
		}
	}
	
	public JSONObject getJson() {
		return this.json;
	}

	/**
	 * Has no body; the file constructor already closes its own reader.
	 */
	public void close() {
		
	}
	
	/**
	 * Reads the array stored under name and collects the string field "n" of each element, in
	 * order. For example, {"a":[{"n":"x"},{"n":"y"}]} with name "a" gives ["x","y"]. An element
	 * that is not a JSON object throws ClassCastException, and an element without "n" throws
	 * JSONException.
	 */
	public String[] getStringArray(String name) throws JSONException{
		List<String> strings = new ArrayList<String>();
		JSONArray array = this.json.getJSONArray(name);
		for(int i = 0; i < array.length(); i++)
			strings.add(((JSONObject)array.get(i)).getString("n"));
		String[] result = new String[strings.size()];
		result = strings.toArray(result);
			return result;
	}
}
