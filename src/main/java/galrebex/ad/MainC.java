/*
 * Static holder for parallel ad link and icon lists, selected position, link.
 */
package galrebex.ad;

import java.util.ArrayList;

public class MainC {
	
	
	public static int position;

	public static ArrayList<String> MarketLink;
	public static ArrayList<String> MarketIconLink;
	
	public static String SelectedMarketLink;
	
	
	
	
	
}
