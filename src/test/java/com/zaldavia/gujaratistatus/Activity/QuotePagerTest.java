/*
 * Drives the quote pager end to end under Robolectric, using helpers imported from other test
 * classes. It opens the quotes list from the main screen and taps a row to open the pager. It then
 * swipes and toggles the favourite icon, and checks that the marked quotes appear in the
 * favourites list. Last, it unmarks them from the favourites pager, which must empty that list and
 * show its empty-state view.
 */
package com.zaldavia.gujaratistatus.Activity;

import static com.zaldavia.gujaratistatus.Activity.GujaratiMainActivityTest.click;
import static com.zaldavia.gujaratistatus.Activity.GujaratiMainActivityTest.launch;
import static com.zaldavia.gujaratistatus.Activity.QuoteListsTest.list;
import static com.zaldavia.gujaratistatus.Activity.QuoteListsTest.open;
import static com.zaldavia.gujaratistatus.Activity.QuoteListsTest.row;
import static com.zaldavia.gujaratistatus.Activity.QuoteListsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zaldavia.gujaratistatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuotePagerTest {

    /** A text of the page that the pager shows now. */
    private static String shown(Activity pager, int id) {
        // Runs queued main-looper work first, such as a pending page change or click, so the
        // pager's children reflect the latest state.
        ViewPager viewPager = (ViewPager) pager.findViewById(R.id.pager);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            // The page on screen is the child whose left edge equals the pager's scroll. For
            // example, with side-by-side pages of width W, item 4 sits at 4W and the pager scrolls
            // to 4W.
            if (page.getLeft() == viewPager.getScrollX()) {
                // Guards against finding the right text on a page that was never laid out with
                // room to show it.
                assertTrue("the page shown has no room on screen", page.getHeight() > 0);
                return text(page, id);
            }
        }
        // Reached when no child lines up with the scroll, so the caller's assertEquals fails on
        // null.
        return null;
    }

    /**
     * Jumps without animation, so after idling the new page already sits at the scroll position
     * that shown() looks for.
     */
    private static void swipeTo(Activity pager, int position) {
        ((ViewPager) pager.findViewById(R.id.pager)).setCurrentItem(position, false);
    }

    private static int favoriteShown(Activity pager) {
        // Compares the drawable's source resource id, so the icon state can be checked against
        // R.drawable ids.
        return shadowOf(((ImageView) pager.findViewById(R.id.imgFavorite)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aPagedQuoteMarkedAsFavouriteIsListedAndCanBeUnmarked() throws Exception {
        Activity main = launch();
        Activity quotes = open(GujaratiQuotesActivity.class, click(main, R.id.btn_quotes));
        // Taps row 3, so the pager should open on that quote.
        row(list(quotes, R.id.recycler_list), 3).findViewById(R.id.cv_quote_list).performClick();
        Activity pager = open(GujaratiViewpagerActitvity.class, shadowOf(quotes).getNextStartedActivity());

        assertEquals("પ્રેમ આપો, તો પ્રેમ મળશે.", shown(pager, R.id.textQuote));
        assertEquals("અજ્ઞાત", shown(pager, R.id.textAuth));
        // Position 4 of the ten quotes listed by id, 3637 plus 4, is quote 3641, whose text the
        // database test also checks.
        swipeTo(pager, 4);
        assertEquals("દરેક સવાર એક નવી તક લઈને આવે છે.", shown(pager, R.id.textQuote));
        assertEquals(R.drawable.gujarati_favorite_off, favoriteShown(pager));
        pager.findViewById(R.id.imgFavorite).performClick();
        assertEquals(R.drawable.gujarati_favorite_on, favoriteShown(pager));
        swipeTo(pager, 5);
        // The icon follows the page shown, so a quote not yet marked shows the off drawable.
        assertEquals(R.drawable.gujarati_favorite_off, favoriteShown(pager));
        // Marks position 5 as well, giving two favourites, which the favourites list later counts.
        pager.findViewById(R.id.imgFavorite).performClick();
        // Steps one item at a time up to position 9, the last of ten quotes.
        for (int position = 6; position < 10; position++) swipeTo(pager, position);
        assertEquals("મહેનત કરનારની કદી હાર થતી નથી.", shown(pager, R.id.textQuote));
        pager.finish();

        // A fresh main activity is launched because the pager was finished.
        Activity favorites = open(FavoriteActivity.class, click(launch(), R.id.btn_favorites));
        RecyclerView favoriteList = list(favorites, R.id.recycler_quote_list111);
        assertEquals(2, favoriteList.getAdapter().getItemCount());
        assertTrue("the favourites list has no room on screen", favoriteList.getHeight() > 0);
        assertEquals("દરેક સવાર એક નવી તક લઈને આવે છે.", text(row(favoriteList, 0), R.id.txtQuote));
        assertEquals(View.GONE, favorites.findViewById(R.id.NoQuotes).getVisibility());

        row(favoriteList, 0).findViewById(R.id.cv_quote_list).performClick();
        Intent tapped = shadowOf(favorites).getNextStartedActivity();
        Activity favoritePager = open(GujaratiViewpagerActitvityfav.class, tapped);
        assertEquals("દરેક સવાર એક નવી તક લઈને આવે છે.", shown(favoritePager, R.id.textQuote));
        assertEquals(R.drawable.gujarati_favorite_on, favoriteShown(favoritePager));
        favoritePager.findViewById(R.id.imgFavorite).performClick();
        assertEquals(R.drawable.gujarati_favorite_off, favoriteShown(favoritePager));
        // The favourites list from the earlier activity drops a row while the favourites pager is
        // still open.
        assertEquals(1, favoriteList.getAdapter().getItemCount());
        // The pager still holds both pages after the unmark, so position 1 is the second
        // favourite.
        swipeTo(favoritePager, 1);
        assertEquals("હસતા રહો, જીવન સુંદર છે.", shown(favoritePager, R.id.textQuote));
        favoritePager.findViewById(R.id.imgFavorite).performClick();

        // With both unmarked, the list is empty and its empty-state view becomes visible.
        assertEquals(0, favoriteList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.NoQuotes).getVisibility());
    }
}
