/*
 * Robolectric tests of the launcher screen, driven as a user would drive it. launch() resolves the
 * launcher activity from the manifest's launch intent and runs it through setup(). click() taps a
 * view and returns the intent it started, if any. The tests check the visible labels and the
 * settings button, the open counter and the database made at start, the badge broadcast, where
 * each button leads, the rating dialog's two answers and the back-press prompt on the third
 * launch.
 */
package com.zaldavia.gujaratistatus.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldavia.gujaratistatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GujaratiMainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the launcher activity that the manifest names, as the launcher would. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Whatever class the manifest marks as launcher is started, so the test follows any change
        // of launcher class.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each click reads only its own
        // intent; it returns null when nothing started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsFromTheLauncherWithItsButtons() throws Exception {
        // Registers a receiver for the badge-count action before launch, so the package manager
        // can report one while the main screen starts.
        ComponentName badgeReceiver = new ComponentName("com.example.launcher", "com.example.launcher.Badges");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(badgeReceiver);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(badgeReceiver, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));

        Activity main = launch();

        assertTrue(main instanceof GujaratiMainActivity);
        StringBuilder screen = new StringBuilder();
        collectTexts(main.getWindow().getDecorView(), screen);
        System.out.println("Screen that came up: " + screen);
        // Each label must match a whole visible TextView text; the brackets keep a label from
        // matching part of a longer text.
        for (String label : new String[]{"Quotes", "Authors", "Favourites", "Categories", "Quote of the day", "Rate us"}) {
            assertTrue(label, screen.toString().contains("[" + label + "]"));
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.app_settings).getVisibility());
        // A first launch leaves the open counter in the LoveGujaratiShayari preferences at 1.
        assertEquals(1, app.getSharedPreferences("LoveGujaratiShayari", 0).getInt("appopencount", 0));
        assertTrue(app.getDatabasePath("gujarati_quotes.db").exists());
        Intent badge = null;
        // Keeps the last broadcast with a badge_count extra; that broadcast must carry 0.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (sent.hasExtra("badge_count")) badge = sent;
        }
        assertEquals(0, badge.getIntExtra("badge_count", -1));
    }

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        Activity main = launch();

        Intent quotes = click(main, R.id.btn_quotes);
        assertEquals(GujaratiQuotesActivity.class.getName(), quotes.getComponent().getClassName());
        assertEquals("allQuotes", quotes.getStringExtra("mode"));
        assertEquals(GujaratiAuteursActivity.class.getName(), click(main, R.id.btn_authors).getComponent().getClassName());
        Intent favorites = click(main, R.id.btn_favorites);
        assertEquals(FavoriteActivity.class.getName(), favorites.getComponent().getClassName());
        assertEquals("isFavorite", favorites.getStringExtra("mode"));
        assertEquals(GujaratiCategoryActivity.class.getName(), click(main, R.id.btn_categories).getComponent().getClassName());
        Intent quoteOfTheDay = click(main, R.id.btn_qteday);
        assertEquals(GujaratiQuoteActivity.class.getName(), quoteOfTheDay.getComponent().getClassName());
        // No "id" has been saved, so the button falls back to 3641.
        assertEquals(3641, quoteOfTheDay.getIntExtra("id", 0));
        assertEquals("qteday", quoteOfTheDay.getStringExtra("mode"));
        assertEquals(GujaratiUserSettingActivity.class.getName(), click(main, R.id.app_settings).getComponent().getClassName());

        // The main screen was launched before this save, so the button must read "id" on each
        // click, not once at start.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("id", 3644).commit();
        assertEquals(3644, click(main, R.id.btn_qteday).getIntExtra("id", 0));
    }

    @Test
    public void rateUsOpensTheStorePageOrCancels() throws Exception {
        Activity main = launch();

        main.findViewById(R.id.btn_rateus).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button posts to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The positive answer must start a view intent on this package's store page.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.zaldavia.gujaratistatus", store.getDataString());

        main.findViewById(R.id.btn_rateus).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative answer closes the dialog and starts nothing.
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backAsksForARatingOnTheThirdLaunchOnly() throws Exception {
        SharedPreferences counter = app.getSharedPreferences("LoveGujaratiShayari", 0);
        Activity first = launch();
        first.onBackPressed();
        assertTrue(first.isFinishing());
        assertEquals(null, ShadowDialog.getLatestDialog());

        // launch() raises the saved count by one, so 2 here makes this the third launch. Back then
        // shows the dialog instead of finishing, and its negative answer resets the count to 0 and
        // finishes.
        counter.edit().putInt("appopencount", 2).commit();
        Activity third = launch();
        third.onBackPressed();
        assertFalse(third.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, counter.getInt("appopencount", -1));
        assertTrue(third.isFinishing());
    }

    /**
     * Walks the view tree depth first and adds the text of each shown TextView between brackets,
     * in tree order.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) out.append('[').append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
