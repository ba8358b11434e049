/*
 * Logs each push-service broadcast by its action: registration id, custom message, notification
 * received, notification opened, or anything else. Only the notification-received branch keeps
 * data, which it stores in the static MESSAGE field for other code to read.
 */
package cn.mitanor.volumebaa.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "LYL";

	private Context mContext;

	public static String  MESSAGE ;

	private Intent intent1;
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
			mContext = context;
			Log.e(TAG, "onReceive - " + intent.getAction());

			if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
				String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
				Log.e(TAG, "接收Registration Id : " + regId);

			} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
				Log.e(TAG, "收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
				Log.e(TAG, "收到了自定义消息。是：" + bundle.getString(JPushInterface.EXTRA_EXTRA));
			} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
				Log.e(TAG, "收到了通知" + "  内容是:"+bundle.getString(JPushInterface.EXTRA_MESSAGE));
				// MESSAGE is static, so the alert text outlives this short-lived receiver
				// instance, and each later notification replaces it.
				MESSAGE = bundle.getString(JPushInterface.EXTRA_ALERT);

			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				Log.e(TAG, "用户点击打开了通知");

			} else {
				Log.e(TAG, "Unhandled intent - " + intent.getAction());
			}
	}


}
