package galrebex.ad;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Fetches the ad list.
 */
public class MainG {

	/**
	 * What the link returns, parsed as a JSON object; null where it can't be read or parsed.
	 */
	public JSONObject urlToJson(String url) {
		try (InputStream in = new URL(url).openStream(); Scanner text = new Scanner(in, "UTF-8")) {
			return new JSONObject(text.useDelimiter("\\A").next());
		} catch (Exception e) {
			return null;
		}
	}
}
