/*
 * Runs once per daily alarm. When started with the INTENT_NOTIFY extra, it advances the saved
 * quote-of-the-day id to the next quote, posts that quote as a notification and stops itself. The
 * new id is committed to the default preferences first, so the notification and the main screen's
 * button, which reads "id", agree on the same quote.
 */
package com.zaldavia.gujaratistatus.utility;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.zaldavia.gujaratistatus.Activity.GujaratiMainActivity;
import com.zaldavia.gujaratistatus.Activity.GujaratiQuoteActivity;
import com.zaldavia.gujaratistatus.DataBase.GujaratiDataBaseHandler;
import com.zaldavia.gujaratistatus.Model.GujaratiQuote;
import com.zaldavia.gujaratistatus.R;

/**
 * Started each day by GujaratiAlarmTask: moves the quote of the day ("id" in the default
 * preferences) on to the next quote and posts it as a notification.
 */
public class GujaratiNotifyService extends Service {

    public static final String INTENT_NOTIFY = "com.zaldavia.gujaratistatus.INTENT_NOTIFY";
    /**
     * A fixed id, so each day's notification replaces the previous one if it is still shown.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent.getBooleanExtra(INTENT_NOTIFY, false)) {
            showNotification();
        }
        // The service stops itself whether or not it notified; START_NOT_STICKY keeps the system
        // from restarting it after it is killed.
        stopSelf();
        return START_NOT_STICKY;
    }

    private void showNotification() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // With no saved id the default is InitialQteOfDayId; getNextQuote wraps past the highest
        // id to the lowest.
        GujaratiQuote quote = new GujaratiDataBaseHandler(this).getNextQuote(preferences.getInt("id", GujaratiMainActivity.InitialQteOfDayId));
        preferences.edit().putInt("id", quote.getId()).commit();

        Intent intent = new Intent(this, GujaratiQuoteActivity.class);
        intent.putExtra("id", quote.getId());
        intent.putExtra("mode", "qteday");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras, so a tap opens the newest quote.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(quote.getQuote())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
