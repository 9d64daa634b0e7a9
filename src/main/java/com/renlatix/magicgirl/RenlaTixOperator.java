/*
 * Passes string key/value events from the game's native side to Android UI work, and passes
 * results back. OperatorEvent packs a key and value into a Message for the singleton's handler;
 * the key Exit shows a quit dialog. OpEventCB goes the other way and posts OperatorEventCB onto
 * the Cocos2d-x GL thread. init must run first, because it stores the activity that every other
 * call uses and starts MiCommplatform.
 */
package com.renlatix.magicgirl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dataeye.DCEvent;
import com.renlatix.magicgirl.mi.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import org.cocos2dx.lib.Cocos2dxActivity;

public class RenlaTixOperator{
	private static RenlaTixOperator mInstance = null;
	private static Dialog exitAlertDialog = null;
	private Cocos2dxActivity mContext = null;
	  /**
	   * Handler() with no looper argument binds to the looper of the thread that constructs it.
	   * Here that is the main thread, where dialogs may be shown. The key must be non-null, or
	   * equals throws.
	   */
	  private Handler mEventHandle = new Handler(){
	    	@Override
	        public void handleMessage(Message msg)
	        {
	            Bundle b = msg.getData();
	            String key = b.getString("key");
	            String val = b.getString("val");
	            if(key.equals("Exit"))
	            	exit();
	            else if(key.equals("openMoreGame"))
	            {
	            }
	        }
	    };
    		
	/**
	 * Lazily creates the one instance without locking, so the first call decides which thread the
	 * handler belongs to.
	 */
	public static RenlaTixOperator Instance(){
		if(mInstance == null){
			mInstance = new RenlaTixOperator();
		}
		return mInstance;
	}
	
	
	
	public void init(Cocos2dxActivity context){
		this.mContext = context;
    	 MiAppInfo appInfo = new MiAppInfo();
         appInfo.setAppId("YOUR_MI_APP_ID");
         appInfo.setAppKey("YOUR_MI_APP_KEY");
         MiCommplatform.Init(context, appInfo);
	}
	
	public static void LogEvent(String key,String val)
	{
    	 DCEvent.onEvent(key,val);
	}
	
	public void OpEventCB(final String key,final String val)
	{
		 // Native callbacks are posted to the GL thread instead of being called on the current
		 // thread; key and val are final so the Runnable can capture them.
		 mContext.runOnGLThread(new Runnable() {
				public void run() {
					OperatorEventCB(key, val);
				}
			});
	}

	public void OpenUrl(String strUrl){

		if(!strUrl.startsWith("http"))
			strUrl = "http://"+strUrl;
		Uri uri = Uri.parse(strUrl);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		this.mContext.startActivity(it);
	}
	
	
    /**
     * Static entry point that may be called off the main thread; it only queues a message, and the
     * handler does the work later on its own looper.
     */
    public static void OperatorEvent(String strKey,String strVal){
    	Instance().sendMessage(strKey,strVal);
    }
	
     public static native void OperatorEventCB(String key,String val);
	
	
	  private void exit() {
	        // The dialog is kept in a static field so the negative button's listener can reach it
	        // and dismiss it; each Exit event builds a new dialog.
	        exitAlertDialog = new AlertDialog.Builder(mContext)
	                .setTitle(R.string.quit_game_title)
	                .setPositiveButton(R.string.quit_game,
	                        new DialogInterface.OnClickListener() {
	                            @Override
	                            public void onClick(DialogInterface dialog,
	                                    int which) {
	                            	android.os.Process.killProcess(android.os.Process.myPid());
	                            	System.exit(0);
	                            }
	                        })
	                .setNegativeButton(R.string.back_game,
	                        new DialogInterface.OnClickListener() {
	                            @Override
	                            public void onClick(DialogInterface dialog,
	                                    int which) {
	                            	exitAlertDialog.dismiss();
	                            }

	                        }).create();

	        exitAlertDialog.show();

	    }
    
	 
	 private void  sendMessage(String key,String val){
		 Message msg = mEventHandle.obtainMessage();
		 Bundle b = new Bundle();
		 b.putString("key", key);
		 b.putString("val", val);
		 msg.setData(b);
		 mEventHandle.sendMessage(msg);
	 }
    	 
	 public void onDestroy(){
		 
	 }
	 
	 public void onResume(){
		 
	 }
	 
	 public void onPause(){
		 
	 }
    
}
