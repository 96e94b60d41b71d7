/*
 * Hosts the start screen, where six buttons each open MainList with a gamelevel extra from one to
 * six, guarded by a one-time unlock that costs 100 points. onCreate starts the two offer-wall
 * SDKs, reads the remote config value into shenhe and requests the AppConnect balance. That result
 * arrives in getUpdatePoints or getUpdatePointsFailed, which post mUpdateResults; it copies the
 * total into jifen and then asks DianJin for its balance, and that reply dismisses the loading
 * dialog. The value of shenhe picks one of three listener sets: gated on AppConnect points, not
 * gated, or gated on the DianJin balance. Once any gated button spends points, a shared preference
 * flag unlocks all six buttons for every later launch.
 */
package com.prisanex.hdstar15.xinglinxiaosheng;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.webservice.WebServiceListener;
import com.waps.AppConnect;
import com.waps.UpdatePointsNotifier;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Serves both as a click listener type and as the AppConnect points notifier; this instance is
 * passed to getPoints and spendPoints, so their results come back to getUpdatePoints or
 * getUpdatePointsFailed.
 */
public class MainActivity extends Activity implements View.OnClickListener ,UpdatePointsNotifier{
	/**
	 * Latest AppConnect total as delivered to getUpdatePoints; it reaches jifen only when
	 * mUpdateResults runs on the handler's thread.
	 */
	public static int point;
	/**
	 * AppConnect balance that the first listener set compares with 100 and that the dialogs and
	 * the menu toast display. It starts at 0, so before the first callback every gated button
	 * shows the not-enough-points dialog unless the unlock flag is already stored. Being static,
	 * it outlives this activity instance within the same process.
	 */
	public  static int jifen=0;
	/**
	 * DianJin balance, null until getBalance answers with response code 0; the third listener set
	 * checks it for null before unboxing it.
	 */
	public static Float jifen_dianjin;
	/**
	 * Remote config value read once in onCreate. "sucess" selects AppConnect gating and the extra
	 * menu items, "sb" removes the gate, and any other value selects DianJin gating. It is
	 * dereferenced with equals, so onCreate and both menu methods need getConfig to have returned
	 * a non-null string.
	 */
	public static String shenhe;
	/**
	 * Wall-clock milliseconds taken in onCreate.
	 */
	public static long currtime;
	/**
	 * Milliseconds of the fixed calendar instant built in onCreate.
	 */
	public static long aftertime;
	/**
	 * Text built by the points callbacks: either the currency name plus the total, or the error
	 * message.
	 */
	String displayText;
	/**
	 * Set to true by both points callbacks and never reset in this class.
	 */
	boolean update_text = false;
	/**
	 * Created in onCreate before the first points request, so the dismiss calls in mUpdateResults
	 * always have a dialog to act on.
	 */
	private ProgressDialog progressDialog = null;
	/**
	 * Created when the activity object is constructed, so it posts to that thread's looper, which
	 * for an activity is the main thread. The UI work in mUpdateResults therefore runs there,
	 * whichever thread delivers the points callback.
	 */
	final Handler mHandler = new Handler();
	/**
	 * Runs once per points callback. It copies point into jifen and then chains a DianJin balance
	 * request, whose reply closes the loading dialog. After a failed AppConnect callback point is
	 * unchanged, so jifen keeps the last successful total, or 0.
	 */
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			jifen=point;
			// The request is asynchronous: the listener below receives the result later, so
			// jifen_dianjin has not been updated when run returns.
			DianJinPlatform.getBalance(MainActivity.this, new WebServiceListener<Float>() {
				@Override
				public void onResponse(int responseCode,Float t) {
					// Every response code dismisses the dialog, so the loading screen closes
					// whether or not the balance was fetched. Only code 0 updates jifen_dianjin;
					// on -1 or any other code the previous value, possibly null, stays.
					switch (responseCode) {
					case -1:
						progressDialog.dismiss();
						break;
					case 0:
						// Example: a reply with code 0 and 120.0 stores 120.0, which later passes
						// the >= 100 check in the DianJin-gated listeners.
						jifen_dianjin=t;
						progressDialog.dismiss();
						break;
					default:
						progressDialog.dismiss();
						break;
					}
				}
			});
		}
	};
    /**
     * Builds the screen, starts both SDKs and the points request, then attaches one of three
     * listener sets to the six buttons according to shenhe. Each listener reads the balances and
     * the unlock flag at click time, so values that arrive after onCreate are still seen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
		super.onCreate(savedInstanceState);     
		// Puts the window in fullscreen mode before the content view is inflated.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must run before setContentView, or the framework throws; keep this
		// order if the layout call moves.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflates the layout that has to provide button01 through button06.
        setContentView(R.layout.main);
        // Must run before any DianJin call, such as the getBalance that mUpdateResults makes after
        // the first points callback.
        DianJinPlatform.initialize(this, 5119, "YOUR_DIANJIN_APP_KEY");
        Calendar now = Calendar.getInstance();
        currtime = now.getTimeInMillis();
        // The GregorianCalendar constructor takes a zero-based month field, so the month argument
        // counts from 0.
        Calendar after = new GregorianCalendar(2012,0,6,19,30,0);
        aftertime=after.getTimeInMillis();
        // Indeterminate dialog that stays up until the DianJin balance reply in mUpdateResults
        // dismisses it. It is created before getPoints below because that request's callback chain
        // ends in the dismiss.
        progressDialog = ProgressDialog.show(MainActivity.this, "请稍等...",
				"获取数据中...", true);
        // First AppConnect call, made with the app id and channel arguments; every later call uses
        // the one-argument getInstance.
        AppConnect.getInstance("YOUR_WAPS_APP_ID", "hiapk", this);
		AppConnect.getInstance(this).setAdViewClassName("com.prisanex.hdstar15.xinglinxiaosheng.MyAdView");
		// Read once here; the listener set below is chosen from this snapshot, so a changed remote
		// value takes effect only on the next onCreate.
		shenhe = AppConnect.getInstance(this).getConfig("wallpaper_rjq");
		// Asynchronous: the total arrives in getUpdatePoints with this activity as the notifier.
		// onResume repeats the request, so at launch it is made twice.
		AppConnect.getInstance(this).getPoints(this);
		// All six ids must exist in R.layout.main; otherwise findViewById returns null and the
		// setOnClickListener calls below throw.
		Button button1 = (Button) findViewById(R.id.button01);    
		Button button2 = (Button) findViewById(R.id.button02); 
		Button button3 = (Button) findViewById(R.id.button03); 
		Button button4 = (Button) findViewById(R.id.button04); 
		Button button5 = (Button) findViewById(R.id.button05); 
		Button button6 = (Button) findViewById(R.id.button06); 
		// First listener set: each button is gated on the AppConnect balance jifen and spends
		// through AppConnect.
		if (shenhe.equals("sucess")) {
			// Checks the unlock flag first, then the cached balance, and falls back to the offer
			// dialog.
			button1.setOnClickListener(new View.OnClickListener(){
	            @Override
	            public void onClick(View arg0) {
	        		// The "babytouch" preferences file and its key are shared by all six buttons
	        		// and both gated sets, so a single unlock covers every level and both SDK
	        		// paths.
	        		SharedPreferences sh = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);
	        		// Defaults to an empty string when the key is absent, so the equals below
	        		// never receives null.
	        		String sh_fenshu = sh.getString("wallpaper29_100","");
	        		// Already unlocked: open the level without checking or spending points.
	        		if(sh_fenshu.equals("wallpaper29_100sucess")){
	        			Intent intent = new Intent( MainActivity.this, MainList.class );  
	    				Bundle bundle = new Bundle();
	    				bundle.putString("gamelevel", "one");
	    				intent.putExtras(bundle);
	        			startActivity(intent);	
	        		}else {
	        				// Compares the cached jifen, not a freshly fetched balance; for
	        				// example, 100 passes and 99 falls through to the dialog.
	        				if(jifen>=100){
			        			// The unlock flag and the navigation below follow immediately,
			        			// without waiting for this call's result in getUpdatePoints or
			        			// getUpdatePointsFailed.
			        			AppConnect.getInstance(MainActivity.this).spendPoints(100, MainActivity.this);
			        			// Reopens the same preferences file read above, here only to get
			        			// an editor.
			        			SharedPreferences sh2 = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);
			        			SharedPreferences.Editor ed = sh2.edit();
			        			// Every later equals check looks for this exact string, so the key
			        			// and value must stay in step across all listeners.
			        			ed.putString("wallpaper29_100", "wallpaper29_100sucess");
			        			// commit writes synchronously and returns once the value is
			        			// stored, so the flag is already in place when MainList starts.
			        			ed.commit();
			        			// Same launch as the already-unlocked path, with gamelevel set to
			        			// "one".
			        			Intent intent = new Intent( MainActivity.this, MainList.class );  
			    				Bundle bundle = new Bundle();
			    				bundle.putString("gamelevel", "one");
			    				intent.putExtras(bundle);
			        			startActivity(intent);	
		        			}
		        			else {
		        				// Shown when jifen is below 100; the message includes the current
		        				// jifen value.
		        				new AlertDialog.Builder(MainActivity.this).setTitle("您的积分不够！").setIcon(R.drawable.icon).setMessage("请先激活，永久激活本软件仅需要100积分，您当前积分余额为："+jifen+"，您可通过下载安装精品应用免费获取积分，为确保成功获取积分，请安装后启动立即启动一次所安装的程序！")
		        				.setPositiveButton("我知道了", new DialogInterface.OnClickListener() 
	        	        		{ 
	        	                    // Both dialog buttons open the AppConnect offer list, and the
	        	                    // dialog closes after either click.
	        	                    public void onClick(DialogInterface dialog, int whichButton) 
	        	                    { 
	        	                    	AppConnect.getInstance(MainActivity.this).showOffers(MainActivity.this);
		        				}
		        				} ) .setNeutralButton("免费获取积分", new DialogInterface.OnClickListener() 
	        	        		{ 
	        	                    public void onClick(DialogInterface dialog, int whichButton) 
	        	                    { 
	        	                    	AppConnect.getInstance(MainActivity.this).showOffers(MainActivity.this);
		        				}
		        				} ).show();
		        				
		        				}
	        	
	        		}
		        }
				});
			// Same flow as button1, passing gamelevel "two". A change to the gate has to be
			// repeated in all six listeners of this set.
			button2.setOnClickListener(new View.OnClickListener(){
	            @Override
	            public void onClick(View arg0) {
	        		SharedPreferences sh = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);

	        		String sh_fenshu = sh.getString("wallpaper29_100","");

	        		if(sh_fenshu.equals("wallpaper29_100sucess")){
	    				Intent intent = new Intent( MainActivity.this, MainList.class );  
	    				Bundle bundle = new Bundle();
	    				// Only the gamelevel string differs between the six listeners of this set.
	    				bundle.putString("gamelevel", "two");
	    				intent.putExtras(bundle);
	        			startActivity(intent);	
	        		}else {
	        			// Same 100-point threshold as button1.
	        			if(jifen>=100){
		        			AppConnect.getInstance(MainActivity.this).spendPoints(100, MainActivity.this);
		        			SharedPreferences sh2 = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);
		        			SharedPreferences.Editor ed = sh2.edit();
		        			ed.putString("wallpaper29_100", "wallpaper29_100sucess");
		        			ed.commit();
		    				Intent intent = new Intent( MainActivity.this, MainList.class );  
		    				Bundle bundle = new Bundle();
		    				bundle.putString("gamelevel", "two");
		    				intent.putExtras(bundle);
		        			startActivity(intent);	
	        			}
	        			else {
	        				new AlertDialog.Builder(MainActivity.this).setTitle("您的积分不够！").setIcon(R.drawable.icon).setMessage("请先激活，永久激活本软件仅需要100积分，您当前积分余额为："+jifen+"，您可通过下载安装精品应用免费获取积分，为确保成功获取积分，请安装后启动立即启动一次所安装的程序！")
	        				.setPositiveButton("我知道了", new DialogInterface.OnClickListener() 
        	        		{ 
        	                    public void onClick(DialogInterface dialog, int whichButton) 
        	                    { 
        	                    	AppConnect.getInstance(MainActivity.this).showOffers(MainActivity.this);
	        				}
	        				} ) .setNeutralButton("免费获取积分", new DialogInterface.OnClickListener() 
        	        		{ 
        	                    public void onClick(DialogInterface dialog, int whichButton) 
        	                    { 
        	                    	AppConnect.getInstance(MainActivity.this).showOffers(MainActivity.this);
	        				}
	        				} ).show();
	        				
	        				}
	        			
	        		}
		        }
				});
			// Same flow, level "three".
			button3.setOnClickListener(new View.OnClickListener(){
	            @Override
	            public void onClick(View arg0) {
	        		SharedPreferences sh = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);
	        		String sh_fenshu = sh.getString("wallpaper29_100","");

	        		if(sh_fenshu.equals("wallpaper29_100sucess")){
	        			Intent intent = new Intent( MainActivity.this, MainList.class );  
	    				Bundle bundle = new Bundle();
	    				bundle.putString("gamelevel", "three");
	    				intent.putExtras(bundle);
	        			startActivity(intent);	
	        		}else {
	        			
	        			// A successful spend here also unlocks the other five buttons, because
	        			// they all read the same flag key.
	        			if(jifen>=100){
		        			AppConnect.getInstance(MainActivity.this).spendPoints(100, MainActivity.this);
		        			SharedPreferences sh2 = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);
		        			SharedPreferences.Editor ed = sh2.edit();
		        			ed.putString("wallpaper29_100", "wallpaper29_100sucess");
		        			ed.commit();
		        			
		        			Intent intent = new Intent( MainActivity.this, MainList.class );  
		    				Bundle bundle = new Bundle();
		    				bundle.putString("gamelevel", "three");
		    				intent.putExtras(bundle);
		        			startActivity(intent);	
	        			}
	        			else {
	        				new AlertDialog.Builder(MainActivity.this).setTitle("您的积分不够！").setIcon(R.drawable.icon).setMessage("请先激活，永久激活本软件仅需要100积分，您当前积分余额为："+jifen+"，您可通过下载安装精品应用免费获取积分，为确保成功获取积分，请安装后启动立即启动一次所安装的程序！")
	        				.setPositiveButton("我知道了", new DialogInterface.OnClickListener() 
        	        		{ 
        	                    public void onClick(DialogInterface dialog, int whichButton) 
        	                    { 
        	                    	AppConnect.getInstance(MainActivity.this).showOffers(MainActivity.this);
	        				}
	        				} ) .setNeutralButton("免费获取积分", new DialogInterface.OnClickListener() 
        	        		{ 
        	                    public void onClick(DialogInterface dialog, int whichButton) 
        	                    { 
        	                    	AppConnect.getInstance(MainActivity.this).showOffers(MainActivity.this);
	        				}
	        				} ).show();
	        				
	        				}
	        			
	        			
	        		}
		        }
				});
			// Same flow, level "four".
			button4.setOnClickListener(new View.OnClickListener(){
	            @Override
	            public void onClick(View arg0) {
	        		SharedPreferences sh = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);

	        		String sh_fenshu = sh.getString("wallpaper29_100","");
	        		if(sh_fenshu.equals("wallpaper29_100sucess")){
	        			Intent intent = new Intent( MainActivity.this, MainList.class );  
	    				Bundle bundle = new Bundle();
	    				bundle.putString("gamelevel", "four");
	    				intent.putExtras(bundle);
	        			startActivity(intent);	
	        		}else {
	        			if(jifen>=100){
		        			AppConnect.getInstance(MainActivity.this).spendPoints(100, MainActivity.this);
		        			SharedPreferences sh2 = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);
		        			SharedPreferences.Editor ed = sh2.edit();
		        			ed.putString("wallpaper29_100", "wallpaper29_100sucess");
		        			ed.commit();
		        			Intent intent = new Intent( MainActivity.this, MainList.class );  
		    				Bundle bundle = new Bundle();
		    				bundle.putString("gamelevel", "four");
		    				intent.putExtras(bundle);
		        			startActivity(intent);	
	        			}
	        			else {
	        				new AlertDialog.Builder(MainActivity.this).setTitle("您的积分不够！").setIcon(R.drawable.icon).setMessage("请先激活，永久激活本软件仅需要100积分，您当前积分余额为："+jifen+"，您可通过下载安装精品应用免费获取积分，为确保成功获取积分，请安装后启动立即启动一次所安装的程序！")
	        				.setPositiveButton("我知道了", new DialogInterface.OnClickListener() 
        	        		{ 
        	                    public void onClick(DialogInterface dialog, int whichButton) 
        	                    { 
        	                    	AppConnect.getInstance(MainActivity.this).showOffers(MainActivity.this);
	        				}
	        				} ) .setNeutralButton("免费获取积分", new DialogInterface.OnClickListener() 
        	        		{ 
        	                    public void onClick(DialogInterface dialog, int whichButton) 
        	                    { 
        	                    	AppConnect.getInstance(MainActivity.this).showOffers(MainActivity.this);
	        				}
	        				} ).show();
	        				
	        				}
	        			
	        		}
		        }
				});


			// Same flow, level "five".
			button5.setOnClickListener(new View.OnClickListener(){
	            @Override
	            public void onClick(View arg0) {
	        		SharedPreferences sh = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);
	        		
	        		String sh_fenshu = sh.getString("wallpaper29_100","");
	        		if(sh_fenshu.equals("wallpaper29_100sucess")){
	        			Intent intent = new Intent( MainActivity.this, MainList.class );  
	    				Bundle bundle = new Bundle();
	    				bundle.putString("gamelevel", "five");
	    				intent.putExtras(bundle);
	        			startActivity(intent);	
	        		}else {
	        			
	        			if(jifen>=100){
		        			AppConnect.getInstance(MainActivity.this).spendPoints(100, MainActivity.this);
		        			SharedPreferences sh2 = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);
		        			SharedPreferences.Editor ed = sh2.edit();
		        			ed.putString("wallpaper29_100", "wallpaper29_100sucess");
		        			ed.commit();
		        			
			    			Intent intent = new Intent( MainActivity.this, MainList.class );  
		    				Bundle bundle = new Bundle();
		    				bundle.putString("gamelevel", "five");
		    				intent.putExtras(bundle);
		        			startActivity(intent);	
	        			}
	        			else {
	        				new AlertDialog.Builder(MainActivity.this).setTitle("您的积分不够！").setIcon(R.drawable.icon).setMessage("请先激活，永久激活本软件仅需要100积分，您当前积分余额为："+jifen+"，您可通过下载安装精品应用免费获取积分，为确保成功获取积分，请安装后启动立即启动一次所安装的程序！")
	        				.setPositiveButton("我知道了", new DialogInterface.OnClickListener() 
        	        		{ 
        	                    public void onClick(DialogInterface dialog, int whichButton) 
        	                    { 
        	                    	AppConnect.getInstance(MainActivity.this).showOffers(MainActivity.this);
	        				}
	        				} ) .setNeutralButton("免费获取积分", new DialogInterface.OnClickListener() 
        	        		{ 
        	                    public void onClick(DialogInterface dialog, int whichButton) 
        	                    { 
        	                    	AppConnect.getInstance(MainActivity.this).showOffers(MainActivity.this);
	        				}
	        				} ).show();
	        				
	        				}
	        			
	        		}
		        }
				});
			// Same flow, level "six".
			button6.setOnClickListener(new View.OnClickListener(){
	            @Override
	            public void onClick(View arg0) {
	        		SharedPreferences sh = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);
	        		String sh_fenshu = sh.getString("wallpaper29_100","");
	        		if(sh_fenshu.equals("wallpaper29_100sucess")){
		    			Intent intent = new Intent( MainActivity.this, MainList.class );  
	    				Bundle bundle = new Bundle();
	    				bundle.putString("gamelevel", "six");
	    				intent.putExtras(bundle);
		    			startActivity(intent);	
	        		}else {
	        			if(jifen>=100){
		        			// Spends 100 points through AppConnect. jifen is not changed here; it
		        			// changes only when mUpdateResults next runs.
		        			AppConnect.getInstance(MainActivity.this).spendPoints(100, MainActivity.this);
		        			SharedPreferences sh2 = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);
		        			SharedPreferences.Editor ed = sh2.edit();
		        			ed.putString("wallpaper29_100", "wallpaper29_100sucess");
		        			ed.commit();
		        			
		        			Intent intent = new Intent( MainActivity.this, MainList.class );  
		    				Bundle bundle = new Bundle();
		    				bundle.putString("gamelevel", "six");
		    				intent.putExtras(bundle);
		        			startActivity(intent);	
	        			}
	        			else {
	        				new AlertDialog.Builder(MainActivity.this).setTitle("您的积分不够！").setIcon(R.drawable.icon).setMessage("请先激活，永久激活本软件仅需要100积分，您当前积分余额为："+jifen+"，您可通过下载安装精品应用免费获取积分，为确保成功获取积分，请安装后启动立即启动一次所安装的程序！")
	        				.setPositiveButton("我知道了", new DialogInterface.OnClickListener() 
        	        		{ 
        	                    public void onClick(DialogInterface dialog, int whichButton) 
        	                    { 
        	                    	AppConnect.getInstance(MainActivity.this).showOffers(MainActivity.this);
	        				}
	        				} ) .setNeutralButton("免费获取积分", new DialogInterface.OnClickListener() 
        	        		{ 
        	                    public void onClick(DialogInterface dialog, int whichButton) 
        	                    { 
        	                    	AppConnect.getInstance(MainActivity.this).showOffers(MainActivity.this);
	        				}
	        				} ).show();
	        				
	        				}
	        			
	        		}
		        }
				});
		

        } else if(shenhe.equals("sb")){
    			// Second set, used when shenhe is "sb": every button opens its level directly,
    			// with no preference check, points or dialog.
    			button1.setOnClickListener(new View.OnClickListener(){
        	            @Override
        	            public void onClick(View arg0) {
        	        			Intent intent = new Intent( MainActivity.this, MainList.class );  
        	        			Bundle bundle = new Bundle();
        	        			bundle.putString("gamelevel", "one");
        	        			intent.putExtras(bundle);
        	        			startActivity(intent);	
        		        }
        				});
    			// Level "two", again with no gate.
    			button2.setOnClickListener(new View.OnClickListener(){
        	            @Override
        	            public void onClick(View arg0) {
    	        			Intent intent = new Intent( MainActivity.this, MainList.class );  
    	        			Bundle bundle = new Bundle();
    	        			bundle.putString("gamelevel", "two");
    	        			intent.putExtras(bundle);
    	        			startActivity(intent);	
        		         }
        				});
    			button3.setOnClickListener(new View.OnClickListener(){
        	            @Override
        	            public void onClick(View arg0) {
        	        			Intent intent = new Intent( MainActivity.this, MainList.class );  
        	        			Bundle bundle = new Bundle();
        	        			bundle.putString("gamelevel", "three");
        	        			intent.putExtras(bundle);
        	        			startActivity(intent);	
        		         }
        				});
    			button4.setOnClickListener(new View.OnClickListener(){
        	            @Override
        	            public void onClick(View arg0) {
    	        			Intent intent = new Intent( MainActivity.this, MainList.class );  
    	        			Bundle bundle = new Bundle();
    	        			bundle.putString("gamelevel", "four");
    	        			intent.putExtras(bundle);
    	        			startActivity(intent);	
        		        }
        				});
    			button5.setOnClickListener(new View.OnClickListener(){
        	            @Override
        	            public void onClick(View arg0) {
        	        			Intent intent = new Intent( MainActivity.this, MainList.class );  
        	        			Bundle bundle = new Bundle();
        	        			bundle.putString("gamelevel", "five");
        	        			intent.putExtras(bundle);
        	        			startActivity(intent);	
        		         }
        				});
    			// Level "six", the last of the ungated buttons.
    			button6.setOnClickListener(new View.OnClickListener(){
        	            @Override
        	            public void onClick(View arg0) {
        	        			Intent intent = new Intent( MainActivity.this, MainList.class );  
        	        			Bundle bundle = new Bundle();
        	        			bundle.putString("gamelevel", "six");
        	        			intent.putExtras(bundle);
        	        			startActivity(intent);	
        		         }
        				});

        
        
        	}else{
	        			// Third set, used for any other shenhe value. It uses the same unlock
	        			// flag, but the gate reads the DianJin balance and the spend goes through
	        			// DianJin.
	        			button1.setOnClickListener(new View.OnClickListener(){
	        	            @Override
	        	            public void onClick(View arg0) {
	        	        		SharedPreferences sh = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);

	        	        		String sh_fenshu = sh.getString("wallpaper29_100","");
	        	        		if(sh_fenshu.equals("wallpaper29_100sucess")){
	        	        			Intent intent = new Intent( MainActivity.this, MainList.class );  
	        	    				Bundle bundle = new Bundle();
	        	    				bundle.putString("gamelevel", "one");
	        	    				intent.putExtras(bundle);
	        	    				
	        	        			startActivity(intent);	
	        	        		}else {
	        	        			// The null check comes first so the Float is not unboxed
	        	        			// before getBalance has answered with code 0. For example,
	        	        			// null or 99.5 shows the dialog, while 100.0 passes.
	        	        			if(jifen_dianjin != null && jifen_dianjin>=100){
	        	        				
	        	    					// The reply listener ignores the response code, so the
	        	    					// unlock below happens right after the request is sent.
	        	    					DianJinPlatform.consume(MainActivity.this, 100, new WebServiceListener<Integer>() {
	        	    						@Override
	        	    						public void onResponse(int responseCode,Integer t) {
	        	    						}	
	        	    					});
	        	        			
	        	        			// Same flag as the AppConnect path, so a spend through either
	        	        			// SDK unlocks the buttons for both.
	        	        			SharedPreferences sh2 = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);
	        	        			SharedPreferences.Editor ed = sh2.edit();
	        	        			ed.putString("wallpaper29_100", "wallpaper29_100sucess");
	        	        			ed.commit();
	        	            		
	        	        			Intent intent = new Intent( MainActivity.this, MainList.class );  
	        	    				Bundle bundle = new Bundle();
	        	    				bundle.putString("gamelevel", "one");
	        	    				intent.putExtras(bundle);
	        	        			startActivity(intent);	
	        	        			
	        	        			}
	        	        			else {
	        	        				// Shown when jifen_dianjin is null or below 100.
	        	        				new AlertDialog.Builder(MainActivity.this).setTitle("您的积分不够！").setIcon(R.drawable.icon).setMessage("请先激活，永久激活本软件仅需要100积分，您当前积分余额为："+jifen+"，您可通过下载安装精品应用免费获取积分，为确保成功获取积分，请安装后启动立即启动一次所安装的程序！")
	        	        				.setPositiveButton("我知道了", new DialogInterface.OnClickListener() 
	        	        		    		{ 
	        	        		                public void onClick(DialogInterface dialog, int whichButton) 
	        	        		                { 
	        	        		                	// Opens the DianJin offer wall with sensor-driven
	        	        		                	// orientation; the neutral button below does the
	        	        		                	// same.
	        	        		                	DianJinPlatform.showOfferWall(MainActivity.this, DianJinPlatform.Oriention.SENSOR);
	        	        				}
	        	        				} ) .setNeutralButton("免费获取积分", new DialogInterface.OnClickListener() 
	        	        		    		{ 
	        	        		                public void onClick(DialogInterface dialog, int whichButton) 
	        	        		                { 
	        	        		                	DianJinPlatform.showOfferWall(MainActivity.this, DianJinPlatform.Oriention.SENSOR);
	        	        				}
	        	        				} ).show();
	        	        				
	        	        				}
	        	        		}
	        	        			
			        		}
			        		});
			
	        			
	        			// Same DianJin-gated flow as button1 of this set, level "two".
	        			button2.setOnClickListener(new View.OnClickListener(){
	        	            @Override
	        	            public void onClick(View arg0) {
	        	        		SharedPreferences sh = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);

	        	        		String sh_fenshu = sh.getString("wallpaper29_100","");

	        	        		if(sh_fenshu.equals("wallpaper29_100sucess")){
	        	    			Intent intent = new Intent( MainActivity.this, MainList.class );  
	        	    				Bundle bundle = new Bundle();
	        	    				bundle.putString("gamelevel", "two");
	        	    				intent.putExtras(bundle);
	        	        			startActivity(intent);	
	        	        		}else {
	        	        			// Same null-then-threshold check as button1 of this set.
	        	        			if(jifen_dianjin != null && jifen_dianjin>=100){
		        	        			
		        	    				DianJinPlatform.consume(MainActivity.this, 100, new WebServiceListener<Integer>() {
		        	    					@Override
		        	    					public void onResponse(int responseCode,Integer t) {
		        	    					}	
		        	    				});
	        	        			SharedPreferences sh2 = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);
	        	        			SharedPreferences.Editor ed = sh2.edit();
	        	        			ed.putString("wallpaper29_100", "wallpaper29_100sucess");
	        	        			ed.commit();
		        	    				Intent intent = new Intent( MainActivity.this, MainList.class );  
		        	    				Bundle bundle = new Bundle();
		        	    				bundle.putString("gamelevel", "two");
		        	    				intent.putExtras(bundle);
		        	        			startActivity(intent);	
	        	        			}
	        	        			else {
	        	        				new AlertDialog.Builder(MainActivity.this).setTitle("您的积分不够！").setIcon(R.drawable.icon).setMessage("请先激活，永久激活本软件仅需要100积分，您当前积分余额为："+jifen+"，您可通过下载安装精品应用免费获取积分，为确保成功获取积分，请安装后启动立即启动一次所安装的程序！")
	        	        				.setPositiveButton("我知道了", new DialogInterface.OnClickListener() 
	        	        		    		{ 
	        	        		                public void onClick(DialogInterface dialog, int whichButton) 
	        	        		                { 
	        	        		                	DianJinPlatform.showOfferWall(MainActivity.this, DianJinPlatform.Oriention.SENSOR);
	        	        				}
	        	        				} ) .setNeutralButton("免费获取积分", new DialogInterface.OnClickListener() 
	        	        		    		{ 
	        	        		                public void onClick(DialogInterface dialog, int whichButton) 
	        	        		                { 
	        	        		                	DianJinPlatform.showOfferWall(MainActivity.this, DianJinPlatform.Oriention.SENSOR);
	        	        				}
	        	        				} ).show();
	        	        				
	        	        				}
	        	        		}
					        		}
					        		});
	        			// Same DianJin-gated flow, level "three".
	        			button3.setOnClickListener(new View.OnClickListener(){
	        	            @Override
	        	            public void onClick(View arg0) {
	        	        		SharedPreferences sh = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);
	        	        		String sh_fenshu = sh.getString("wallpaper29_100","");

	        	        		if(sh_fenshu.equals("wallpaper29_100sucess")){
	        	    			Intent intent = new Intent( MainActivity.this, MainList.class );  
	        	    				Bundle bundle = new Bundle();
	        	    				bundle.putString("gamelevel", "three");
	        	    				intent.putExtras(bundle);
	        	        			startActivity(intent);	
	        	        		}else {
	        	        			if(jifen_dianjin != null && jifen_dianjin>=100){
	        	        				
	        	    				DianJinPlatform.consume(MainActivity.this, 100, new WebServiceListener<Integer>() {
	        	    					@Override
	        	    					public void onResponse(int responseCode,Integer t) {
	        	    					}	
	        	    				});
	        	        			SharedPreferences sh2 = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);
	        	        			SharedPreferences.Editor ed = sh2.edit();

	        	        			ed.putString("wallpaper29_100", "wallpaper29_100sucess");
	        	        			ed.commit();
	        	            		
	        	        			Intent intent = new Intent( MainActivity.this, MainList.class );  
	        	    				Bundle bundle = new Bundle();
	        	    				bundle.putString("gamelevel", "three");
	        	    				intent.putExtras(bundle);
	        	        			startActivity(intent);	
	        	        			}
	        	        			else {
	        	        				new AlertDialog.Builder(MainActivity.this).setTitle("您的积分不够！").setIcon(R.drawable.icon).setMessage("请先激活，永久激活本软件仅需要100积分，您当前积分余额为："+jifen+"，您可通过下载安装精品应用免费获取积分，为确保成功获取积分，请安装后启动立即启动一次所安装的程序！")
	        	        				.setPositiveButton("我知道了", new DialogInterface.OnClickListener() 
	        	        		    		{ 
	        	        		                public void onClick(DialogInterface dialog, int whichButton) 
	        	        		                { 
	        	        		                	DianJinPlatform.showOfferWall(MainActivity.this, DianJinPlatform.Oriention.SENSOR);
	        	        				}
	        	        				} ) .setNeutralButton("免费获取积分", new DialogInterface.OnClickListener() 
	        	        		    		{ 
	        	        		                public void onClick(DialogInterface dialog, int whichButton) 
	        	        		                { 
	        	        		                	DianJinPlatform.showOfferWall(MainActivity.this, DianJinPlatform.Oriention.SENSOR);
	        	        				}
	        	        				} ).show();
	        	        				
	        	        				}
	        	        			
	        	        			
	        	        		}
					        		}
					        		});


	        			// Same DianJin-gated flow, level "four".
	        			button4.setOnClickListener(new View.OnClickListener(){
	        	            @Override
	        	            public void onClick(View arg0) {
	        	        		SharedPreferences sh = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);

	        	        		String sh_fenshu = sh.getString("wallpaper29_100","");
	        	        		if(sh_fenshu.equals("wallpaper29_100sucess")){
	        	    			Intent intent = new Intent( MainActivity.this, MainList.class );  
	        	    				Bundle bundle = new Bundle();
	        	    				bundle.putString("gamelevel", "four");
	        	    				intent.putExtras(bundle);
	        	        			startActivity(intent);	
	        	        		}else {
	        	        			if(jifen_dianjin != null && jifen_dianjin>=100){
	        	        				
		        	    				DianJinPlatform.consume(MainActivity.this, 100, new WebServiceListener<Integer>() {
		        	    					@Override
		        	    					public void onResponse(int responseCode,Integer t) {
		        	    					}	
		        	    				});
	        	        			SharedPreferences sh2 = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);
	        	        			SharedPreferences.Editor ed = sh2.edit();
	        	        			ed.putString("wallpaper29_100", "wallpaper29_100sucess");
	        	        			ed.commit();
		        	    				Intent intent = new Intent( MainActivity.this, MainList.class );  
		        	    				Bundle bundle = new Bundle();
		        	    				bundle.putString("gamelevel", "four");
		        	    				intent.putExtras(bundle);
		        	        			startActivity(intent);	
	        	        			}
	        	        			else {
	        	        				new AlertDialog.Builder(MainActivity.this).setTitle("您的积分不够！").setIcon(R.drawable.icon).setMessage("请先激活，永久激活本软件仅需要100积分，您当前积分余额为："+jifen+"，您可通过下载安装精品应用免费获取积分，为确保成功获取积分，请安装后启动立即启动一次所安装的程序！")
	        	        				.setPositiveButton("我知道了", new DialogInterface.OnClickListener() 
	        	        		    		{ 
	        	        		                public void onClick(DialogInterface dialog, int whichButton) 
	        	        		                { 
	        	        		                	DianJinPlatform.showOfferWall(MainActivity.this, DianJinPlatform.Oriention.SENSOR);
	        	        				}
	        	        				} ) .setNeutralButton("免费获取积分", new DialogInterface.OnClickListener() 
	        	        		    		{ 
	        	        		                public void onClick(DialogInterface dialog, int whichButton) 
	        	        		                { 
	        	        		                	DianJinPlatform.showOfferWall(MainActivity.this, DianJinPlatform.Oriention.SENSOR);
	        	        				}
	        	        				} ).show();
	        	        				
	        	        				}
	        	        			
	        	        		}
					        		}
					        		});


	        			// Same DianJin-gated flow, level "five".
	        			button5.setOnClickListener(new View.OnClickListener(){
	        	            @Override
	        	            public void onClick(View arg0) {
	        	        		SharedPreferences sh = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);

	        	        		String sh_fenshu = sh.getString("wallpaper29_100","");
	        	        		if(sh_fenshu.equals("wallpaper29_100sucess")){
	        	    			Intent intent = new Intent( MainActivity.this, MainList.class );  
	        	    				Bundle bundle = new Bundle();
	        	    				bundle.putString("gamelevel", "five");
	        	    				intent.putExtras(bundle);
	        	        			startActivity(intent);	
	        	        		}else {
	        	        			if(jifen_dianjin != null && jifen_dianjin>=100){
	        	        				
		        	    				DianJinPlatform.consume(MainActivity.this, 100, new WebServiceListener<Integer>() {
		        	    					@Override
		        	    					public void onResponse(int responseCode,Integer t) {
		        	    					}	
		        	    				});
	        	        			SharedPreferences sh2 = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);
	        	        			SharedPreferences.Editor ed = sh2.edit();
	        	        			ed.putString("wallpaper29_100", "wallpaper29_100sucess");
	        	        			ed.commit();
	        	        			
		        	    			Intent intent = new Intent( MainActivity.this, MainList.class );  
		        	    				Bundle bundle = new Bundle();
		        	    				bundle.putString("gamelevel", "five");
		        	    				intent.putExtras(bundle);
		        	        			startActivity(intent);	
	        	        			}
	        	        			else {
	        	        				new AlertDialog.Builder(MainActivity.this).setTitle("您的积分不够！").setIcon(R.drawable.icon).setMessage("请先激活，永久激活本软件仅需要100积分，您当前积分余额为："+jifen+"，您可通过下载安装精品应用免费获取积分，为确保成功获取积分，请安装后启动立即启动一次所安装的程序！")
	        	        				.setPositiveButton("我知道了", new DialogInterface.OnClickListener() 
	        	        		    		{ 
	        	        		                public void onClick(DialogInterface dialog, int whichButton) 
	        	        		                { 
	        	        		                	DianJinPlatform.showOfferWall(MainActivity.this, DianJinPlatform.Oriention.SENSOR);
	        	        				}
	        	        				} ) .setNeutralButton("免费获取积分", new DialogInterface.OnClickListener() 
	        	        		    		{ 
	        	        		                public void onClick(DialogInterface dialog, int whichButton) 
	        	        		                { 
	        	        		                	DianJinPlatform.showOfferWall(MainActivity.this, DianJinPlatform.Oriention.SENSOR);
	        	        				}
	        	        				} ).show();
	        	        				
	        	        				}
	        	        			
	        	        		}
					        		}
					        		});
	        			// Same DianJin-gated flow, level "six".
	        			button6.setOnClickListener(new View.OnClickListener(){
	        	            @Override
	        	            public void onClick(View arg0) {
	        	        		SharedPreferences sh = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);
	        	        		String sh_fenshu = sh.getString("wallpaper29_100","");
	        	        		if(sh_fenshu.equals("wallpaper29_100sucess")){
	        		    			Intent intent = new Intent( MainActivity.this, MainList.class );  
	        	    				Bundle bundle = new Bundle();
	        	    				bundle.putString("gamelevel", "six");
	        	    				intent.putExtras(bundle);
	        		    			startActivity(intent);	
	        	        		}else {
	        	        			if(jifen_dianjin != null && jifen_dianjin>=100){
	        	        				
		        	    				// Spends 100 through DianJin. jifen_dianjin keeps its old
		        	    				// value until the next getBalance reply handled in
		        	    				// mUpdateResults.
		        	    				DianJinPlatform.consume(MainActivity.this, 100, new WebServiceListener<Integer>() {
		        	    					@Override
		        	    					public void onResponse(int responseCode,Integer t) {
		        	    					}	
		        	    				});
	        	        			SharedPreferences sh2 = MainActivity.this.getSharedPreferences("babytouch",MODE_PRIVATE);
	        	        			SharedPreferences.Editor ed = sh2.edit();
	        	        			ed.putString("wallpaper29_100", "wallpaper29_100sucess");
	        	        			ed.commit();
	        	        			
		        	    				Intent intent = new Intent( MainActivity.this, MainList.class );  
		        	    				Bundle bundle = new Bundle();
		        	    				bundle.putString("gamelevel", "six");
		        	    				intent.putExtras(bundle);
		        	        			startActivity(intent);	
	        	        			}
	        	        			else {
	        	        				new AlertDialog.Builder(MainActivity.this).setTitle("您的积分不够！").setIcon(R.drawable.icon).setMessage("请先激活，永久激活本软件仅需要100积分，您当前积分余额为："+jifen+"，您可通过下载安装精品应用免费获取积分，为确保成功获取积分，请安装后启动立即启动一次所安装的程序！")
	        	        				.setPositiveButton("我知道了", new DialogInterface.OnClickListener() 
	        	        		    		{ 
	        	        		                public void onClick(DialogInterface dialog, int whichButton) 
	        	        		                { 
	        	        		                	DianJinPlatform.showOfferWall(MainActivity.this, DianJinPlatform.Oriention.SENSOR);
	        	        				}
	        	        				} ) .setNeutralButton("免费获取积分", new DialogInterface.OnClickListener() 
	        	        		    		{ 
	        	        		                public void onClick(DialogInterface dialog, int whichButton) 
	        	        		                { 
	        	        		                	DianJinPlatform.showOfferWall(MainActivity.this, DianJinPlatform.Oriention.SENSOR);
	        	        				}
	        	        				} ).show();
	        	        				
	        	        				}
	        	        			
	        	        		}
					        		}
					        		});

	        		}
          
	}
	
    /**
     * Builds the options menu from shenhe. Only the offer item with id 3 is always present, while
     * ids 5 and 7 are added only for "sucess"; onOptionsItemSelected matches on these ids.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	menu.add(Menu.NONE, 3, 2, "推荐应用").setIcon(android.R.drawable.ic_menu_info_details);
    	if (shenhe.equals("sucess")) {
    	menu.add(Menu.NONE, 5, 4, "我的积分").setIcon(android.R.drawable.ic_menu_manage);  
    	menu.add(Menu.NONE, 7, 6, "关于我们").setIcon(android.R.drawable.ic_menu_help);
    	} 
       	return true;
	}  
    /**
     * Dispatches on the item id and returns false in every case, after the chosen action has run.
     */
    public boolean onOptionsItemSelected(MenuItem item) {           
    	        switch (item.getItemId()) {    
    	        // Picks the offer wall that matches the gate chosen in onCreate: AppConnect for
    	        // "sucess", and DianJin for every other value, including "sb".
    	        case 3:
    	        	if (shenhe.equals("sucess")) {
    	        	AppConnect.getInstance(this).showOffers(this);
    	        	} else
    	        	DianJinPlatform.showOfferWall(MainActivity.this, DianJinPlatform.Oriention.SENSOR);
    	            break;   
    	        // Shows the cached jifen, which updates only when a points callback runs
    	        // mUpdateResults.
    	        case 5:
    	        	Toast.makeText(this, "您的积分："+jifen+"分", Toast.LENGTH_LONG).show();
    	            break;   
    	        case 6:
    	        	// Opens the AppConnect more-apps list.
    	        	AppConnect.getInstance(this).showMore(this);
    	            break;
    	        // The about dialog has no buttons, so it is closed with back.
    	        case 7:
        	        	new AlertDialog.Builder(this).setTitle("关于我们").setIcon(R.drawable.icon).setMessage("使用中如有问题或需要改进的地方欢迎微博留言告诉我谢谢！"+"您的建议对我们很重要！")
        	    		.show();
    	            break; 
    	        }          
    	        return false; 
    	  }  
	/**
	 * Required by View.OnClickListener; the buttons use their own anonymous listeners instead of
	 * this one.
	 */
	@Override  
	public void onClick(View v) {  
	     
	}
    /**
     * Intercepts the back key: the first press, with repeat count 0, asks for confirmation, and
     * repeats from holding the key are ignored. It does not call super.onKeyDown and returns false
     * for every key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
	    if (keyCode == KeyEvent.KEYCODE_BACK
		    && event.getRepeatCount() == 0)
	    {
		AlertDialog.Builder aBuilder = new AlertDialog.Builder(MainActivity.this);
		aBuilder.setTitle("提示");
		aBuilder.setMessage("要离开万千桌面吗？");
		aBuilder.setPositiveButton("确定",
			new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					// finish() in this button is how the activity closes from the dialog.
					MainActivity.this.finish();
				}
			});
		aBuilder.setNegativeButton("取消",
			new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					// Cancel only closes the dialog and leaves the activity running.
					dialog.cancel();
				}
			});
		aBuilder.create();
		aBuilder.show();
	    }
	    return false;
	}
    /**
     * Releases AppConnect before the activity's own teardown.
     */
    @Override
	protected void onDestroy() {
		AppConnect.getInstance(this).finalize();
		super.onDestroy();
	}
    /**
     * Requests the AppConnect total on every return to the screen, for example after the user
     * installs apps from an offer wall. Through mUpdateResults this refreshes both jifen and
     * jifen_dianjin.
     */
    @Override
	protected void onResume() {
		AppConnect.getInstance(this).getPoints(this);
		super.onResume();
	}

	// 实现UpdatePointsNotifier接口的方法
	// 在该方法中执行操作积分的UI更新操作
	public void getUpdatePoints(String currencyName, int pointTotal) {
		// Success callback: stores the total in point and posts mUpdateResults instead of touching
		// jifen here, so the copy and the DianJin request run on the handler's thread. Example: a
		// total of 120 gives displayText ending in ": 120", and jifen becomes 120 once the post
		// runs.
		update_text = true;
		displayText = currencyName + ": " + pointTotal;
		point = pointTotal;
		mHandler.post(mUpdateResults);
	}

	/**
	 * Failure callback: leaves point unchanged but still posts mUpdateResults, so the DianJin
	 * balance is still fetched and the loading dialog still closes.
	 */
	public void getUpdatePointsFailed(String error) {
		update_text = true;
		displayText = error;
		mHandler.post(mUpdateResults);
	}

}
