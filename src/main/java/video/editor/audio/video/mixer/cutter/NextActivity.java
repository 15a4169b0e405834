package video.editor.audio.video.mixer.cutter;

import android.app.Activity;

/**
 * The app's next screen, opened by the ads screen's Forward; this part of the app holds no more of it.
 */
public class NextActivity extends Activity {
}
