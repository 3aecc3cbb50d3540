/*
 * Lets every test reach a screen the way the system would, by matching an intent against the
 * manifest's filters, with Robolectric's package manager reading that manifest.
 */
package be.talrotra.man;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Resolves intents through the manifest, as Android does, and starts the activity they name. */
final class Screens {
	static Intent launcher() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
	}

	static String resolve(Intent intent) {
		// resolveActivity returns null when no filter matches, and then this line throws.
		return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
	}

	static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
		// setup drives the activity through create, start and resume; asSubclass throws if the
		// resolved class is not an Activity.
		return Robolectric.buildActivity(Class.forName(resolve(intent)).asSubclass(Activity.class), intent).setup();
	}

	/** The view that an activity shows as its content, or null. */
	static View shown(Activity activity) {
		// Child 0 of android.R.id.content is the view that was passed to setContentView.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}
}
