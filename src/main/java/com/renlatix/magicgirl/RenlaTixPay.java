/*
 * Runs a purchase requested by the game and reports the result back to native code. pay hands the
 * money and product id to a handler on the main thread. The handler logs the player in through
 * MiCommplatform and, if login returns code 0, buys product m plus the id; any other login or
 * payment result ends in PayFailed. Both outcomes post payCB to the GL thread with the id, a
 * success flag and the money string, and a success is also recorded through DCVirtualCurrency and
 * LogEvent. init must have stored the activity before pay is called.
 */
package com.renlatix.magicgirl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.dataeye.DCVirtualCurrency;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

public class RenlaTixPay{
	private static RenlaTixPay mInstance = null;
	
	private Cocos2dxActivity mContext = null;
	private  static String mMoney = ""; 
	private  static String mId = "";
	private static String mOrder = "";
	/**
	 * Built on the first Instance() call, in MagicGirl.onCreate, so it handles messages on the
	 * main thread. mMoney and mId are static and each request overwrites them.
	 */
	private Handler mPayHandler = new Handler(){
    	@Override
        public void handleMessage(Message msg)
        {
            Bundle b = msg.getData();
            mMoney = b.getString("money");
            mId = b.getString("id");
            paySMS(mMoney,mId);
        }
    };
    		
    
	public static RenlaTixPay Instance(){
		if(mInstance == null){
			mInstance = new RenlaTixPay();
		}
		return mInstance;
	}
	
	
	public void init(Cocos2dxActivity context){
		this.mContext = context;
	}

	private void paySMS(String money,String id){
		 // A millisecond timestamp taken before login; only PaySuccess uses it, so two requests in
		 // the same millisecond get the same order.
		 final String order = getPayOrder();
		
		
	     MiCommplatform.getInstance().miLogin(Instance().mContext, new OnLoginProcessListener() {
	            @Override
	            public void finishLoginProcess(int code, MiAccountInfo arg1) {
	                // Only code 0 continues to payment. Every other code, listed or not, calls
	                // PayFailed, and some also show a short toast.
	                switch (code) {
	                	case -18006:
	                		PayFailed(money,id);
	                		break;
	                	case -102:
	                		PayFailed(money,id);
	                		Toast.makeText(Instance().mContext, "登录失败", Toast.LENGTH_SHORT).show();
	                		break;
	                	case -12:
	                		PayFailed(money,id);
	                		Toast.makeText(Instance().mContext, "取消登录", Toast.LENGTH_SHORT).show();
	                		break;
	                	case 0:
	                		payForMi(order,money,id);
	                		break;
	                	default:
	                		PayFailed(money,id);
	                		Toast.makeText(Instance().mContext, "登录失败", Toast.LENGTH_SHORT).show();
	                		break;
	                }
	            }
	        });
	}
	
	
	private void payForMi(final String order,final String money,final String id){
		 MiBuyInfo miBuyInfo = new MiBuyInfo();
	        // The order id sent to MiCommplatform is a fresh random UUID, separate from the
	        // timestamp order that PaySuccess reports. For id 3 the product code is m3, bought as
	        // a count of 1.
	        miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
	        miBuyInfo.setProductCode("m"+id);
	        miBuyInfo.setCount(1);
	        MiCommplatform.getInstance().miUniPay(Instance().mContext, miBuyInfo, new OnPayProcessListener() {
	            @Override
	            public void finishPayProcess(int code) {
	                // Only 0 counts as success; the listed negative codes and any other value all
	                // report failure in the same way.
	                switch (code) {
	                	case  -18006:
	                		PayFailed(money,id);
	                		break;
	                	case  -18004:
	                		PayFailed(money,id);
	                		break;
	                	case  -18003:
	                		PayFailed(money,id);
	                		break;
	                	case  0:
	                		PaySuccess(order,money,id);
	                		
	                		break;
	                	default:
	                		PayFailed(money,id);
	                		break;
	                }
	            }
	        });
	}
	
	private String getPayOrder(){
		return String.valueOf(System.currentTimeMillis());
	}
	
	public static void  pay(String money,String id){
		Instance().sendMessage(money,id);
	}
	
	 private void  sendMessage(String money,String id){
		 Message msg = mPayHandler.obtainMessage();
		 Bundle b = new Bundle();
		 b.putString("money", money);
		 b.putString("id", id);
		 msg.setData(b);
		 mPayHandler.sendMessage(msg);
	 }
	 
	 
	 
	 public static void  stat(String key,String val,String ext){
		 Log.v("RenlaTixPay","key="+key+" val="+val+" ext="+ext);
	 }
	 
 	
	
	 
     public static native void payCB(String id,boolean succ,String money);
     
     private void PaySuccess(String order,final String money,final String id){
    	 // money must parse as a double. A non-numeric or null string throws here, before payCB is
    	 // posted, so the game receives no callback for that purchase.
    	 DCVirtualCurrency.paymentSuccess(order, null,Double.parseDouble(money), "CNY","SPSMS") ;
    	 RenlaTixOperator.LogEvent("paySuccessOrder", order);
    	 mContext.runOnGLThread(new Runnable() {
				public void run() {
					payCB(id, true,money);
				}
			});
     }
     
     private void PayFailed(final String money,final String id){
    	 mContext.runOnGLThread(new Runnable() {
				public void run() {
					payCB(id, false, money);
				}
			});
     }
     
     public void onDestroy(){
		 
	 }
	 
	 public void onResume(){
		 
	 }
	 
	 public void onPause(){
		 
	 }
}
