/*
 * Lets the user pick which arc reactor picture ArcReactor draws. Horizontal swipes on the main
 * layout flip a ViewFlipper back and forth. A tap stores the current index under arcreactor in the
 * DATA preferences and closes the screen. A one-time hint dialog is shown on the first creation,
 * guarded by a flag in the separate PREFERENCE file. The page field moves in step with every flip,
 * wrapping between 0 and NUMBER_OF_PAGES-1.
 */
package be.talrotra.man;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

public class ChangeActivity extends Activity implements View.OnTouchListener {
	// just a facility to rotate the Ironman arc reactor by using <- ->
	
	LinearLayout layout_main;
	SharedPreferences data;
	SharedPreferences.Editor editor;
	public static final String FILENAME = "DATA";
	/**
	 * Index of the current picture, 0 on each creation; ArcReactor maps 0-4 to its five images and
	 * falls back to the third image for any other value.
	 */
	char page;
	
	ImageView arc1, arc2,arc3,arc4,arc5,arc6;
	/**
	 * X position of the last ACTION_DOWN, compared with the ACTION_UP position to tell swipes from
	 * taps.
	 */
	private float downXValue;
	public static final char NUMBER_OF_PAGES=5;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
 	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
 	    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.changelayout);
		//getting the value from storage for the first running from preferences
		boolean firstrun =  getSharedPreferences("PREFERENCE", MODE_PRIVATE)
		.getBoolean("firstchange", true);
		if(firstrun)
		{
			new AlertDialog.Builder(this)
	        .setTitle("First Run")        
	        .setMessage("Wipe for changing arc reactor\nclick for chosing one.")
	        .setNeutralButton("OK", null)
	        .show();
			getSharedPreferences("PREFERENCE", MODE_PRIVATE)
	         .edit()
	         .putBoolean("firstchange", false)
	         .commit();
			
		}
		
		  RelativeLayout layMain;
		    layMain = (RelativeLayout) findViewById(R.id.layout_main);
		    layMain.setOnTouchListener(this);
		    
		    data = getSharedPreferences(FILENAME, MODE_PRIVATE);
		    editor = data.edit();
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

	        switch (event.getAction()) {
	                case MotionEvent.ACTION_DOWN: {
	                        downXValue = event.getX();
	                        break;
	                }
	                case MotionEvent.ACTION_UP: {
	                        float currentX = event.getX();
	                        // A rightward move of more than 50 px goes back; for example, down at
	                        // 100 and up at 160 gives 150<160, so page 0 wraps to 4.
	                        if (downXValue + 50 < currentX) {

	                     ViewFlipper vf = (ViewFlipper)findViewById(R.id.details);
	                     vf.setAnimation(AnimationUtils.loadAnimation(this,R.anim.push_left_out));
	                     
	                     if(page<=0)
	                        	{page=NUMBER_OF_PAGES-1;}
	                        else 
	                        	{page--;}
	                     vf.showPrevious();
	                    
	                     }

	                        // A leftward move of more than 50 px goes forward, wrapping page 4
	                        // back to 0.
	                        if (downXValue > 50+currentX)
	                        {
	                        	ViewFlipper vf = (ViewFlipper)findViewById(R.id.details);
	                        	vf.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.push_left_in));
	                        	
	                        	if(page>=(NUMBER_OF_PAGES-1)){page=0;}
	                        	else
	                        	{page++;}
	                        	vf.showNext();
	                        	
	                        }
	                        	
	                        // Only an up at exactly the down position counts as a tap, so a move
	                        // of 1-50 px does nothing.
	                        if(downXValue==  currentX){
	                        	//save data to DATA only value that is changed....
	                        	editor.putInt("arcreactor", page);
	                    		editor.commit();
	                        	finish();
	                        }
	                        break;

	                        
	                }
	        }
	        // Returning true keeps the touch stream coming, so the ACTION_UP that follows each
	        // ACTION_DOWN reaches this listener.
	        return true;
	} 
	
}
