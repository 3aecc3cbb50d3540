/*
 * Drives the main screen reached by the MAINFRAME action without its drawing thread: draw calls
 * onDraw directly on an offscreen bitmap, touch sends one down event, and the assertions read
 * pixels, fields of the ArcReactor and its static counters. The tests expect touches to step
 * showstatus from 1 to 3 (image, rotation, spin-up), then a shot, and values stored in DATA to
 * skip stages or to replace touches with countdowns. Native graphics mode makes pixels read back
 * from the bitmap real, which the colour checks need.
 */
package be.talrotra.man;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
	final SharedPreferences data = RuntimeEnvironment.getApplication().getSharedPreferences("DATA", Context.MODE_PRIVATE);
	/**
	 * At 100 by 200 the centre is (50, 100) and (95, 5) lies in the top right corner, the two
	 * spots the touches aim at.
	 */
	final Bitmap frame = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
	ActivityController<? extends Activity> main;
	/**
	 * status and showstatus are static on ArcReactor, so the tests read them from the class rather
	 * than from this instance.
	 */
	ArcReactor arc;

	@Before
	public void reachMainScreen() throws Exception {
		// Robolectric plays no files: each sound gets a length of half a second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		main = Screens.start(new Intent("android.intent.action.MAINFRAME"));
		// The cast holds only while the main activity's content view is an ArcReactor.
		arc = (ArcReactor) Screens.shown(main.get());
	}

	/** Draws frames as MyThread draws them on the surface's canvas. */
	void draw(int frames) {
		for (int i = 0; i < frames; i++) {
			// A new Canvas over the same bitmap each time, so every frame paints over the previous
			// one.
			arc.onDraw(new Canvas(frame));
		}
	}

	void touch(float x, float y) {
		// Only ACTION_DOWN is sent, with times and meta state at 0; the tests expect a single down
		// to count as a touch.
		arc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	@Test
	public void mainScreenKeepsTheScreenBrightAndOpensSettingsOnMenu() throws Exception {
		// One dialog on the first start, the first-run message.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		// 1f is full brightness, set on the window while the screen is shown.
		assertEquals(1f, main.get().getWindow().getAttributes().screenBrightness, 0f);

		main.get().onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(AdSettingsActivity.class.getName(), Screens.resolve(shadowOf(main.get()).getNextStartedActivity()));
		main.pause();
		// Pausing the activity is expected to release the wake lock it took.
		assertFalse(lock.isHeld());

		Screens.start(new Intent("android.intent.action.MAINFRAME"));
		// The shown-dialog list is kept for the whole test, so a count still at 1 means the second
		// start showed nothing.
		assertEquals("the first-run message shows once", 1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void reactorShowsThePickedImageAndAdvancesOnTouches() {
		// Picks reactor 1; before any touch its centre stays black, and after the first touch it
		// is the red expected for that reactor.
		data.edit().putInt("arcreactor", 1).commit();
		draw(1);
		assertEquals(Color.BLACK, frame.getPixel(50, 100));
		touch(50, 100);
		draw(1);
		assertEquals(1, ArcReactor.showstatus);
		assertEquals(Color.rgb(230, 40, 40), frame.getPixel(50, 100));
		draw(5);
		// Five more frames let heartalpha fall below its starting value.
		assertTrue("pulsing", arc.heartalpha < 254f);

		touch(50, 100);
		draw(2);
		assertEquals(2, ArcReactor.showstatus);
		assertTrue("rotating", arc.degree > 0);

		touch(50, 100);
		draw(1);
		assertEquals(3, ArcReactor.showstatus);
		assertTrue("spin-up sound", arc.spinsound.isPlaying());
	}

	@Test
	public void stageSwitchedOffIsPassedAndCountdownAdvances() {
		// Show stage off and rotation set to a 36 ms countdown instead of a touch.
		data.edit().putBoolean("checkshow", false)
				.putBoolean("radiorotatetouch", false).putInt("editrotate", 36).commit();
		draw(1);
		assertEquals(1, ArcReactor.status);
		assertEquals("a stage switched off shows nothing new", 0, ArcReactor.showstatus);
		draw(2);
		assertEquals(1, ArcReactor.status);
		// The test expects the 36 ms countdown to end on the fourth frame, by which point
		// showstatus has also reached 2.
		draw(1);
		assertEquals(2, ArcReactor.status);
		assertEquals(2, ArcReactor.showstatus);
	}

	@Test
	public void spinUpEndsInTheShotAndATouchRestarts() {
		draw(1);
		for (int stage = 1; stage <= 3; stage++) {
			touch(50, 100);
			draw(1);
		}
		// Capped at 300 frames, so a shot that never comes fails the assertion instead of looping
		// forever.
		for (int i = 0; i < 300 && !arc.shooted; i++) {
			draw(1);
		}
		assertTrue(arc.shooted);
		assertTrue("shot sound", arc.shootsound.isPlaying());
		assertFalse(arc.spinsound.isPlaying());
		assertEquals("flash", 254, arc.paint.getAlpha());

		touch(50, 100);
		// A touch after the shot is expected to reset status, showstatus, the shot flag and the
		// flash alpha to 0.
		draw(1);
		assertEquals(0, ArcReactor.status);
		assertEquals(0, ArcReactor.showstatus);
		assertFalse(arc.shooted);
		assertEquals(0, arc.paint.getAlpha());
	}

	@Test
	public void cogCornerOpensSettingsAndOtherTouchesDoNot() {
		touch(95, 5);
		// Before the first frame a touch in the cog corner is only recorded, and nothing is
		// opened.
		assertTrue("a touch before the first frame", arc.touched);
		draw(1);
		touch(95, 5);
		// The settings gate is started from the application context, so its intent is read from
		// the application's shadow, not the activity's.
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AdSettingsActivity.class.getName(), opened.getComponent().getClassName());
		assertFalse(arc.touched);

		touch(85, 5);
		// At (85, 5) the touch falls outside the corner: nothing starts and touched stays set.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertTrue(arc.touched);
	}
}
