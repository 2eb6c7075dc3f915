/*
 * Posts a reminder one day after the game schedules it. onCreate stores the application context,
 * scheduleNotificationToLogicMan sets a wake-up alarm aimed at this receiver, and onReceive builds
 * the notification when the alarm fires. unScheduleNotification removes both the pending alarm and
 * any posted reminder.
 */
package com.brasanix.localnotification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brasanix.wordsearch.R;

/**
 * Reminds the player to come back: a reminder is scheduled one day ahead when the game stops and
 * cancelled when it starts. When the alarm fires, this receiver posts the reminder.
 */
public class LocalNotification extends BroadcastReceiver {
	private static final String CHANNEL_ID = "reminder";
	private static final int NOTIFICATION_ID = 1;

	/**
	 * Set by onCreate. scheduleNotificationToLogicMan reads it, so onCreate has to run first.
	 */
	private static Context mContext;

	public static void onCreate(Context context) {
		// The application context is kept rather than the caller's, so no activity is held by this
		// static field.
		mContext = context.getApplicationContext();
	}

	public static void scheduleNotificationToLogicMan() {
		AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		// INTERVAL_DAY is 86,400,000 ms. Setting an alarm with the same PendingIntent replaces the
		// earlier one, so only one reminder is ever pending.
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
				getAlarmIntent(mContext));
	}

	public static void unScheduleNotification(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The cancel matches because getAlarmIntent rebuilds an equal PendingIntent: same request
		// code 0 and the same explicit intent.
		alarmManager.cancel(getAlarmIntent(context));
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
	}

	private static PendingIntent getAlarmIntent(Context context) {
		// FLAG_UPDATE_CURRENT reuses the existing PendingIntent, which is what lets cancel find
		// the scheduled one.
		return PendingIntent.getBroadcast(context, 0, new Intent(context, LocalNotification.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel that already exists with this id does not add a second one, so this
		// can run on every alarm.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Notification notification = new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(context.getString(R.string.notification_title))
				.setContentText(context.getString(R.string.notification_text))
				.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
				.setAutoCancel(true)
				.build();
		// A fixed id means a new reminder replaces an old one, and unScheduleNotification can
		// remove it.
		manager.notify(NOTIFICATION_ID, notification);
	}
}
