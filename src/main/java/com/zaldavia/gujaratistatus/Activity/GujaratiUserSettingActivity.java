/*
 * Lets the user pick the hour and minute of the daily quote. onCreate presets the picker from the
 * saved time, or from the current time when none is saved. Save turns the picked time into the
 * next moment it occurs, stores it in milliseconds under "alarmTime2", has GujaratiAlarmTask
 * schedule the alarm for it and closes the screen.
 */
package com.zaldavia.gujaratistatus.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TimePicker;

import com.zaldavia.gujaratistatus.R;
import com.zaldavia.gujaratistatus.utility.GujaratiAlarmTask;

import java.util.Calendar;

/**
 * Sets the time of day of the daily quote. Saving keeps the next such time as "alarmTime2" in the
 * default preferences, where GujaratiBootReceiver reads it back, and schedules the alarm.
 */
public class GujaratiUserSettingActivity extends AppCompatActivity {

    /**
     * The default shared preferences, the same file that holds alarmTime2 for other readers.
     */
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gujarati_activity_setting);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        final TimePicker timePicker = (TimePicker) findViewById(R.id.timePicker);
        Calendar saved = Calendar.getInstance();
        // Only the hour and minute of the stored instant are used, so a saved date long past still
        // presets the picker correctly.
        saved.setTimeInMillis(preferences.getLong("alarmTime2", System.currentTimeMillis()));
        timePicker.setCurrentHour(saved.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(saved.get(Calendar.MINUTE));

        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                cal.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                // Seconds and milliseconds are zeroed so the alarm fires on the minute. At 14:10,
                // picking 09:30 becomes tomorrow 09:30 below, while 15:30 stays today.
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                // a time already past today comes next tomorrow
                if (!cal.after(Calendar.getInstance())) {
                    cal.add(Calendar.DAY_OF_MONTH, 1);
                }
                // commit writes synchronously, so the value is stored before the alarm is
                // scheduled.
                preferences.edit().putLong("alarmTime2", cal.getTimeInMillis()).commit();
                new GujaratiAlarmTask(GujaratiUserSettingActivity.this, cal).run();
                finish();
            }
        });
    }
}
