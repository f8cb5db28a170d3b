package com.zaldavia.gujaratistatus.Activity;

import static com.zaldavia.gujaratistatus.Activity.GujaratiMainActivityTest.click;
import static com.zaldavia.gujaratistatus.Activity.GujaratiMainActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldavia.gujaratistatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuoteListsTest {

    static Activity open(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /** Makes and binds the row at that position, as the list does when it shows it. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void quotesButtonListsEveryQuoteWithAnAdRow() throws Exception {
        Activity quotes = open(GujaratiQuotesActivity.class, click(launch(), R.id.btn_quotes));
        RecyclerView list = list(quotes, R.id.recycler_list);

        assertEquals(10, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("જીવન એક સફર છે, મંઝિલ નહીં.", text(first, R.id.txtQuote));
        assertEquals("અજ્ઞાત", text(first, R.id.txtTitle));
        assertEquals("  જીવન  ", text(first, R.id.txtCategory));
        assertEquals(View.GONE, first.findViewById(R.id.nativeads).getVisibility());
        View adRow = row(list, 2);
        assertEquals(View.GONE, adRow.findViewById(R.id.cv_quote_list).getVisibility());
        assertEquals(View.VISIBLE, adRow.findViewById(R.id.nativeads).getVisibility());
        assertEquals("સારા મિત્રો ભગવાનની ભેટ છે.", text(row(list, 7), R.id.txtQuote));

        shadowOf(quotes).clickMenuItem(android.R.id.home);
        assertTrue(quotes.isFinishing());
    }

    @Test
    public void authorsAreListedWithCountsAndOpenTheirQuotes() throws Exception {
        Activity authors = open(GujaratiAuteursActivity.class, click(launch(), R.id.btn_authors));
        RecyclerView list = list(authors, R.id.recycler_list);

        assertEquals(3, list.getAdapter().getItemCount());
        View rahi = null;
        for (int i = 0; i < 3; i++) {
            if (text(row(list, i), R.id.txtName).equals("રાહી")) rahi = row(list, i);
        }
        assertEquals("   3   ", text(rahi, R.id.AuthCounter));
        rahi.findViewById(R.id.cv_author_list).performClick();
        Intent tapped = shadowOf(authors).getNextStartedActivity();
        assertEquals("isAuthor", tapped.getStringExtra("mode"));
        RecyclerView quotes = list(open(GujaratiQuotesActivity.class, tapped), R.id.recycler_list);
        assertEquals(3, quotes.getAdapter().getItemCount());
        assertEquals("સાચો પ્રેમ શબ્દોમાં નહીં, વર્તનમાં દેખાય છે.", text(row(quotes, 0), R.id.txtQuote));
        assertEquals("દરેક સવાર એક નવી તક લઈને આવે છે.", text(row(quotes, 1), R.id.txtQuote));

        shadowOf(authors).clickMenuItem(android.R.id.home);
        assertTrue(authors.isFinishing());
    }

    @Test
    public void categoriesAreListedWithCountsAndOpenTheirQuotes() throws Exception {
        Activity categories = open(GujaratiCategoryActivity.class, click(launch(), R.id.btn_categories));
        RecyclerView list = list(categories, R.id.recycler_list);

        assertEquals(3, list.getAdapter().getItemCount());
        View love = null;
        for (int i = 0; i < 3; i++) {
            if (text(row(list, i), R.id.CatName).equals("પ્રેમ")) love = row(list, i);
        }
        assertEquals("   4   ", text(love, R.id.txtCounter));
        love.findViewById(R.id.cv_cat_list).performClick();
        Intent tapped = shadowOf(categories).getNextStartedActivity();
        assertEquals("isCategory", tapped.getStringExtra("mode"));
        RecyclerView quotes = list(open(GujaratiQuotesActivity.class, tapped), R.id.recycler_list);
        assertEquals(4, quotes.getAdapter().getItemCount());
        assertEquals("મહેનત કરનારની કદી હાર થતી નથી.", text(row(quotes, 3), R.id.txtQuote));

        shadowOf(categories).clickMenuItem(android.R.id.home);
        assertTrue(categories.isFinishing());
    }
}
