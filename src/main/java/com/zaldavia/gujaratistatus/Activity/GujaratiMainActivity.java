/*
 * Home screen: each tap target launches another screen, passing a "mode" extra to some of them,
 * and a settings icon opens the settings screen for a result. onCreate counts app opens in shared
 * preferences, opens the database and a Volley request queue that onDestroy closes and stops, and
 * publishes itself through the static instance. The count drives onBackPressed: when it is exactly
 * 3, the back key shows a rate-the-app dialog instead of leaving, and either answer resets the
 * stored count. All setup in onCreate sits in one try block, so an exception stops the remaining
 * steps and is only printed.
 */
package com.zaldavia.gujaratistatus.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.zaldavia.gujaratistatus.DataBase.GujaratiDataBaseHandler;
import com.zaldavia.gujaratistatus.R;
import com.zaldavia.gujaratistatus.utility.Global;

import me.leolin.shortcutbadger.ShortcutBadger;

public class GujaratiMainActivity extends ActionBarActivity {

    private final static int RC_SIGN_IN = 116;
    private static final int RESULT_SETTINGS = 1;
    /**
     * Default "id" sent to the quote screen while the default preferences hold no "id" key.
     */
    public static final int InitialQteOfDayId = 3641;
    /**
     * Key of the open counter in the PREFS_NAME preferences file.
     */
    public static final String APP_OPEN_COUNT = "appopencount";
    final Context context = this;
    /**
     * Most recently created instance, set in onCreate; getInstance returns null before the first
     * onCreate.
     */
    public static GujaratiMainActivity instance;
    public static final String PREFS_NAME = Global.sharedPreferences;
    /**
     * Set to true in onCreate on devices below API 18; nothing shown here sets it back to false.
     */
    public static boolean isLowVersion = false;
    ImageView app_settings;
    GujaratiDataBaseHandler db;
    GoogleSignInOptions gso;
    private LinearLayout btn_quotes,btn_authors,btn_favorites,btn_categories,btn_qteday,btn_rateus;
    private AlertDialog dialog;
    /**
     * In-memory open count after this launch's increment; onBackPressed compares it with 3.
     */
    int countapp=0;
    SharedPreferences settings;
    public SharedPreferences pref;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    public RequestQueue queue;
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gujarati_activity_main);
        // Clears any launcher badge count when the home screen opens.
        ShortcutBadger.removeCount(this);
        settings = getSharedPreferences(PREFS_NAME, 0);
        editor = settings.edit();
        try {
            instance = GujaratiMainActivity.this;
            queue = Volley.newRequestQueue(this);
            pref = getSharedPreferences(PREFS_NAME, 0); // 0 - for private mode
            editor = pref.edit();
            // settings and pref name the same file, so the count is read and written in one place.
            // Example: a stored 2 is read, becomes 3 and is committed, so the next back press
            // shows the rate dialog. This runs every time onCreate runs.
            countapp = settings.getInt(APP_OPEN_COUNT, 0);
            editor.putInt(APP_OPEN_COUNT, ++countapp);
            editor.commit();

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                isLowVersion = true;
            }
            // editor is replaced with one for the same file, obtained through the application
            // context; this is the editor the back-press dialog later commits with.
            pref = getApplicationContext().getSharedPreferences(Global.sharedPreferences, 0); // 0 - for private mode
            editor = pref.edit();
            // The status bar colour can only be set from API 21 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            }
            db = new GujaratiDataBaseHandler(this);
            // Opened here and closed in onDestroy.
            db.openDataBase();

            btn_quotes = (LinearLayout) findViewById(R.id.btn_quotes);
            btn_authors = (LinearLayout) findViewById(R.id.btn_authors);
            btn_favorites = (LinearLayout) findViewById(R.id.btn_favorites);
            btn_categories = (LinearLayout) findViewById(R.id.btn_categories);
            btn_qteday = (LinearLayout) findViewById(R.id.btn_qteday);
            btn_rateus = (LinearLayout) findViewById(R.id.btn_rateus);
            app_settings = (ImageView) findViewById(R.id.app_settings);
            app_settings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i2 = new Intent(GujaratiMainActivity.this, GujaratiUserSettingActivity.class);
                    // Started for a result with request code RESULT_SETTINGS, which is 1.
                    startActivityForResult(i2, RESULT_SETTINGS);
                }
            });
            btn_quotes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in=new Intent(GujaratiMainActivity.this,GujaratiQuotesActivity.class);
                    // The quotes screen receives mode "allQuotes"; the favorites button sends
                    // "isFavorite" to its own screen.
                    in.putExtra("mode","allQuotes");
                    startActivity(in);
                }
            });
            btn_authors.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in=new Intent(GujaratiMainActivity.this,GujaratiAuteursActivity.class);
                    startActivity(in);
                }
            });
            btn_favorites.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in=new Intent(GujaratiMainActivity.this, FavoriteActivity.class);
                    in.putExtra("mode","isFavorite");
                    startActivity(in);
                }
            });
            btn_categories.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in=new Intent(GujaratiMainActivity.this,GujaratiCategoryActivity.class);
                    startActivity(in);

                }
            });

            btn_qteday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the quote id from the default preferences, a different file from
                    // PREFS_NAME, falling back to InitialQteOfDayId.
                    preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    Intent in=new Intent(GujaratiMainActivity.this,GujaratiQuoteActivity.class);
                    in.putExtra("id",preferences.getInt("id", InitialQteOfDayId));
                    in.putExtra("mode","qteday");
                    startActivity(in);
                }
            });
            btn_rateus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(GujaratiMainActivity.this);
                    builder.setMessage(getResources().getString(R.string.ratethisapp_msg));
                    builder.setTitle(getResources().getString(R.string.ratethisapp_title));
                    builder.setPositiveButton(getResources().getString(R.string.rate_it), new AlertDialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // This button opens the web store listing directly, while the
                            // back-press dialog tries the market: scheme first.
                            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                            startActivity(myIntent);
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.cancel), new AlertDialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
                    // Stored in a field, replacing the previous dialog reference on each tap.
                    dialog = builder.create();
                    dialog.show();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        db.close();
        // Releases what onCreate opened: the database connection and the Volley queue.
        queue.stop();
        super.onDestroy();
    }

    public static GujaratiMainActivity getInstance() {
        return instance;
    }

    @Override
    public void onBackPressed() {
        // on the third launch ask the user to rate the app before leaving
        if(countapp==3) {
            // Only a count of exactly 3 shows the dialog; every other count takes the default back
            // behaviour.
            AlertDialog.Builder alertView = new AlertDialog.Builder(
                    GujaratiMainActivity.this);
            alertView.setTitle(getResources().getString(R.string.ratethisapp_title));
            alertView.setMessage(getResources().getString(R.string.ratethisapp_msg));
            alertView.setPositiveButton(getResources().getString(R.string.rate_it),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            // NO_HISTORY keeps the store page out of the back stack; NEW_DOCUMENT
                            // with MULTIPLE_TASK opens it in a task of its own.
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                            }
                            // Resets both the stored and the in-memory count, so the dialog will
                            // not appear again until the count climbs back to 3; the activity
                            // stays open.
                            editor.putInt(APP_OPEN_COUNT, 0);
                            editor.commit();
                            countapp = 0;
                            editor.clear();
                            dialog.dismiss();
                        }
                    });
            alertView.setNegativeButton(getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Resets only the stored count, leaves countapp unchanged, then closes
                            // the screen.
                            editor.putInt(APP_OPEN_COUNT, 0);
                            editor.commit();
                            editor.clear();
                            dialog.dismiss();
                            finish();
                        }
                    });
            alertView.show();
        }else{
            super.onBackPressed();
        }
    }
}
