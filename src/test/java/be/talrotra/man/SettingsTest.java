/*
 * Covers the settings screen and the reactor picker, and checks that what they store in DATA
 * reaches the main screen's reactor. With nothing stored, the settings screen is expected to show
 * every checkbox and touch radio on and a show delay of 2000. Values are saved on pause, so the
 * tests pause the ActivityController before reading preferences or starting the next screen.
 * reactorAfter and the pixel reads tie the stored values back to what the reactor draws.
 */
package be.talrotra.man;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewFlipper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
	/**
	 * Index 1 is the colour expected for reactor 1 and index 2 the icon colour when nothing is
	 * stored; index 0 is not read here.
	 */
	static final int[] COLOURS = {Color.rgb(0, 200, 255), Color.rgb(230, 40, 40), Color.rgb(255, 200, 0)};
	final SharedPreferences data = RuntimeEnvironment.getApplication().getSharedPreferences("DATA", Context.MODE_PRIVATE);

	static ActivityController<? extends Activity> settings() throws Exception {
		return Screens.start(new Intent("android.intent.action.Settings"));
	}

	static boolean checked(Activity a, int id) {
		return ((CompoundButton) a.findViewById(id)).isChecked();
	}

	static String text(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	static int iconColour(Activity a) {
		Bitmap icon = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.arcicon)).getDrawable()).getBitmap();
		// Samples the icon halfway across and two thirds down; for example, a 90 by 90 icon is
		// read at (45, 60).
		return icon.getPixel(icon.getWidth() / 2, icon.getHeight() * 2 / 3);
	}

	/** The arc reactor of a new main screen after the given frames, drawn as MyThread draws them. */
	static ArcReactor reactorAfter(int frames, Bitmap frame) throws Exception {
		// Each call starts a new main screen from the preferences as they stand, so a call made
		// after a pause sees the saved values.
		ArcReactor arc = (ArcReactor) Screens.shown(Screens.start(new Intent("android.intent.action.MAINFRAME")).get());
		for (int i = 0; i < frames; i++) {
			arc.onDraw(new Canvas(frame));
		}
		return arc;
	}

	static void swipe(Activity picker, float from, float to) {
		ViewGroup layout = picker.findViewById(R.id.layout_main);
		// A down and an up on layout_main at y 10; the tests expect a leftward move of 100 to step
		// forward, a rightward move to step back, no move to count as a tap, and a move of 50 to
		// do nothing.
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 10, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, 10, 0));
	}

	@Test
	public void settingsShowTheSavedOptionsAndOpenThePicker() throws Exception {
		Activity screen = settings().get();
		assertEquals(COLOURS[2], iconColour(screen));
		for (int id : new int[] {R.id.checkBoxShow, R.id.checkBoxRotate, R.id.checkBoxShoot, R.id.checkBoxPulsing,
				R.id.radioButtonShowTouch, R.id.radioButtonRotateTouch, R.id.radioButtonShootTouch}) {
			assertTrue(checked(screen, id));
		}
		assertEquals("2000", text(screen, R.id.editTextShowMs));

		screen.findViewById(R.id.radioButtonShowMs).performClick();
		// Each stage's Touch and Ms radios exclude each other, in both directions.
		assertFalse("Touch and Ms exclude each other", checked(screen, R.id.radioButtonShowTouch));
		screen.findViewById(R.id.radioButtonShowTouch).performClick();
		assertFalse(checked(screen, R.id.radioButtonShowMs));

		screen.findViewById(R.id.button1).performClick();
		assertEquals(ChangeActivity.class.getName(), Screens.resolve(shadowOf(screen).getNextStartedActivity()));
	}

	@Test
	public void pauseSavesTheOptionsAndEachTypedDelay() throws Exception {
		ActivityController<? extends Activity> controller = settings();
		Activity screen = controller.get();
		screen.findViewById(R.id.radioButtonShowMs).performClick();
		((EditText) screen.findViewById(R.id.editTextShowMs)).setText("36");
		screen.findViewById(R.id.checkBoxRotate).performClick();
		screen.findViewById(R.id.radioButtonRotateMs).performClick();
		((EditText) screen.findViewById(R.id.editTextRotateMs)).setText("700");
		((EditText) screen.findViewById(R.id.editTextShootMs)).setText("900");
		// Nothing is in DATA until this pause saves the screen.
		controller.pause();

		assertFalse(data.getBoolean("radioshowtouch", true));
		assertEquals(36, data.getInt("editshow", 0));
		assertFalse(data.getBoolean("checkrotate", true));
		// The delay typed for rotation is saved even though the stage is unchecked.
		assertEquals("stage unchecked", 700, data.getInt("editrotate", 0));
		assertTrue(data.getBoolean("radioshoottouch", false));
		// The shoot stage stays on Touch, yet its typed delay is still saved.
		assertEquals("Touch chosen", 900, data.getInt("editshoot", 0));

		ActivityController<? extends Activity> second = settings();
		Activity again = second.get();
		assertTrue(checked(again, R.id.radioButtonShowMs));
		assertFalse(checked(again, R.id.radioButtonShowTouch));
		assertEquals("36", text(again, R.id.editTextShowMs));
		assertFalse(checked(again, R.id.checkBoxRotate));
		((EditText) again.findViewById(R.id.editTextShowMs)).setText("");
		second.pause();
		// An empty field leaves the earlier value of 36 in place.
		assertEquals("an empty field keeps the saved delay", 36, data.getInt("editshow", 0));

		Bitmap frame = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
		reactorAfter(2, frame);
		// Two frames fall inside the 36 ms show countdown; after four frames of a new screen the
		// show stage has run and the unchecked rotation is passed straight to status 2.
		assertEquals("the countdown of 36 ms runs", 0, ArcReactor.status);
		reactorAfter(4, frame);
		assertEquals("rotation is passed", 2, ArcReactor.status);
		assertEquals(1, ArcReactor.showstatus);
	}

	@Test
	public void pickerTapStoresTheShownReactor() throws Exception {
		Activity picker = Screens.start(new Intent("android.intent.action.Change")).get();
		assertEquals("first-time hint", 1, ShadowDialog.getShownDialogs().size());
		// Moving from 200 to 100 steps forward from child 0 to child 1.
		swipe(picker, 200, 100);
		assertEquals(1, ((ViewFlipper) picker.findViewById(R.id.details)).getDisplayedChild());
		swipe(picker, 100, 100);
		assertTrue(picker.isFinishing());
		// A tap stores the index of the shown child, here 1, and closes the picker.
		assertEquals(1, data.getInt("arcreactor", -1));
		Screens.start(new Intent("android.intent.action.Change"));
		assertEquals("the hint shows once", 1, ShadowDialog.getShownDialogs().size());

		// After the pick, the settings icon and the reactor's centre are both expected to show
		// reactor 1's colour.
		assertEquals(COLOURS[1], iconColour(settings().get()));
		Bitmap frame = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
		ArcReactor arc = reactorAfter(1, frame);
		arc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 100, 0));
		arc.onDraw(new Canvas(frame));
		assertEquals(COLOURS[1], frame.getPixel(50, 100));
	}

	@Test
	public void swipesWrapAtBothEndsAndShortMovesDoNothing() throws Exception {
		Activity picker = Screens.start(new Intent("android.intent.action.Change")).get();
		ViewFlipper flipper = picker.findViewById(R.id.details);
		swipe(picker, 100, 150);
		swipe(picker, 150, 100);
		assertEquals(0, flipper.getDisplayedChild());
		// The two 50 px moves neither flip nor count as a tap, since the picker stays open.
		assertFalse(picker.isFinishing());

		swipe(picker, 100, 200);
		// Stepping back from child 0 wraps to child 4, the last of five, and stepping forward from
		// 4 wraps to 0.
		assertEquals(4, flipper.getDisplayedChild());
		swipe(picker, 200, 100);
		assertEquals(0, flipper.getDisplayedChild());
		swipe(picker, 100, 200);
		swipe(picker, 100, 100);
		// A tap on child 4 stores 4, the child index.
		assertEquals(4, data.getInt("arcreactor", -1));
	}
}
