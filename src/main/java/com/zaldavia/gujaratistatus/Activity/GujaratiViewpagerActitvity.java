package com.zaldavia.gujaratistatus.Activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.zaldavia.gujaratistatus.Adapter.GujaratiCustomPagerAdapter;
import com.zaldavia.gujaratistatus.DataBase.GujaratiDataBaseHandler;
import com.zaldavia.gujaratistatus.Model.GujaratiQuote;
import com.zaldavia.gujaratistatus.R;
import com.zaldavia.gujaratistatus.utility.Global;

import java.util.ArrayList;

/**
 * Pages through Global.quoteList from the extra "position", with a control that marks the
 * current quote as a favourite and a banner that the pager adapter reloads through reloadBanner().
 */
public class GujaratiViewpagerActitvity extends AppCompatActivity {

    static GujaratiViewpagerActitvity instance;
    GujaratiDataBaseHandler db;
    ViewPager viewPager;
    ImageView imgFavorite;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gujarati_activity_pager);
        // The pager adapter calls back into the running screen while it makes pages.
        instance = this;
        db = new GujaratiDataBaseHandler(this);
        // A copy of its own, as the favourites list behind Global.quoteList is refilled while
        // this screen runs.
        Global.quoteList = new ArrayList<GujaratiQuote>(Global.quoteList);

        adView = new AdView(this, getString(R.string.banner_ad_unit_id), AdSize.BANNER_320_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.layAdsPager);
        adContainer.addView(adView);
        adView.loadAd();

        imgFavorite = (ImageView) findViewById(R.id.imgFavorite);
        imgFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavorite();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(createPagerAdapter());
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showFavorite();
            }
        });
    }

    PagerAdapter createPagerAdapter() {
        return new GujaratiCustomPagerAdapter(this);
    }

    public static GujaratiViewpagerActitvity getInstance() {
        return instance;
    }

    public void reloadBanner() {
        adView.loadAd();
    }

    /**
     * Sets the favourite control from the database for the current page.
     */
    public void showFavorite() {
        int id = Global.quoteList.get(viewPager.getCurrentItem()).getId();
        imgFavorite.setImageResource(db.isFavorite(id) ? R.drawable.gujarati_favorite_on : R.drawable.gujarati_favorite_off);
    }

    void toggleFavorite() {
        int id = Global.quoteList.get(viewPager.getCurrentItem()).getId();
        db.setFavorite(id, !db.isFavorite(id));
        showFavorite();
    }
}
