/*
 * Follows the reminder cycle under Robolectric: the boot receiver schedules one alarm, and handing
 * that alarm's saved intent to the alarm receiver posts a notification and schedules the next
 * alarm. Alarm and notification state is read back through the Robolectric shadows.
 */
package com.pritelor.notification;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.welderix.tafsir.englishquran.R;
import com.welderix.tafsir.englishquran.manuPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reminder. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The alarm that fires soonest; the test expects only one to be scheduled.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm() {
        return shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
    }

    /**
     * Checks a wake-up alarm on wall-clock time whose PendingIntent targets
     * OnAlarmReceiverAFullQuran, due 48 hours after from within five seconds; for from = 0 the
     * trigger must fall within 172800000 ± 5000 ms.
     */
    private static void assertArmed48HoursAhead(ShadowAlarmManager.ScheduledAlarm alarm, long from) {
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(from + 48L * 60 * 60 * 1000, alarm.getTriggerAtMs(), 5000);
        assertEquals(OnAlarmReceiverAFullQuran.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bootArmsTheAlarmAndTheAlarmNotifiesAndRearms() {
        // The receiver is called directly with the boot action instead of through a broadcast.
        new BootCompletedReceiverAFullQuran().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertArmed48HoursAhead(alarm(), System.currentTimeMillis());
        assertEquals(1, shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());

        // The saved intent is the one the alarm would deliver when it fires.
        new OnAlarmReceiverAFullQuran().onReceive(app, shadowOf(alarm().operation).getSavedIntent());
        // The notification is posted under id 0.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals(R.layout.custom_notification, shown.contentView.getLayoutId());
        assertEquals(app.getString(R.string.customnotificationticker), shown.tickerText.toString());
        // Auto cancel removes the notification once it is tapped.
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(manuPage.class.getName(), tap.getComponent().getClassName());
        assertArmed48HoursAhead(alarm(), System.currentTimeMillis());
        // Still one alarm after the receiver rearms, so the new alarm replaces the old one instead
        // of adding a second.
        assertEquals(1, shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }
}
