/*
 * Hosts the animated ArcReactor view full screen and keeps the display awake at full brightness
 * while it is in front. The static data field holds the DATA preferences that ArcReactor reads
 * every frame, so onCreate must set it before any view is built. Each resume builds a fresh
 * ArcReactor and resets its shared static stage fields, so the animation restarts from its first
 * stage. Each pause releases the wake lock taken on resume.
 */
package be.talrotra.man;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MainActivity extends Activity {
	
	ImageView iv;
	RelativeLayout layout;
	public static SharedPreferences data;
	PowerManager pm;
	ArcReactor arc;
	PowerManager.WakeLock wl; 
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		data = getSharedPreferences("DATA", MODE_PRIVATE);
		//no title bar and full screen 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
 	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
 	    WindowManager.LayoutParams.FLAG_FULLSCREEN);    
		super.onCreate(savedInstanceState);
		
		//getting the value from storage for the first running from preferences
		boolean firstrun =  getSharedPreferences("PREFERENCE", MODE_PRIVATE)
		.getBoolean("firstrun", true);
		if(firstrun)
		{
			new AlertDialog.Builder(this)
	        .setTitle("First Run")        
	        .setMessage("Hope you enjoy this app!:)\n Click to display Arc Reactor")
	        .setNeutralButton("OK", null)
	        .show();
			getSharedPreferences("PREFERENCE", MODE_PRIVATE)
	         .edit()
	         .putBoolean("firstrun", false)
	         .commit();
		}	
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
		
		
	}
	
	
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
        	// The Menu key opens the SETTINGSAD intent action, and the key is still passed on to
        	// the default handling afterwards.
        	Intent i = new Intent("android.intent.action.SETTINGSAD");
        	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	        	
        	startActivity(i);  
        }
        return super.onKeyDown(keyCode, event);
    }
    
    
    
	@Override
	protected void onPause() {
		closeOptionsMenu(); 
        super.onPause();  
        // Releases the lock acquired in onResume; the activity lifecycle runs onResume before any
        // onPause.
        wl.release(); 
	}
	

	
	@Override
	protected void onResume() {
		//Wake Lock 
		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "whatever");
        wl.acquire();
        
        //Full Brightness
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(lp);
        
        arc = new ArcReactor(getApplicationContext(),null);
        arc.touched = false;
        // status and showstatus are static, so they outlive the old view and must be zeroed here
        // to restart at stage 0.
        ArcReactor.status = 0;
        ArcReactor.showstatus = 0;
        
    	setContentView(arc);
        
        
		 super.onResume();
	}
	
	
}
