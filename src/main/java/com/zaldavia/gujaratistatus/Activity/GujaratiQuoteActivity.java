package com.zaldavia.gujaratistatus.Activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.zaldavia.gujaratistatus.DataBase.GujaratiDataBaseHandler;
import com.zaldavia.gujaratistatus.Model.GujaratiQuote;
import com.zaldavia.gujaratistatus.R;

/**
 * Shows the quote with the extra "id" and its author: the quote of the day.
 */
public class GujaratiQuoteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gujarati_view_infleter_pager);

        // show the Up button in the action bar
        ActionBar ab= getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);

        GujaratiQuote quote = new GujaratiDataBaseHandler(this).getQuote(getIntent().getIntExtra("id", GujaratiMainActivity.InitialQteOfDayId));
        ((TextView) findViewById(R.id.textQuote)).setText(quote.getQuote());
        ((TextView) findViewById(R.id.textAuth)).setText(quote.getName());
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
