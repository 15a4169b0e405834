package video.editor.audio.video.mixer.cutter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: Robolectric, as the Android host, launches the app from its launcher activity,
 * waits for the ads and their icons, prints what the screen shows and draws it to target/screen.png.
 * The README's start command runs it with the ad service stand-in of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = Robolectric.buildActivity(
				Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup().get();
		GridView grid = screen.findViewById(R.id.AdsGrid);
		for (int i = 0; i < 200 && !loaded(grid); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		System.out.println("Buttons: " + ((Button) screen.findViewById(R.id.Exit)).getText() + ", "
				+ ((Button) screen.findViewById(R.id.Forward)).getText());
		System.out.println("Ads in the grid: " + (grid.getAdapter() == null ? 0 : grid.getAdapter().getCount()));
		View root = screen.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	// The list is in and every icon shown has stopped loading.
	private static boolean loaded(GridView grid) {
		if (grid.getAdapter() == null || grid.getChildCount() < grid.getAdapter().getCount()) {
			return false;
		}
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (grid.getChildAt(i).findViewById(R.id.AdsProgressViews).getVisibility() == View.VISIBLE) {
				return false;
			}
		}
		return true;
	}
}
