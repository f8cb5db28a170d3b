/*
 * Fills every home-screen widget of this provider with the quote whose id is stored in default
 * preferences. On each update it opens the quote database, reads the id, falling back to the main
 * activity's initial id, loads that quote, writes its text and author into the layout and attaches
 * a tap intent that opens the quote screen for that id.
 */
package com.zaldavia.gujaratistatus.utility;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.zaldavia.gujaratistatus.Activity.GujaratiMainActivity;
import com.zaldavia.gujaratistatus.Activity.GujaratiQuoteActivity;
import com.zaldavia.gujaratistatus.DataBase.GujaratiDataBaseHandler;
import com.zaldavia.gujaratistatus.Model.GujaratiQuote;
import com.zaldavia.gujaratistatus.R;

public class WidgetProvider extends AppWidgetProvider {

    private GujaratiDataBaseHandler db;
    private GujaratiQuote cn;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        int[] allWidgetIds;
        db = new GujaratiDataBaseHandler(context.getApplicationContext());
        ComponentName thisWidget = new ComponentName(context, WidgetProvider.class);
        // Fetches all widget ids of this provider instead of using the passed-in array, so every
        // placed instance is redrawn.
        allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        for (int appWidgetId : allWidgetIds) {

            // The same preference is read on each pass, so all widgets show one quote.
            int load = PreferenceManager.getDefaultSharedPreferences(context).getInt("id", GujaratiMainActivity.InitialQteOfDayId);

            cn = db.getQuote(load);
            // Get the layout for the App Widget and attach an on-click listener
            // to the quote text
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.gujarati_widget_layout);
            // Example: quote "Q" by name "N" gives "Q", a newline, then " - N -".
            CharSequence widgetText = cn.getQuote()+ "\n - " + cn.getName() + " -";
            views.setTextViewText(R.id.update, widgetText);

            Intent mainIntent = new Intent(context, GujaratiQuoteActivity.class);
            mainIntent.putExtra("id", load); //your id value
            mainIntent.putExtra("mode", "");
            // Request code 0 with FLAG_UPDATE_CURRENT makes all widgets share one PendingIntent
            // whose extras hold the latest id.
            PendingIntent pendIntent = PendingIntent.getActivity(context, 0,
                    mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.update, pendIntent);
            // Push update for this widget to the home screen
            appWidgetManager.updateAppWidget(appWidgetId, views);

        }

    }

}
