package com.zaldavia.gujaratistatus.Activity;

import android.support.v7.widget.RecyclerView;

import com.zaldavia.gujaratistatus.Adapter.GujaratiAuthorsListAdapter;

/**
 * Lists every author with the number of their quotes; a tap opens that author's quotes.
 */
public class GujaratiAuteursActivity extends GujaratiQuotesActivity {

    @Override
    RecyclerView.Adapter createAdapter() {
        return new GujaratiAuthorsListAdapter(this, db.getAuthors());
    }
}
