/*
 * Robolectric tests of the quote of the day across its entry points: the main screen's button, the
 * home-screen widget, the daily notification, and the settings screen with its alarm, plus
 * rescheduling at boot. The tests share the default preferences, where "id" holds the current
 * quote and "alarmTime2" the next alarm time. They check that the button, the widget and the
 * notification agree on one quote as the id moves on.
 */
package com.zaldavia.gujaratistatus.Activity;

import static com.zaldavia.gujaratistatus.Activity.GujaratiMainActivityTest.click;
import static com.zaldavia.gujaratistatus.Activity.GujaratiMainActivityTest.launch;
import static com.zaldavia.gujaratistatus.Activity.QuoteListsTest.open;
import static com.zaldavia.gujaratistatus.Activity.QuoteListsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TimePicker;

import com.zaldavia.gujaratistatus.R;
import com.zaldavia.gujaratistatus.utility.GujaratiNotifyService;
import com.zaldavia.gujaratistatus.utility.WidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class QuoteOfTheDayTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The default preferences that the app reads "id" and "alarmTime2" from.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

    /** The quote of the day as the main screen's button shows it. */
    private Activity fromMainButton() throws Exception {
        return open(GujaratiQuoteActivity.class, click(launch(), R.id.btn_qteday));
    }

    /** The widget's text; tapping it opens the quote of the day. */
    private String widgetText() {
        // Creating the widget through the shadow runs the provider's update. Tapping its text view
        // must open the quote screen with the saved id, or with 3641 when none is saved.
        int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetProvider.class, R.layout.gujarati_widget_layout);
        View view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget);
        view.findViewById(R.id.update).performClick();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(GujaratiQuoteActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals(preferences.getInt("id", 3641), tapped.getIntExtra("id", 0));
        // The text is the quote, a line break and the author between dashes.
        return text(view, R.id.update);
    }

    private Notification fireDailyAlarm() {
        // Sends the same extra as INTENT_NOTIFY, as the alarm's intent would, then starts the
        // service once.
        Intent alarm = new Intent(app, GujaratiNotifyService.class).putExtra("com.zaldavia.gujaratistatus.INTENT_NOTIFY", true);
        GujaratiNotifyService service = Robolectric.buildService(GujaratiNotifyService.class, alarm).create().startCommand(0, 1).get();
        // The service must stop itself after each run; notification 1 is the one it posts.
        assertTrue(shadowOf(service).isStoppedBySelf());
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void withNoSavedIdTheButtonAndWidgetShowQuote3641() throws Exception {
        Activity quote = fromMainButton();
        assertEquals("દરેક સવાર એક નવી તક લઈને આવે છે.", text(quote.getWindow().getDecorView(), R.id.textQuote));
        assertEquals("રાહી", text(quote.getWindow().getDecorView(), R.id.textAuth));
        // With nothing saved, the button and the widget both fall back to quote 3641.
        assertEquals("દરેક સવાર એક નવી તક લઈને આવે છે.\n - રાહી -", widgetText());

        shadowOf(quote).clickMenuItem(android.R.id.home);
        assertTrue(quote.isFinishing());
    }

    @Test
    public void settingsSaveTheNextSuchTimeAndScheduleTheDailyAlarm() {
        int hourNow = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // a time already past today, then one still to come
        for (int hour : new int[]{(hourNow + 23) % 24, (hourNow + 1) % 24}) {
            Activity settings = Robolectric.buildActivity(GujaratiUserSettingActivity.class).setup().get();
            TimePicker timePicker = (TimePicker) settings.findViewById(R.id.timePicker);
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(30);
            settings.findViewById(R.id.btnSave).performClick();

            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(preferences.getLong("alarmTime2", 0));
            assertEquals(hour, next.get(Calendar.HOUR_OF_DAY));
            assertEquals(30, next.get(Calendar.MINUTE));
            // Whichever day was chosen, the saved time lies after now and at most one day ahead.
            assertTrue(next.getTimeInMillis() > System.currentTimeMillis());
            assertTrue(next.getTimeInMillis() <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
            // Saving must also schedule a repeating alarm at exactly that time, once a day, that
            // starts GujaratiNotifyService.
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
            assertEquals(next.getTimeInMillis(), alarm.getTriggerAtMs());
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            assertEquals(GujaratiNotifyService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            assertTrue(settings.isFinishing());
        }
    }

    @Test
    public void theDailyAlarmMovesOnTheQuoteAndNotifiesIt() throws Exception {
        Notification notification = fireDailyAlarm();

        // The default 3641 moves on to 3642, the next _id in ascending order.
        assertEquals(3642, preferences.getInt("id", 0));
        assertEquals("Gujarati Status", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("હસતા રહો, જીવન સુંદર છે.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(3642, tapped.getIntExtra("id", 0));
        assertEquals("qteday", tapped.getStringExtra("mode"));
        // The tapped notification carries the new id, and a fresh main-screen button and the
        // widget read the committed "id", so all three show the new quote.
        assertEquals("હસતા રહો, જીવન સુંદર છે.", text(open(GujaratiQuoteActivity.class, tapped).getWindow().getDecorView(), R.id.textQuote));
        assertEquals("હસતા રહો, જીવન સુંદર છે.", text(fromMainButton().getWindow().getDecorView(), R.id.textQuote));
        assertEquals("હસતા રહો, જીવન સુંદર છે.\n - મુસાફિર -", widgetText());

        // Starting from 3646 the next quote is 3637, so the highest _id of the test data wraps
        // round to the lowest.
        preferences.edit().putInt("id", 3646).commit();
        fireDailyAlarm();
        assertEquals(3637, preferences.getInt("id", 0));
    }

    @Test
    public void bootSchedulesTheAlarmAgainAtTheSavedTime() {
        // A time three hours ahead is saved, as the settings screen would save it.
        long saved = System.currentTimeMillis() + 3 * 60 * 60 * 1000;
        preferences.edit().putLong("alarmTime2", saved).commit();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the boot broadcast to its receiver.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The boot receiver must schedule the alarm at exactly the saved time, repeating daily.
        assertEquals(saved, alarm.getTriggerAtMs());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    }
}
