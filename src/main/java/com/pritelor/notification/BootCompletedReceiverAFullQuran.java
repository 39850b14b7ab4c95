/*
 * On any broadcast it receives, setAlarm schedules a one-shot RTC_WAKEUP alarm 48 hours ahead. The
 * alarm targets OnAlarmReceiverAFullQuran, which calls setAlarm again after showing its
 * notification, so the reminder repeats every 48 hours. Only one alarm is pending at a time,
 * because each call cancels the matching PendingIntent first.
 */
package com.pritelor.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*This class receives the boot complete event and
 * again sets the reminder alarm.
 */
public class BootCompletedReceiverAFullQuran extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        setAlarm(context);
    }

    /*
     * This method sets the reminder alarm 48 hours after it is called.
     */
    public  static void setAlarm(Context context) {

        // 1000*60*60*48 = 172,800,000 ms, which fits in an int before it is added to the long
        // current time.
        long AlarmTime_ReminderMillsSeconds = System.currentTimeMillis()
                + (1000 * 60 * 60 * 48);
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // The cancel matches the alarm that is about to be set, because intent matching ignores
        // extras and the request code is 0 in both cases.
        alarmManager.cancel(getPendingIntent(context, 0));
        alarmManager.set(AlarmManager.RTC_WAKEUP,
                AlarmTime_ReminderMillsSeconds, getPendingIntent(context,
                        AlarmTime_ReminderMillsSeconds));
    }

    /**
     * Every call uses the same component and request code 0, so all calls refer to one
     * PendingIntent whatever time value is passed.
     */
    private static PendingIntent getPendingIntent(Context context,
                                                  long timeInMillis) {
        Intent intent = new Intent(context, OnAlarmReceiverAFullQuran.class);
        intent.putExtra("time", timeInMillis);
        return PendingIntent.getBroadcast(
                context, 0, intent, 0);
    }
}
