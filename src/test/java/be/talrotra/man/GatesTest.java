/*
 * Checks the gates that stand before the main screen and the settings, each of which adds one to
 * its own counter in the DATA preferences and then either forwards at once or waits on an offer
 * layout. A test seeds a counter with open, starts whatever activity the manifest gives for the
 * intent, and reads the next activity that Robolectric records instead of launching. The
 * assertions rely on every test starting with no counters stored, so an absent counter is read as
 * 0.
 */
package be.talrotra.man;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GatesTest {
	/**
	 * The preferences file where the tests expect the gates to keep launchcounter and
	 * settingscounter.
	 */
	final SharedPreferences data = RuntimeEnvironment.getApplication().getSharedPreferences("DATA", Context.MODE_PRIVATE);

	/** Opens a gate whose counter stood at before. */
	Activity open(Intent intent, String counter, int before) throws Exception {
		// commit writes synchronously, so the gate created on the next line reads the seeded
		// value; the gate then counts one more, so a seed of 4 is seen as the fifth pass.
		data.edit().putInt(counter, before).commit();
		return Screens.start(intent).get();
	}

	String next(Activity gate) {
		// Takes the queued intent off the shadow and names its target through the manifest; the
		// gate must have started something, because a null intent cannot be resolved.
		return Screens.resolve(shadowOf(gate).getNextStartedActivity());
	}

	@Test
	public void launchGoesStraightOnToTheMainScreen() throws Exception {
		Activity gate = Screens.start(Screens.launcher()).get();
		assertEquals(AdActivity.class, gate.getClass());
		// An absent counter (0) becomes 1, which is not a multiple of five, so the gate forwards.
		assertEquals(1, data.getInt("launchcounter", 0));
		assertEquals(MainActivity.class.getName(), next(gate));
	}

	@Test
	public void launchShowsAnOfferOnEveryFifthCount() throws Exception {
		// Seed 4 gives count 5 and the troll layout; seed 9 gives count 10 and the plain offer.
		Activity troll = open(Screens.launcher(), "launchcounter", 4);
		assertNotNull(troll.findViewById(R.id.goappstoretroll));
		// Null shows that the gate stays on its offer rather than forwarding.
		assertNull(shadowOf(troll).getNextStartedActivity());

		Activity offer = open(Screens.launcher(), "launchcounter", 9);
		assertNotNull(offer.findViewById(R.id.goappstore));
	}

	@Test
	public void offerButtonsOpenTheStoreOrGoOn() throws Exception {
		Activity offer = open(Screens.launcher(), "launchcounter", 9);
		offer.findViewById(R.id.goappstore).performClick();
		// The store button is expected to send a VIEW intent for a store page, which points
		// outside the app and so is checked by action and data instead of through the manifest.
		Intent store = shadowOf(offer).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("http://play.google.com/store/apps/details?id=be.ironman.pro", store.getDataString());
		offer.findViewById(R.id.dontgoapp).performClick();
		assertEquals(MainActivity.class.getName(), next(offer));

		// Seed 13 gives count 14, a multiple of seven, and the troll variant, whose decline button
		// leads to Settings instead of MainActivity.
		Activity troll = open(new Intent("android.intent.action.SETTINGSAD"), "settingscounter", 13);
		troll.findViewById(R.id.goappstoretroll).performClick();
		assertEquals("http://play.google.com/store/apps/details?id=ciron.troll.gravity",
				shadowOf(troll).getNextStartedActivity().getDataString());
		troll.findViewById(R.id.dontgoapptroll).performClick();
		assertEquals(Settings.class.getName(), next(troll));
	}

	@Test
	public void settingsGateGoesStraightOnToSettings() throws Exception {
		Activity gate = Screens.start(new Intent("android.intent.action.SETTINGSAD")).get();
		assertEquals(1, data.getInt("settingscounter", 0));
		assertEquals(Settings.class.getName(), next(gate));
	}

	@Test
	public void settingsGateShowsAnOfferOnEverySeventhCount() throws Exception {
		// Seed 6 gives count 7, which shows the plain offer and starts nothing.
		Activity offer = open(new Intent("android.intent.action.SETTINGSAD"), "settingscounter", 6);
		assertNotNull(offer.findViewById(R.id.goappstore));
		assertNull(shadowOf(offer).getNextStartedActivity());

		Activity troll = open(new Intent("android.intent.action.SETTINGSAD"), "settingscounter", 13);
		assertNotNull(troll.findViewById(R.id.goappstoretroll));
	}
}
