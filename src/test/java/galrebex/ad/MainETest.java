/*
 * Checks the ads screen end to end under Robolectric. Each test writes an ad list to a file in a
 * temporary folder, points Global.adsexitlink at it, and launches MainE through the package's
 * launch intent. It then polls the main looper until the grid has an adapter. Results are read
 * from the grid, from MainA's static fields, and from the toasts and intents the screen produced.
 */
package galrebex.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import video.editor.audio.video.mixer.cutter.Global;
import video.editor.audio.video.mixer.cutter.NextActivity;
import video.editor.audio.video.mixer.cutter.R;

@RunWith(RobolectricTestRunner.class)
public class MainETest {

	/**
	 * The app's own entry: the bare market prefix followed by this package's name, which the first
	 * test expects to be swapped for Global.adsmarketlink and Global.adsappiconlink.
	 */
	private static final String OWN = "market://details?id=video.editor.audio.video.mixer.cutter";

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	// Opens the ads screen as the launcher does, with the ad list at a file that holds list (none where null).
	private MainE open(String list) throws Exception {
		File file = new File(dir.getRoot(), "ads.json");
		// With list null nothing is written to the fresh folder, so the fetch finds no file and
		// cannot read the list.
		if (list != null) {
			Files.write(file.toPath(), list.getBytes("UTF-8"));
		}
		// A file URI lets java.net.URL read the list straight from disk, so no server is needed.
		Global.adsexitlink = file.toURI().toString();
		// Puts back the bare prefix, whatever an earlier open in the same process left in it.
		Global.adsmarketsamelink = "market://details?id=";
		Context app = RuntimeEnvironment.getApplication();
		Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the manifest's launcher activity is no longer MainE.
		assertEquals(MainE.class.getName(), main.getComponent().getClassName());
		return Robolectric.buildActivity(MainE.class, main).setup().get();
	}

	// Waits for the fetch to fill the grid, and returns the grid.
	private GridView grid(MainE screen) throws Exception {
		GridView grid = screen.findViewById(R.id.AdsGrid);
		// Polls at most 100 times, 50 ms apart (about five seconds), running queued main-thread
		// work each round so the adapter can be set. On timeout the grid comes back as it is,
		// possibly with no adapter, which the offline test expects.
		for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return grid;
	}

	private static String entry(String link) {
		return "{\"ap_link\":\"" + link + "\",\"ap_icon\":\"" + link + ".png\"}";
	}

	@Test
	public void onlineShowsEveryAdWithTheOwnEntryReplaced() throws Exception {
		Global.adsmarketlink = "market://own";
		Global.adsappiconlink = "file:///own.png";
		grid(open("{\"Applications\":[" + entry("market://a") + "," + entry(OWN) + "," + entry("market://b") + "]}"));
		// Opened a second time in the same process, as after a rotation: the own entry is still replaced.
		GridView grid = grid(Robolectric.buildActivity(MainE.class).setup().get());
		assertEquals(3, grid.getAdapter().getCount());
		// Order is kept and only the middle entry, the app's own, is replaced.
		assertEquals(Arrays.asList("market://a", "market://own", "market://b"), MainA.MarketLink);
		assertEquals(Arrays.asList("market://a.png", "file:///own.png", "market://b.png"), MainA.MarketIconLink);
		View row = grid.getAdapter().getView(0, null, grid);
		// The icon side is the screen width over 3.2, truncated, e.g. 320 px gives 100.
		int side = (int) (Global.screenwidth / 3.2);
		assertTrue(side > 0);
		assertEquals(side, row.findViewById(R.id.AdsIcon).getLayoutParams().width);
		assertEquals(side, row.findViewById(R.id.AdsIcon).getLayoutParams().height);
	}

	@Test
	public void unreadableListLeavesTheGridEmpty() throws Exception {
		assertEquals(0, grid(open(null)).getAdapter().getCount());
		assertEquals(0, grid(open("not json")).getAdapter().getCount());
		// A list without an Applications array still sets an adapter, but an empty one.
		assertEquals(0, grid(open("{\"Other\":[]}")).getAdapter().getCount());
	}

	@Test
	public void offlineShowsTheToastAndFetchesNothing() throws Exception {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Cleared first, so a null afterwards shows the fetch never ran.
		MainA.MarketLink = null;
		GridView grid = grid(open("{\"Applications\":[" + entry("market://a") + "]}"));
		assertEquals("Please Cheack Your Internet Connection !!!", ShadowToast.getTextOfLatestToast());
		assertNull(grid.getAdapter());
		assertNull(MainA.MarketLink);
	}

	@Test
	public void tappingAnIconOpensItsLink() throws Exception {
		MainE screen = open("{\"Applications\":[" + entry("market://a") + "," + entry("market://b") + "]}");
		GridView grid = grid(screen);
		grid.getAdapter().getView(1, null, grid).performClick();
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("market://b", opened.getDataString());
		assertEquals(1, MainA.position);
		assertEquals("market://b", MainA.SelectedMarketLink);

		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		grid.getAdapter().getView(0, null, grid).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals("You don't have Google Play installed OR Internet connection", ShadowToast.getTextOfLatestToast());
		// The tapped position is recorded even when the link cannot be opened.
		assertEquals(0, MainA.position);
	}

	@Test
	public void exitClosesTheScreen() throws Exception {
		MainE screen = open(null);
		screen.findViewById(R.id.Exit).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void forwardOpensTheNextScreenAndCloses() throws Exception {
		MainE screen = open(null);
		screen.findViewById(R.id.Forward).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(NextActivity.class.getName(), next.getComponent().getClassName());
		int clear = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
		// Both clear flags must be set; other flags are ignored.
		assertEquals(clear, next.getFlags() & clear);
		assertTrue(screen.isFinishing());
	}
}
