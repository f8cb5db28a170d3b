/*
 * Robolectric tests of the list screens reached from the main screen: all quotes, and authors and
 * categories with their counts, each leading on to its quotes. open() checks that an intent
 * targets the expected activity and starts it. row() builds and binds a row straight from the
 * adapter, so any position can be read without layout or scrolling. quotesOpenedFrom drives the
 * names-to-quotes path once per list type and returns the quote texts it reaches.
 */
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuoteListsTest {

    static Activity open(Class<? extends Activity> screen, Intent intent) {
        // Fails early when a button leads somewhere other than the screen under test.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /** Makes and binds the row at that position, as the list does when it shows it. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The view type for the position is asked first, as the list would ask it, so a position
        // that uses another layout gets that layout.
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
        // The category is shown padded with two spaces on each side.
        assertEquals("  જીવન  ", text(first, R.id.txtCategory));
        // Row 0 hides its native ad view, while row 2 shows the ad beside its quote card rather
        // than in place of it.
        assertEquals(View.GONE, first.findViewById(R.id.nativeads).getVisibility());
        View adRow = row(list, 2);
        assertEquals(View.VISIBLE, adRow.findViewById(R.id.cv_quote_list).getVisibility());
        assertEquals(View.VISIBLE, adRow.findViewById(R.id.nativeads).getVisibility());
        assertEquals("સારા મિત્રો ભગવાનની ભેટ છે.", text(row(list, 7), R.id.txtQuote));

        shadowOf(quotes).clickMenuItem(android.R.id.home);
        assertTrue(quotes.isFinishing());
    }

    /** Opens a list of names with counts from the main screen, checks the row of that name and taps it. */
    private static List<String> quotesOpenedFrom(int button, Class<? extends Activity> screen, int nameId, int counterId, int cardId,
                                                 String name, String count, String mode) throws Exception {
        Activity names = open(screen, click(launch(), button));
        RecyclerView list = list(names, R.id.recycler_list);
        assertEquals(3, list.getAdapter().getItemCount());
        View picked = null;
        // row() binds a new view on each call, so the matching row is bound again to get the view
        // that is clicked.
        for (int i = 0; i < 3; i++) {
            if (text(row(list, i), nameId).equals(name)) picked = row(list, i);
        }
        // The counter is padded with three spaces on each side.
        assertEquals("   " + count + "   ", text(picked, counterId));
        picked.findViewById(cardId).performClick();
        Intent tapped = shadowOf(names).getNextStartedActivity();
        // The tap must start a quotes list in the given mode; Up then closes the names list.
        assertEquals(mode, tapped.getStringExtra("mode"));
        shadowOf(names).clickMenuItem(android.R.id.home);
        assertTrue(names.isFinishing());

        // The tapped intent is opened as the quotes list it targets, and each row's quote text is
        // collected in order.
        RecyclerView quotes = list(open(GujaratiQuotesActivity.class, tapped), R.id.recycler_list);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < quotes.getAdapter().getItemCount(); i++) texts.add(text(row(quotes, i), R.id.txtQuote));
        return texts;
    }

    @Test
    public void authorsAndCategoriesAreListedWithCountsAndOpenTheirQuotes() throws Exception {
        // Each list follows the ascending _id order of getQuotes, and the author and category
        // counts of 3 and 4 match the number of quotes opened.
        assertEquals(Arrays.asList("સાચો પ્રેમ શબ્દોમાં નહીં, વર્તનમાં દેખાય છે.", "દરેક સવાર એક નવી તક લઈને આવે છે.", "સારા મિત્રો ભગવાનની ભેટ છે."),
                quotesOpenedFrom(R.id.btn_authors, GujaratiAuteursActivity.class, R.id.txtName, R.id.AuthCounter, R.id.cv_author_list, "રાહી", "3", "isAuthor"));
        assertEquals(Arrays.asList("સાચો પ્રેમ શબ્દોમાં નહીં, વર્તનમાં દેખાય છે.", "પ્રેમ આપો, તો પ્રેમ મળશે.", "માની મમતાથી મોટો કોઈ પ્રેમ નથી.", "મહેનત કરનારની કદી હાર થતી નથી."),
                quotesOpenedFrom(R.id.btn_categories, GujaratiCategoryActivity.class, R.id.CatName, R.id.txtCounter, R.id.cv_cat_list, "પ્રેમ", "4", "isCategory"));
    }
}
