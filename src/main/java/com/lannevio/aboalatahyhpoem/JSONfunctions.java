package com.lannevio.aboalatahyhpoem;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a URL over HTTP and gives back the JSON object that it holds.
 */
public class JSONfunctions {

	/**
	 * An unreachable server or a body that is no JSON object gives an empty object, so the
	 * caller's lookups fail with a JSONException.
	 */
	public static JSONObject getJSONfromURL(String url) {
		StringBuilder text = new StringBuilder();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				// The body is decoded as UTF-8 whatever charset the response names.
				BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					text.append(line).append('\n');
				}
				reader.close();
			} finally {
				// Runs even when reading throws, and the IOException still reaches the catch
				// below.
				connection.disconnect();
			}
			// Throws JSONException for any body that is not one object, such as an array or an
			// empty body.
			return new JSONObject(text.toString());
		} catch (IOException e) {
			Log.e("log_tag", "Error in http connection " + e.toString());
		} catch (JSONException e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		return new JSONObject();
	}
}
