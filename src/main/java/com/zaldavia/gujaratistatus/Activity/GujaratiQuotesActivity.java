package com.zaldavia.gujaratistatus.Activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.zaldavia.gujaratistatus.Adapter.GujaratiQuotesListAdapter;
import com.zaldavia.gujaratistatus.DataBase.GujaratiDataBaseHandler;
import com.zaldavia.gujaratistatus.R;

/**
 * Lists quotes: all of them (mode allQuotes), an author's (mode isAuthor, extra "name") or a
 * category's (mode isCategory, extra "category"). The authors and categories screens are this
 * list with another adapter.
 */
public class GujaratiQuotesActivity extends AppCompatActivity {

    GujaratiDataBaseHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gujarati_activity_list);

        // show the Up button in the action bar
        ActionBar ab= getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        db=new GujaratiDataBaseHandler(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(createAdapter());
    }

    RecyclerView.Adapter createAdapter() {
        String mode = getIntent().getStringExtra("mode");
        if ("isAuthor".equals(mode)) {
            return new GujaratiQuotesListAdapter(this, db.getAuthorQuotes(getIntent().getStringExtra("name")));
        }
        if ("isCategory".equals(mode)) {
            return new GujaratiQuotesListAdapter(this, db.getCategoryQuotes(getIntent().getStringExtra("category")));
        }
        return new GujaratiQuotesListAdapter(this, db.getAllQuotes());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quotes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // the Up button closes this screen
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
