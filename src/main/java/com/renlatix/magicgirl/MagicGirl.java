/*
 * Main Cocos2d-x activity: loads the native library mirogames when the class loads, then sets up
 * the RenlaTixPay and RenlaTixOperator singletons and forwards lifecycle callbacks to them.
 */
package com.renlatix.magicgirl;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MagicGirl extends Cocos2dxActivity{
    
     static {
    	 System.loadLibrary("mirogames");
     }
   
	 @Override
	    protected void onCreate(Bundle savedInstanceState){
	        super.onCreate(savedInstanceState);
	        // This is the first Instance() call for both singletons, so their handlers are built
	        // on the main thread, and mContext is stored before any native request can reach them.
	        RenlaTixPay.Instance().init(this);
	        RenlaTixOperator.Instance().init(this);
	 }	
	 
	 public void onDestroy(){
		 RenlaTixOperator.Instance().onDestroy();
		 RenlaTixPay.Instance().onDestroy();
		 super.onDestroy();
	 }
	 
	 public void onResume(){
		 RenlaTixOperator.Instance().onResume();
		 RenlaTixPay.Instance().onResume();
		 super.onResume();
	 }
	 
	 public void onPause(){
		 RenlaTixPay.Instance().onPause();
		 RenlaTixOperator.Instance().onPause();
		 super.onPause();
	 }
	
}
