/*
 * Shared static ad state: parallel link and icon lists, tapped index and link.
 */
package galrebex.ad;

import java.util.ArrayList;

public class MainA {

	public static int position;

	public static ArrayList<String> MarketLink;
	public static ArrayList<String> MarketIconLink;

	public static String SelectedMarketLink;

}
