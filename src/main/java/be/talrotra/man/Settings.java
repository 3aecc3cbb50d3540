/*
 * Lets the user view and edit settings for showing, rotating, shooting and pulsing, kept in the
 * private preferences file FILENAME. onCreate goes full screen, inflates the layout, opens the
 * preferences and their editor, and binds the widgets through init, all of which must happen
 * before onResume reads stored values into those widgets. onPause writes the widget states back
 * and commits them. onClick keeps each touch/ms radio pair to one choice and, for button1, starts
 * the activity for the Change action.
 */
package be.talrotra.man;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

public class Settings extends Activity implements View.OnClickListener {
	/**
	 * Opened in onCreate; read in onResume and written through editor.
	 */
	SharedPreferences data;
	/**
	 * Made once in onCreate; puts collect here in onPause and reach storage only at commit.
	 */
	SharedPreferences.Editor editor;
	public static final String FILENAME = "DATA";
	RadioButton radioShowTouch;
	RadioButton radioShowMs;
	RadioButton radioRotateTouch;
	RadioButton radioRotateMs;
	RadioButton radioShootTouch;
	RadioButton radioShootMs;
	CheckBox checkRotate;
	CheckBox checkShoot;
	CheckBox checkPulsing;
	EditText editShow;
	EditText editRotate;
	EditText editShoot;
	CheckBox checkShow;
	ImageView arcIcon;

	@Override
	protected void onResume() {
		super.onResume();
		this.arcIcon = (ImageView) findViewById(R.id.arcicon);
		// Stored index 0 to 4 picks arcicon1 to arcicon5, e.g. 4 shows arcicon5; a missing key
		// gives 2, and any other value also shows arcicon3.
		switch (this.data.getInt("arcreactor",2)) {
        case 0:
            arcIcon.setImageResource(R.drawable.arcicon1);
            break;
        case 1:
            arcIcon.setImageResource(R.drawable.arcicon2);
            break;
        case 2:
            arcIcon.setImageResource(R.drawable.arcicon3);
            break;
        case 3:
            arcIcon.setImageResource(R.drawable.arcicon4);
            break;
        case 4:
            arcIcon.setImageResource(R.drawable.arcicon5);
            break;
		default:
			arcIcon.setImageResource(R.drawable.arcicon3);
			break;
		}
		//SHOW
		if(data.getBoolean("checkshow", true)) {
			checkShow.setChecked(true);
		}
		// true selects the touch button, false the ms button.
		if(data.getBoolean("radioshowtouch", true)) {
			radioShowTouch.setChecked(true);
		} else {
			radioShowMs.setChecked(true);
		}
		editShow.setText(Integer.toString(data.getInt("editshow", 2000)));
		
		//ROTATE
		if(data.getBoolean("checkrotate", true)) {
			checkRotate.setChecked(true);
		}
		if(data.getBoolean("radiorotatetouch", true)) {
			radioRotateTouch.setChecked(true);
		} else {
			radioRotateMs.setChecked(true);
		}	
		editRotate.setText(Integer.toString(data.getInt("editrotate", 2000)));
		
		//SHOOT
		if(data.getBoolean("checkshoot", true)) {
			checkShoot.setChecked(true);
		}
		if(data.getBoolean("radioshoottouch", true)) {
			radioShootTouch.setChecked(true);
		} else {
			radioShootMs.setChecked(true);
		}	
		editShoot.setText(Integer.toString(data.getInt("editshoot", 2000)));
		//PULSING
		if(data.getBoolean("checkpulsing", true)) {
			checkPulsing.setChecked(true);
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, and init after it, since
		// findViewById needs the inflated layout.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_settings);
		
		change = (Button)findViewById(R.id.button1);
		change.setOnClickListener(this);
		data = getSharedPreferences(FILENAME,MODE_PRIVATE);
		editor = data.edit();
		init();
		// Each radio button reports to onClick, which unchecks the other button of its pair.
		radioShowTouch.setOnClickListener(this);
		radioShowMs.setOnClickListener(this);
		radioRotateTouch.setOnClickListener(this);
		radioRotateMs.setOnClickListener(this);
		radioShootTouch.setOnClickListener(this);
		radioShootMs.setOnClickListener(this);
	}
	/**
	 * Binds every widget field except arcIcon, bound in onResume, and change, bound in onCreate.
	 */
	public void init() {
		checkPulsing 		= (CheckBox) findViewById(R.id.checkBoxPulsing);
		checkShow 			= (CheckBox) findViewById(R.id.checkBoxShow);
		checkRotate 		= (CheckBox) findViewById(R.id.checkBoxRotate);
		checkShoot 			= (CheckBox) findViewById(R.id.checkBoxShoot);
		radioShowTouch 		= (RadioButton) findViewById(R.id.radioButtonShowTouch);
		radioShowMs 		= (RadioButton) findViewById(R.id.radioButtonShowMs);
		radioRotateTouch 	= (RadioButton) findViewById(R.id.radioButtonRotateTouch);
		radioRotateMs 		= (RadioButton) findViewById(R.id.radioButtonRotateMs);
		radioShootTouch 	= (RadioButton) findViewById(R.id.radioButtonShootTouch);
		radioShootMs 		= (RadioButton) findViewById(R.id.radioButtonShootMs);
		editShow 			= (EditText) findViewById(R.id.editTextShowMs);
		editRotate 			= (EditText) findViewById(R.id.editTextRotateMs);
		editShoot 			= (EditText) findViewById(R.id.editTextShootMs);
	}
	@Override
	public void onPause() {
		if(checkShow.isChecked()) {
			editor.putBoolean("checkshow", true);
			// The touch/ms choice is written only while its box is checked; otherwise the earlier
			// saved choice stays.
			if(radioShowTouch.isChecked() || radioShowTouch.isSelected()) {
				editor.putBoolean("radioshowtouch", true);
			} else {
				editor.putBoolean("radioshowtouch", false);
			}
		} else {
			editor.putBoolean("checkshow", false);
		}
		if(checkRotate.isChecked()) {
			editor.putBoolean("checkrotate", true);
			if(radioRotateTouch.isChecked()) {
				editor.putBoolean("radiorotatetouch", true);
			} else {
				editor.putBoolean("radiorotatetouch", false);

			}			
		} else {
			editor.putBoolean("checkrotate", false);
		}
		if(checkShoot.isChecked()) {
			editor.putBoolean("checkshoot", true);
			if(radioShootTouch.isChecked()) {
				editor.putBoolean("radioshoottouch", true);
			} else {
				editor.putBoolean("radioshoottouch", false);
			}			
		} else {
			editor.putBoolean("checkshoot", false);
		}
			// Each delay field is saved here. A field that holds no number keeps the last saved value.
			if(toInteger(editShow.getText().toString()) != null ) {
				editor.putInt("editshow", toInteger(editShow.getText().toString()));				
			}
			if(toInteger(editShoot.getText().toString()) != null ) {
				editor.putInt("editshoot", toInteger(editShoot.getText().toString()));
			}
			if(toInteger(editRotate.getText().toString()) != null) {
				editor.putInt("editrotate", toInteger(editRotate.getText().toString()));
			}
		if(checkPulsing.isChecked()) {
			editor.putBoolean("checkpulsing", true);
		} else {
			editor.putBoolean("checkpulsing", false);
		}	
		// commit writes all the puts above in one synchronous step.
		editor.commit();
		super.onPause();
	}
	/** The number in a delay field, or null where the field holds none, as when it is empty. */
	static Integer toInteger(String text) {
		try {
			// E.g. "1500" gives 1500, while "", "12a" or "3000000000", beyond int range, throw and
			// give null.
			return Integer.valueOf(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}
	/**
	 * Bound to button1 in onCreate; its clicks start the Change action.
	 */
	Button change;
	@Override
	public void onClick(View v) {
		// Handles clicks from button1 and the six radio buttons.
		switch(v.getId()) {
		case R.id.button1:
			// Starts whichever activity handles this custom action string.
			Intent i = new Intent("android.intent.action.Change");
			startActivity(i);
		break;
		case R.id.radioButtonShowTouch:
			// Unchecks the partner so only the button just tapped stays checked.
			radioShowMs.setChecked(false);
		break;
		case R.id.radioButtonShowMs:
			radioShowTouch.setChecked(false);
		break;
		case R.id.radioButtonRotateTouch:
			radioRotateMs.setChecked(false);
		break;
		case R.id.radioButtonRotateMs:
			radioRotateTouch.setChecked(false);
		break;
		case R.id.radioButtonShootTouch:
			radioShootMs.setChecked(false);
		break;
		case R.id.radioButtonShootMs:
			radioShootTouch.setChecked(false);
		break;
		}		
	}		
}
