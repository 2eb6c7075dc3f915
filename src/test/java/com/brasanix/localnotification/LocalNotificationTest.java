/*
 * Drives the game's activity through Robolectric to check its reminder alarm. No alarm exists
 * after start-up, and stopping the activity schedules one at least a day ahead. Starting the
 * activity again cancels that alarm. Firing the alarm's kept pending intent then posts a
 * notification whose title and text come from the game's string resources.
 */
package com.brasanix.localnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.brasanix.wordsearch.R;
import com.brasanix.wordsearch.WordSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {

    @Test
    public void aReminderIsScheduledOnStopCancelledOnStartAndShownWhenItFires() throws Exception {
        ActivityController<WordSearch> controller = Robolectric.buildActivity(WordSearch.class).setup();
        WordSearch activity = controller.get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        assertNull(alarms.getNextScheduledAlarm());

        // The time is taken before stop(), so the lower bound can't pass the trigger time the
        // activity computes: a stop at t must give a trigger no earlier than t + 86,400,000 ms.
        long stoppedAt = System.currentTimeMillis();
        controller.pause().stop();
        // peek leaves the alarm in the shadow's list, unlike get, so the later null check shows
        // that start() itself removed it.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= stoppedAt + AlarmManager.INTERVAL_DAY);
        controller.start();
        assertNull(alarms.peekNextScheduledAlarm());

        // The pending intent kept from the cancelled alarm is sent by hand to play the alarm
        // firing. Idling the main looper lets its receiver run before the notifications are read.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(activity.getString(R.string.notification_title), reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(activity.getString(R.string.notification_text), reminder.extras.getString(Notification.EXTRA_TEXT));
    }
}
