/*
 * Turns an incoming broadcast into a status-bar notification. onReceive reads the "message" extra,
 * falls back to the welcomeToFunbridge string, URL-decodes it as UTF-8 and hands it to
 * sendNotification, which posts it under a fixed id. sendNotification uses the context that
 * onReceive stores in ctx, so onReceive must run first.
 */
package com.seldalin.funbridge;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import common.CommunicatorWS;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class GCMBroadcastReceiver extends BroadcastReceiver 
{
	@SuppressWarnings("unused")
	private static final String TAG = "PushFunBridge";
	/**
	 * A fixed id means each new notification replaces the one still showing.
	 */
	public static final int NOTIFICATION_ID = 1;
	private NotificationManager mNotificationManager;
	private Context ctx;

	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		ctx = context;
		
		String message = intent.getStringExtra("message");
		if (message == null)
			message = ctx.getString(R.string.welcomeToFunbridge);
		
		log(message);
		try
		{
			// For example "a%20b+c" becomes "a b c". If decoding throws, such as for a lone "%",
			// message keeps its undecoded text.
			message = URLDecoder.decode(message, "UTF-8");
		} 
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		log(message);
		
		sendNotification(message);
		setResultCode(Activity.RESULT_OK);
	}
	
	private void sendNotification(String msg) 
	{
		mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

		// FLAG_ONE_SHOT lets this intent be sent only once.
		PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, new Intent(ctx, FunBridge.class), PendingIntent.FLAG_ONE_SHOT);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx).setSmallIcon(R.drawable.ic_launcher)
			.setContentTitle("FunBridge")
			.setContentText(msg)
			.setAutoCancel(true)
			.setStyle(new NotificationCompat.BigTextStyle().bigText(msg));
			
		// The tap action that opens FunBridge is attached only when getSize returns 0; otherwise
		// the notification has no tap action.
		if (CommunicatorWS.getInstance().getSize() == 0)
			mBuilder.setContentIntent(contentIntent);
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());

	}
	
	
	private void log(String msg)
	{
	}	
}
