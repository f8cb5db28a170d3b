/*
 * Shows the quotes the database returns as favorites in a vertical RecyclerView, with a message
 * view for an empty list and a banner ad below. onCreate must run first: it sets the static
 * database handler, adapter and empty-message view that the static loadFavorites relies on, then
 * calls it once. The adapter is built around the shared static quoteList, so a reload refills that
 * same list in place and notifies the adapter instead of creating a new one. The Up button and the
 * back key both close the screen.
 */
package com.zaldavia.gujaratistatus.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.zaldavia.gujaratistatus.Adapter.GujaratiQuotesListAdapterFav;
import com.zaldavia.gujaratistatus.DataBase.GujaratiDataBaseHandler;
import com.zaldavia.gujaratistatus.Model.GujaratiQuote;
import com.zaldavia.gujaratistatus.R;
import com.zaldavia.gujaratistatus.utility.Global;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends AppCompatActivity {

    /**
     * Static so that the static loadFavorites can reach it; assigned only in onCreate.
     */
    public static GujaratiDataBaseHandler db;
    public static RecyclerView recyclerView1;
    public static String Activitytype;
    public static TextView noQuotes;
    public static GujaratiQuotesListAdapterFav adapter;
    /**
     * Shared by every instance and handed to the adapter; it is cleared and refilled but never
     * replaced, so the adapter always reads the current contents.
     */
    static ArrayList<GujaratiQuote> quoteList = new ArrayList<GujaratiQuote>();
    static LinearLayoutManager mLayoutManager;
    public SharedPreferences pref;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        pref = getApplicationContext().getSharedPreferences(Global.sharedPreferences, 0); // 0 - for private mode

        // show the Up button in the action bar
        ActionBar ab= getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        noQuotes= (TextView)findViewById(R.id.NoQuotes);
        db=new GujaratiDataBaseHandler(this);
        // Requires the launching intent to carry extras: with none, getExtras() returns null and
        // this line throws. The main screen passes "isFavorite".
        Activitytype=getIntent().getExtras().getString("mode");

        recyclerView1 = (RecyclerView) findViewById(R.id.recycler_quote_list111);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView1.setLayoutManager(mLayoutManager);
        recyclerView1.setItemAnimator(new DefaultItemAnimator());
        recyclerView1.setHasFixedSize(true);
        // The adapter gets the same list object that loadFavorites fills, which is why a notify is
        // enough to refresh it.
        adapter = new GujaratiQuotesListAdapterFav(this, quoteList);

        recyclerView1.setAdapter(adapter);
        loadFavorites();

        // The banner is created after the list has loaded, sized 320x50 with the unit id from
        // resources, added to its container and then requested.
        adView = new AdView(this, getString(R.string.banner_ad_unit_id), AdSize.BANNER_320_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.layAdsQuotes);
        adContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * Needs db, adapter and noQuotes to be set by onCreate, or it throws NullPointerException. It
     * copies db.getFavorites() into quoteList one item at a time and redraws. The message view is
     * only ever made visible here, when the result is empty.
     */
    public static void loadFavorites(){
        List<GujaratiQuote> quotes = db.getFavorites();
        quoteList.clear();

        for (GujaratiQuote qte : quotes) {
            quoteList.add(qte);
        }
        adapter.notifyDataSetChanged();
        if(quoteList.isEmpty()){
            noQuotes.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {

        finish();
        super.onBackPressed();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quotes, menu);
        return true;
    }

    /**
     * Every item is reported as handled by returning true; only Up closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // the Up button closes this screen
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
