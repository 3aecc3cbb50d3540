/*
 * Uses the same gate pattern as the launch gate, but stands in front of the Settings intent action
 * and counts with its own settingscounter key in the DATA preferences. ArcReactor opens it when
 * the cog is tapped. Most openings forward at once; every seventh shows a promotion layout whose
 * buttons open a store page or continue to Settings. onPause finishes it, so it does not linger
 * behind the screen it forwards to.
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

public class AdSettingsActivity extends Activity
implements View.OnClickListener{
	SharedPreferences data;
	SharedPreferences.Editor editor;
	Button goAppStore, dontgoAppstore;
	
	@Override
	protected void onPause() {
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
		editor.putInt("settingscounter", data.getInt("settingscounter", 0)+1);
		editor.commit();
				
		// Counts 7 and 21 show the adlayout, because they are not multiples of 14, while 14 and 28
		// show the troll layout; this is the reverse of the launch gate's first pair.
		if(data.getInt("settingscounter", 0)%7 != 0){
			Intent i = new Intent("android.intent.action.Settings");
			startActivity(i);
		}else{
			if(data.getInt("settingscounter", 0)%14 == 0){
		 		//draw button troll
				setContentView(R.layout.adtrolllayout);
				goAppStore = (Button)findViewById(R.id.goappstoretroll);
				dontgoAppstore = (Button)findViewById(R.id.dontgoapptroll);
				goAppStore.setOnClickListener(this);
				dontgoAppstore.setOnClickListener(this);
			}
			else{
				//draw button iron man
				setContentView(R.layout.adlayout);
				goAppStore = (Button)findViewById(R.id.goappstore);
				dontgoAppstore = (Button)findViewById(R.id.dontgoapp);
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
		// Both layouts route into this one handler, and the two decline buttons share a case that
		// forwards to Settings.
		switch(v.getId()){
		case R.id.goappstore:
			openWebURL("http://play.google.com/store/apps/details?id=be.ironman.pro");			
			break;
		case R.id.dontgoapptroll:
		case R.id.dontgoapp:
			Intent i = new Intent("android.intent.action.Settings");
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
