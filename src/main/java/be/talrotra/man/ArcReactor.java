package be.talrotra.man;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Draws the arc reactor through four stages kept in the static status. Stage 0 waits, 1 pulses, 2
 * rotates and 3 spins up and shoots. Each stage advances on a touch or on a countdown, as set in
 * MainActivity.data.
 */
public class ArcReactor extends SurfaceView implements SurfaceHolder.Callback {
	//variables of timer to change status - see settings
	int timer1,timer2,timer3,timer4;
	boolean touched=false;
	boolean changealpha;
    char alphacountdown;
    //boolean buffer for shootsound
    boolean alphabuffer=true,shooted=false;
    Canvas canvas;
    int alpha;
    boolean init = true; 
	// States of the activity and which state is shown with showstatus
	public static char status=0,showstatus=0;
	//variables for topic public variable states see above
	boolean show,rotate,shoot;
	//speedcounter for  first speedup
	int speedcounter=0,countdown=10;
	float pulsingspeed;
	public int pulsminimum;
	float heartalpha = 255f;
	//heartsigned = true decreases and false increases the strength of the beat
	boolean heartsigned;	
	//shootspeedup - value of speeding up the rotational speed
	//heartspeed speed of the pulse effect when show option is chosen
	//rotationspeed degree by which the rotation of arc reactor should be increased
	float degree=0f,rotationspeed,degreespeed=1f;
	int shootspeedup,heartspeed;
	char menuAlpha=255;
	//timer to wait before screen switches from shoot to ready
	int wait =4;
	//init the matrix which rotates the arc reactor in the second and third state of screen
    Matrix transform = new Matrix();
    MediaPlayer spinsound,shootsound;
	//init paint for center rectangle
	Paint paint,menuPaint;
	
	private MyThread myThread;
	SurfaceHolder ourHolder;
    Context context;
    Bitmap shootbit,cog,menupic;
    Bitmap arcReactor;
    Paint heartbeat;
    
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new thread for every surface, because a Thread can be started only once.
		myThread = new MyThread(ourHolder, this);

		//we have to tell thread to run
		myThread.setFlag(true);			
		//execute the run method of thread
		myThread.start();	
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry= true;
		// The flag is cleared first so the run loop ends. The join is retried on interrupt so this
		// returns only once the thread no longer draws on the surface.
		myThread.setFlag(false);
		while(retry)
		{
			try {
				myThread.join();
				retry=false;
			} catch (InterruptedException e) {
			}
		}
	}
	
	
	//Constructor for init of the surface view and to load images
	public ArcReactor(Context context, AttributeSet attrs){
		//constructor

		super(context);
		spinsound = MediaPlayer.create(context,R.raw.gauss_spinup);
		shootsound = MediaPlayer.create(context,R.raw.single_overcharged01);
		//init the shooting flash effect
		paint = new Paint();
		// Alpha 0 keeps the shot flash invisible until stage 3 raises it.
		paint.setAlpha(0);
		menuPaint=new Paint();
		
		ourHolder = getHolder();
		ourHolder.addCallback(this);
		this.context=context;
		
		//load all images needed

		shootbit = BitmapFactory.decodeResource(getResources(), R.drawable.shootbit);
		cog = BitmapFactory.decodeResource(getResources(), R.drawable.cog2);
		menupic = BitmapFactory.decodeResource(getResources(), R.drawable.menubutton);
		heartbeat = new Paint();
		}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//touch event switch is on or off 
		
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			
			// A touch in the top right square, one cog width in size, opens the settings screen.
			// Any other touch, and any touch before the first frame, sets touched, which the next
			// frame consumes.
			if(canvas != null && event.getX()>(canvas.getWidth()-cog.getWidth()) && event.getY()<cog.getWidth())
			{
				//startera aktivity
				Intent intent = new Intent(context, AdSettingsActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
			else
				touched=true;
			break;
		}
		return true;
	}
		
	@Override
	protected void onDraw(Canvas canvas) {
		//erst mal arcreactor bild neu laden um es als variable zu haben....
		if(init){
			
			
			if(spinsound != null)
				spinsound.release();
			spinsound = MediaPlayer.create(context,R.raw.gauss_spinup);
			//load image of arc reactor
			switch(MainActivity.data.getInt("arcreactor",2)){
			case 0:
				arcReactor = BitmapFactory.decodeResource(getResources(), R.drawable.arcreactor1);
				break;
			case 1:
				arcReactor = BitmapFactory.decodeResource(getResources(), R.drawable.arcreactor2);
				break;
			case 2:
				arcReactor = BitmapFactory.decodeResource(getResources(), R.drawable.arcreactor3);
				break;
			case 3:
				arcReactor = BitmapFactory.decodeResource(getResources(), R.drawable.arcreactor4);
				break;
			case 4:
				arcReactor = BitmapFactory.decodeResource(getResources(), R.drawable.arcreactor5);
				break;
			default:
				arcReactor = BitmapFactory.decodeResource(getResources(), R.drawable.arcreactor3);
				break;
			}
			// Scaled to a square the width of the canvas, then drawn centred vertically.
			arcReactor = Bitmap.createScaledBitmap(arcReactor, canvas.getWidth(), canvas.getWidth(), true);
			this.canvas=canvas;
			shootbit= Bitmap.createScaledBitmap(shootbit, canvas.getWidth(), canvas.getWidth(), true);
			
			cog = Bitmap.createScaledBitmap(cog, canvas.getWidth()/10, canvas.getWidth()/10, true);
			
			timer1 = MainActivity.data.getInt("editshow",0);
			timer2 = MainActivity.data.getInt("editrotate",0);
			timer3 = MainActivity.data.getInt("editshoot",0);
			timer4 = MainActivity.data.getInt("editrestart",0);
			pulsminimum = MainActivity.data.getInt("editpulsingalpha", 100);
			// Integer arithmetic before the float assignment: 100 gives 2, 150 gives 3 and 49
			// gives 0.
			pulsingspeed=MainActivity.data.getInt("editpulsingspeed",100)*2/100;
			// Integer division: 100 to 199 give 1, and anything below 100 gives 0.
			rotationspeed= MainActivity.data.getInt("rotationspeed",100)/100;
			shootspeedup = MainActivity.data.getInt("editshootspeedup",100)/100;
			
			init=!init;
		}
		
		
		super.onDraw(canvas);
		canvas.drawRGB(0, 0, 0);
        switch(status){
        case 0:
        	// A disabled stage is passed on the next frame without changing showstatus, so the
        	// previous picture stays on screen.
        	if(!MainActivity.data.getBoolean("checkshow", true))
				status=1;			
			else if(MainActivity.data.getBoolean("radioshowtouch", true)){
				if(touched){
					status=1;
					showstatus=1;
				}
				touched=false;
			}
			else {
				if(timer1<=0){
					status=1;
					showstatus=1;
				}
				else
					{timer1-=18;}
				}
        	// Cleared so that one touch advances at most one stage.
        	touched=false;
		break;

        case 1:        
        	if(!MainActivity.data.getBoolean("checkrotate", true))
				status=2;			
			else if(MainActivity.data.getBoolean("radiorotatetouch", true)){
				if(touched){
					status=2;
					showstatus=2;
				}
					
			touched=false;
    		}
			else {
				if(timer2<=0){
					status=2;
    				showstatus=2;
				}
					
				else
					{timer2-=18;}
				}
        	touched=false;
        	break;
            	 
        case 2:
        	if(!MainActivity.data.getBoolean("checkshoot", true))
				status=3;			
			else if(MainActivity.data.getBoolean("radioshoottouch", true)){   	
				if(touched){
					status=3;
					showstatus=3;
				}
				touched=false;
			}
			
			else {
				if(timer3<=0)
				{
					status=3;
					showstatus=3; 
				}
				else
					timer3-=18;
				}
        	touched=false;
        	break;
        
        case 3: 
        	
        	// With restart off, the view stays in stage 3.
        	if(!MainActivity.data.getBoolean("checkrestart", true))
        	{
        		break;
        	}
        	else if(MainActivity.data.getBoolean("restarttouch", true)){
        		if(touched)
        		{
        			// getRadio always returns 0, so a restart goes back to stage 0.
        			status=getRadio(MainActivity.data.getInt("radiogroup", 0));
        			showstatus=getRadio(MainActivity.data.getInt("radiogroup", 0));
        			touched=false;

        			// reset() sets init, so the next frame reloads the image, the timers and the
        			// speeds from preferences.
        			reset();
        		}
        		else
        			break;
        	}
        	else if(timer4<=0){
        		status=getRadio(MainActivity.data.getInt("radiogroup", 0));
    			showstatus=getRadio(MainActivity.data.getInt("radiogroup", 0));
    			touched=false;
    			reset();
        	}
        	else
        		timer4-=18;
                
            break;
        default:
        	break;
		}
		//showing the different stages corresponding to showstatus
		if(showstatus==1){
			canvas.drawBitmap(arcReactor, 0,(canvas.getHeight()-arcReactor.getHeight())/2, heartbeat);

			
			if(MainActivity.data.getBoolean("checkpulsing", true)==true)
			{	
				
			 // Alpha swings between pulsminimum and 254 by pulsingspeed per frame. At speed 2,
			 // going from 255 down to 100 takes 78 frames.
			 if(heartsigned)
			 {
				 heartalpha-=pulsingspeed;			
				 if(heartalpha<=pulsminimum)
					 heartsigned=false;
			 }
			else if(!heartsigned)
			{
				heartalpha+=pulsingspeed;			
				if(heartalpha>=254)
				 heartsigned=true;
			}
			heartbeat.setAlpha((char)heartalpha);
			
			}
		}
		else if(showstatus==2){	
			
			// Translate to the centre, then rotate about the centre of the bitmap.
			transform.setTranslate(canvas.getWidth()/2-(arcReactor.getWidth()/2), canvas.getHeight()/2-(arcReactor.getHeight()/2));
			transform.preRotate(degree, arcReactor.getWidth()/2, arcReactor.getHeight()/2);
			canvas.drawBitmap(arcReactor, transform, null);
		
			degree+=this.rotationspeed;
			
		}else if(showstatus==3)
		{
			
			
			transform.setTranslate(canvas.getWidth()/2-(arcReactor.getWidth()/2), canvas.getHeight()/2-(arcReactor.getHeight()/2));
			transform.preRotate(degree, arcReactor.getWidth()/2, arcReactor.getHeight()/2);
			canvas.drawBitmap(arcReactor, transform, null);
			
			// Spin-up: each frame adds 0.1 times shootspeedup until the speed passes 19, then the
			// shot fires. From 1 at step 1 this takes about 180 frames. A shootspeedup of 0 never
			// gets there.
			if(rotationspeed<=19 && !shooted)
            {
            	rotationspeed+=0.1*shootspeedup;
            	
            	// Within 100 ms of the end of the spin-up clip, it switches to the loop clip.
            	if((spinsound.getCurrentPosition()+100)>spinsound.getDuration()){
            		spinsound.release();
            		spinsound=MediaPlayer.create(getContext(), R.raw.gauss_loop);
            	}
            	
            	if(spinsound.isLooping()==false)
            	{
            		
            		
            	}
            	if(spinsound.isPlaying()==false)
            	spinsound.start();
            }
            else
            {
            	
            	spinsound.pause();
            	shooted=true;
            }
			
			if(shooted){
				// alphabuffer lets the sound and the full white flash start only once per shot.
				// reset() arms it again.
				if(alphabuffer)
				{
					shootsound.start();
				alpha=255;
				paint.setAlpha(alpha);
				alphabuffer=!alphabuffer;
				}
				// The flash fades by one alpha step per frame, from 255 down to 2 in 253 frames,
				// and then stays at 1.
				if(alpha>2)
					alpha--;
				else if(alpha<=2)
				{
					alpha=1;
					wait=2000;
				}
				paint.setAlpha(alpha);
			}
			
		// After the shot, the speed falls back toward the base speed by the same step.
		if((rotationspeed>MainActivity.data.getInt("rotationspeed",100)/100)&& shooted)
		{rotationspeed-=0.1*shootspeedup;}
		if(shooted && degreespeed<=MainActivity.data.getInt("rotationspeed",100)/100)
		{
			degreespeed=MainActivity.data.getInt("rotationspeed",100)/100;
		}
		degree+=rotationspeed;
		canvas.drawBitmap(shootbit, 0, (canvas.getHeight()-shootbit.getHeight())/2, paint);
		}
		canvas.drawBitmap(cog, canvas.getWidth()-cog.getWidth(), 0, null);
		
	}

	public void reset(){
		    init = true;
		    touched = false;
		    degree=0;
		    shooted=false;
		    degreespeed=1;
		    heartalpha=0;
			spinsound.stop();
			spinsound.release();
			spinsound = MediaPlayer.create(context,R.raw.gauss_spinup);
			alphabuffer = true;
	        alpha=0;
	        
			paint.setAlpha(alpha);
			
		}
	/**
	 * Ignores its argument and always returns 0.
	 */
	public static char getRadio(int i){
		return 0;
	}
	
	
	public void init(){
		this.show=MainActivity.data.getBoolean("checkshow", true);
		this.rotate=MainActivity.data.getBoolean("checkrotate", true);
		this.shoot=MainActivity.data.getBoolean("checkshoot", true);
	}
	
	public void pause(){
		boolean retry = true;
		myThread.setFlag(false);
		while(retry)
		{
			try {
				myThread.join();
				retry=false;
			} catch (InterruptedException e) {
			}
		}
		
	
	}
	
	/**
	 * Only status is reset here, so showstatus keeps the last picture until a stage sets it.
	 */
	public void resume(){
		status = 0;
		
		touched =false;
				
	}
	
	class MyThread extends Thread{
		//redirects to surfaceHolder
		SurfaceHolder myHolder;
		//connector to main thread of the class to draw
		ArcReactor myDraw;
		Canvas canvas=null;
		//running yes or no
		volatile boolean flag;
		
		//do we have to call this flag to say that we have to run
		//Usually true is assigned if thread is started
		//false if we have to stop then run method is finished
		
		public MyThread(SurfaceHolder holder,  ArcReactor drawMain){
			
			myHolder = holder;
			myDraw = drawMain;
		}
		
		public void setFlag(boolean myFlag){
			
			flag = myFlag;
		}
		
		@Override
		public void run(){					
			try {
				// A single 18 ms delay before the first frame. Frames after that are not paced.
				Thread.sleep(18);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			

			canvas = null;
			// Any exception while locking or drawing stops the loop. A canvas is posted only if it
			// was locked.
			while(flag){
				try{
					canvas = myHolder.lockCanvas(null);

					//draw is now in the main thread
					myDraw.onDraw(canvas);

				}catch(Exception e){
					//here is the break of the flag thread
					setFlag(false);
				}
				//here we unlock the surfaceview
				if(canvas != null){
					//redraw buffer
					myHolder.unlockCanvasAndPost(canvas);						
				}
			}
		}

	}

}
