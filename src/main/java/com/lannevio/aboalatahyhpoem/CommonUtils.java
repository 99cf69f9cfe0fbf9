package com.lannevio.aboalatahyhpoem;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class CommonUtils {

	/**
	 * Returns true only when the settings URL connects and answers within the one-second connect
	 * and read timeouts; any IOException yields false.
	 */
	public static boolean isHttpUrlAvailable() {
		boolean available = true;
		HttpURLConnection urlConnection = null;

		try {
			URL url = new URL("http://settings.example/?q=Appsetting.xml&field_appid_value=1");
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setConnectTimeout(1000);
			urlConnection.setReadTimeout(1000);

			urlConnection.connect();
			// Reading the response code forces a real request, so an unreachable server shows up
			// here as an IOException.
			urlConnection.getResponseCode();

		} catch (IOException e) {
			available = false;

		} finally {

			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return available;
	}
}
