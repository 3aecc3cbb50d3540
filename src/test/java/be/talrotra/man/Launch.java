/*
 * Walks the app from its launcher as a smoke run, with no assertions: each pass starts the intent
 * that the previous screen queued and prints what it shows.
 */
package be.talrotra.man;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric is the host here. Starts the launcher activity named by the manifest and
 * follows every screen that it starts, printing each one reached. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		for (Intent intent = Screens.launcher(); intent != null; ) {
			Activity activity = Screens.start(intent).get();
			View shown = Screens.shown(activity);
			System.out.println("Screen: " + activity.getClass().getSimpleName() + " showing "
					+ (shown == null ? "nothing" : shown.getClass().getSimpleName()));
			// Only the first queued intent is followed; a screen that starts nothing yields null
			// and ends the walk.
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}
}
