package com.zaldavia.gujaratistatus.Activity;

import android.support.v4.view.PagerAdapter;

import com.zaldavia.gujaratistatus.Adapter.GujaratiCustomPagerAdapterfav;

/**
 * The quote pager over the favourites; a change of favourite refills FavoriteActivity's list.
 */
public class GujaratiViewpagerActitvityfav extends GujaratiViewpagerActitvity {

    public static GujaratiViewpagerActitvityfav getInstance() {
        return (GujaratiViewpagerActitvityfav) instance;
    }

    @Override
    PagerAdapter createPagerAdapter() {
        return new GujaratiCustomPagerAdapterfav(this);
    }

    @Override
    void toggleFavorite() {
        super.toggleFavorite();
        FavoriteActivity.loadFavorites();
    }
}
