/*
 * Broadcast receiver that re-arms the daily repeating alarm from a stored time whenever it
 * receives an intent.
 */
package com.zaldavia.gujaratistatus.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

public class GujaratiBootReceiver extends BroadcastReceiver {

    SharedPreferences preferences;
    @Override
    public void onReceive(Context context, Intent intent){

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Calendar cal=Calendar.getInstance();
        // With no stored "alarmTime2" the current time is used, so the repeating alarm is first
        // due right away.
        cal.setTimeInMillis(preferences.getLong("alarmTime2", System.currentTimeMillis()));
        Runnable alarmTask=new GujaratiAlarmTask(context,cal);
        alarmTask.run();
    }
}
