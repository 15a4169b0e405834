package video.editor.audio.video.mixer.cutter;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's Application: the ad settings that the ads screen reads, and the start-up that it needs.
 */
public class Global extends Application {

	// The ad list's link: here the ad service stand-in of stubs/ on this machine.
	public static String adsexitlink = "http://localhost:8642/ads.json";
	// The ads screen appends the package name once, so that the app's own entry is recognised.
	public static String adsmarketsamelink = "market://details?id=";
	// What the app's own entry shows in place of its link and icon.
	public static String adsmarketlink = "market://search?q=video editor";
	public static String adsappiconlink = "http://localhost:8642/app.png";

	public static int screenwidth;

	@Override
	public void onCreate() {
		super.onCreate();
		screenwidth = getResources().getDisplayMetrics().widthPixels;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static boolean isonline(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
