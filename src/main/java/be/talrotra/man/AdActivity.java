/*
 * Acts as a gate in front of the main screen. Each creation bumps a launch counter stored in the
 * DATA preferences. On most launches it forwards straight to the MAINFRAME intent action without
 * showing anything. On every fifth launch it shows one of two promotion layouts instead, whose
 * buttons either open a store page in the browser or continue to MAINFRAME. Because onPause always
 * finishes it, the activity does not stay on the back stack once anything covers it.
 */
package be.talrotra.man;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class AdActivity extends Activity


implements View.OnClickListener{
	SharedPreferences data;
	SharedPreferences.Editor editor;
	Button goAppStore, dontgoAppstore;
	
	@Override
	protected void onPause() {
		// Finishing here means that going back from the forwarded screen or the browser skips this
		// gate.
		finish();
		super.onPause();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		//no title bar and full screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
 	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
 	    WindowManager.LayoutParams.FLAG_FULLSCREEN);
 	    super.onCreate(savedInstanceState);
		data = getSharedPreferences("DATA", MODE_PRIVATE);
		editor = data.edit();
		// The new count is committed before the checks below read it back, so they test the
		// updated value.
		editor.putInt("launchcounter", data.getInt("launchcounter", 0)+1);
		editor.commit();
		
		// Counts 1-4 forward at once; 5 shows the troll layout (5%10 is 5) and 10 shows the
		// adlayout, so the two alternate every five launches.
		if(data.getInt("launchcounter", 0)%5 != 0){
			Intent i = new Intent("android.intent.action.MAINFRAME");
			startActivity(i);
		}else{
			if(data.getInt("launchcounter", 0)%10 == 0){
				//make button ironman for cycle of two		
				setContentView(R.layout.adlayout);
				goAppStore = (Button)findViewById(R.id.goappstore);
				dontgoAppstore = (Button)findViewById(R.id.dontgoapp);
				goAppStore.setOnClickListener(this);
				dontgoAppstore.setOnClickListener(this);
		 	}else {
		 		//draw button troll for the mix of two
				setContentView(R.layout.adtrolllayout);
				goAppStore = (Button)findViewById(R.id.goappstoretroll);
				dontgoAppstore = (Button)findViewById(R.id.dontgoapptroll);
				goAppStore.setOnClickListener(this);
				dontgoAppstore.setOnClickListener(this);
			}
		}	 	
	}
	
	public void openWebURL( String inURL ) {
	    Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( inURL ) );

	    startActivity( browse );
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.goappstore:
			openWebURL("http://play.google.com/store/apps/details?id=be.ironman.pro");			
			break;
		case R.id.dontgoapptroll:
		case R.id.dontgoapp:
			Intent i = new Intent("android.intent.action.MAINFRAME");
			startActivity(i);
			break;
		case R.id.goappstoretroll:
			openWebURL("http://play.google.com/store/apps/details?id=ciron.troll.gravity");
			break;
		default:
			break;
		}				
	}


}
