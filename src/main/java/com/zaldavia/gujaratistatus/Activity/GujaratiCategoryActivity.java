package com.zaldavia.gujaratistatus.Activity;

import android.support.v7.widget.RecyclerView;

import com.zaldavia.gujaratistatus.Adapter.GujaratiCategoriesListAdapter;

/**
 * Lists every category with the number of its quotes; a tap opens that category's quotes.
 */
public class GujaratiCategoryActivity extends GujaratiQuotesActivity {

    @Override
    RecyclerView.Adapter createAdapter() {
        return new GujaratiCategoriesListAdapter(this, db.getCategories());
    }
}
