/*
 * Reads the bundled quote database through GujaratiDataBaseHandler. It covers single quotes by id,
 * the full list, filters by author and category, per-name counts, and favourites. Most calls build
 * a new handler, so what is checked comes from the stored data rather than one handler's fields; a
 * favourite set by one handler must be seen by the next. The expected ids run from 3637 to 3646,
 * ten quotes in all.
 */
package com.zaldavia.gujaratistatus.DataBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldavia.gujaratistatus.Model.GujaratiCategory;
import com.zaldavia.gujaratistatus.Model.GujaratiQuote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GujaratiDataBaseHandlerTest {

    private GujaratiDataBaseHandler newHandler() {
        // Each handler is built on the Robolectric application context.
        return new GujaratiDataBaseHandler(RuntimeEnvironment.getApplication());
    }

    /**
     * Keeps the query's order, so the assertions check ordering as well as membership.
     */
    static List<Integer> ids(List<GujaratiQuote> quotes) {
        List<Integer> ids = new ArrayList<Integer>();
        for (GujaratiQuote quote : quotes) ids.add(quote.getId());
        return ids;
    }

    @Test
    public void aFreshInstallReadsQuotesWithoutOpeningFirst() {
        // No openDataBase call is made first, so getQuote must work on a handler that was never
        // opened.
        GujaratiQuote quote = newHandler().getQuote(3641);

        assertEquals("દરેક સવાર એક નવી તક લઈને આવે છે.", quote.getQuote());
        assertEquals("રાહી", quote.getName());
        assertEquals("જીવન", quote.getCategory());
    }

    @Test
    public void listsAllQuotesAndThoseOfOneAuthorOrCategory() {
        GujaratiDataBaseHandler db = newHandler();
        db.openDataBase();

        // All ten quotes come back in ascending id order.
        assertEquals(Arrays.asList(3637, 3638, 3639, 3640, 3641, 3642, 3643, 3644, 3645, 3646), ids(db.getAllQuotes()));
        assertEquals(Arrays.asList(3638, 3641, 3644), ids(db.getAuthorQuotes("રાહી")));
        assertEquals(Arrays.asList(3638, 3640, 3645, 3646), ids(db.getCategoryQuotes("પ્રેમ")));
        // Index 2 of the category result is id 3645.
        assertEquals("માની મમતાથી મોટો કોઈ પ્રેમ નથી.", db.getCategoryQuotes("પ્રેમ").get(2).getQuote());
    }

    @Test
    public void countsTheQuotesOfEachAuthorAndCategory() {
        Map<String, String> authors = new HashMap<String, String>();
        // Counts come back as strings and are keyed by name, so each assertion compares text such
        // as "4".
        for (GujaratiQuote author : newHandler().getAuthors()) authors.put(author.getName(), author.getCount());
        Map<String, String> categories = new HashMap<String, String>();
        for (GujaratiCategory category : newHandler().getCategories()) categories.put(category.getName(), category.getCount());

        // Checks the list size separately, since the maps would hide a duplicate name; the counts
        // 4 + 3 + 3 add up to the ten quotes.
        assertEquals(3, newHandler().getAuthors().size());
        assertEquals("4", authors.get("અજ્ઞાત"));
        assertEquals("3", authors.get("રાહી"));
        assertEquals("3", authors.get("મુસાફિર"));
        assertEquals(3, categories.size());
        assertEquals("3", categories.get("જીવન"));
        assertEquals("4", categories.get("પ્રેમ"));
        assertEquals("3", categories.get("મિત્રતા"));
    }

    @Test
    public void favouritesAreKeptInTheDatabase() {
        // Set through separate handlers, so the flag must be written to the database.
        newHandler().setFavorite(3640, true);
        newHandler().setFavorite(3645, true);

        assertEquals(Arrays.asList(3640, 3645), ids(newHandler().getFavorites()));
        assertTrue(newHandler().isFavorite(3645));
        assertFalse(newHandler().isFavorite(3641));

        // Setting false removes the quote from the favourites list.
        newHandler().setFavorite(3640, false);
        assertEquals(Arrays.asList(3645), ids(newHandler().getFavorites()));
        assertFalse(newHandler().isFavorite(3640));
    }
}
