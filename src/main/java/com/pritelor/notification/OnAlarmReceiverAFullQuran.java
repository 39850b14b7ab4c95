/*
 * When the alarm fires, it shows a custom-layout reminder notification that opens manuPage, then
 * schedules the next alarm through BootCompletedReceiverAFullQuran.setAlarm. onNotification builds
 * a plainer notification with a parent back stack; onReceive does not call it. The two kinds of
 * notification use ids 10 and 0, so each repeat replaces the earlier one of the same kind, and the
 * two kinds can show side by side.
 */
package com.pritelor.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.welderix.tafsir.englishquran.R;
import com.welderix.tafsir.englishquran.manuPage;

/*This class receiver alarm sent from AlarmManager.*/
public class OnAlarmReceiverAFullQuran extends BroadcastReceiver {

	/**
	 * Set only by onNotification; onNotificationCustom uses its own local manager.
	 */
	private NotificationManager mNotificationManager;
	Context mContext = null;

	private int APP_ID = 10000;

	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		// The notification is shown first and the next 48-hour alarm is set afterwards, which
		// keeps the cycle going.
		showNotification(context);
		BootCompletedReceiverAFullQuran.setAlarm(mContext);
	}

	/*
	 * Shows the reminder as a custom notification.
	 *
	 * param context reference to context
	 */

	private void showNotification(Context context) {
		onNotificationCustom(context, 0);
	}
	/*
	 * This function creates new Notification
	 */

	public void onNotification(Context context, int req) {

		mNotificationManager = (NotificationManager) context
				.getApplicationContext().getSystemService(
						Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(context, manuPage.class);
		// The parent stack is added so that pressing back from manuPage goes to its declared
		// parent activity instead of leaving the app.
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addParentStack(manuPage.class);
		stackBuilder.addNextIntent(intent);

		// FLAG_UPDATE_CURRENT keeps the existing PendingIntent with request code 0 and replaces
		// its extras with those of the new intent.
		PendingIntent pendingIntent = stackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT);
		BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon);
		
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context)
				.setSmallIcon(R.drawable.icon)
				.setAutoCancel(true)
				.setSound(
						RingtoneManager
								.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
				.setColor(Color.parseColor("#99108d"))
				.setContentTitle("Surah Kalima")
				.setContentText(
				"Memorize Kalima,Small Surah & benefits")
				.setContentIntent(pendingIntent);
		Notification build = mBuilder.build();
		build.flags = Notification.FLAG_AUTO_CANCEL;
		// Id 10 means each call replaces the previous plain notification instead of adding
		// another.
		mNotificationManager.notify(10, mBuilder.build());
	}

	/*
	 * This function creates new custom notification
	 */

	@TargetApi(11)
	public void onNotificationCustom(Context context, int req) {

		// The layout is filled in after the builder is made; this works because setContent keeps
		// this same RemoteViews, and the view setters run before build.
		RemoteViews mContentView = new RemoteViews(context.getPackageName(),
				R.layout.custom_notification);

		Intent intent = new Intent(context, manuPage.class);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every reminder.
		PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context)
				.setSmallIcon(R.drawable.icon)
				.setTicker(
						context.getString(R.string.customnotificationticker))
				.setAutoCancel(true)
				.setSound(
						RingtoneManager
								.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
				.setContentIntent(mPendingIntent).setContent(mContentView);

		mContentView.setImageViewResource(R.id.imagenotiright, R.drawable.icon);
		mContentView.setTextViewText(R.id.title, "Holy Quran Offline");
		mContentView.setTextViewText(R.id.text,
				"Daily Reading & Listening Holy Quran..");
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification build = mBuilder.build();
		build.flags = Notification.FLAG_AUTO_CANCEL;
		// Id 0 means each alarm replaces the previous custom reminder rather than stacking them.
		mNotificationManager.notify(0, mBuilder.build());
	}

}
