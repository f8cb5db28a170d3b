/*
 * Opens the app's SQLite database of quotes and answers the queries the screens and the
 * notification service make. The helper creates the file on first open by running the bundled SQL
 * script. Most reads go through getQuotes, which maps rows of the quotes table, sorted by _id, to
 * GujaratiQuote objects. getAuthors and getCategories group the same table instead. Favourites are
 * a 0/1 favorite column that isFavorite reads and setFavorite writes.
 */
package com.zaldavia.gujaratistatus.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zaldavia.gujaratistatus.Model.GujaratiCategory;
import com.zaldavia.gujaratistatus.Model.GujaratiQuote;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The quotes database. It is made the first time it is opened, by any query or openDataBase(),
 * from the script assets/gujarati_quotes.sql, which holds one statement a line.
 */
public class GujaratiDataBaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "gujarati_quotes.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Kept for onCreate, which needs it to open the asset.
     */
    private final Context context;

    public GujaratiDataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Runs only when the database file does not exist yet. SQLiteOpenHelper wraps it in a
            // transaction, so a failure leaves no half-filled database and the next open tries
            // again.
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("gujarati_quotes.sql"), "UTF-8"));
            for (String line; (line = reader.readLine()) != null; ) {
                // execSQL takes one statement, so a statement split over several lines would fail;
                // blank lines are skipped.
                if (line.trim().length() > 0) {
                    db.execSQL(line);
                }
            }
            reader.close();
        } catch (IOException e) {
            // Rethrown as the unchecked SQLException because onCreate cannot throw IOException, so
            // the query that opened the database fails.
            throw new SQLException("gujarati_quotes.sql could not be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Forces creation early; the handle is not kept because the helper caches the open database.
     */
    public void openDataBase() {
        getWritableDatabase();
    }

    public GujaratiQuote getQuote(int id) {
        ArrayList<GujaratiQuote> quotes = getQuotes("WHERE _id = ?", String.valueOf(id));
        // Null when no row has that id.
        return quotes.isEmpty() ? null : quotes.get(0);
    }

    public ArrayList<GujaratiQuote> getAllQuotes() {
        return getQuotes("");
    }

    public ArrayList<GujaratiQuote> getAuthorQuotes(String name) {
        return getQuotes("WHERE author = ?", name);
    }

    public ArrayList<GujaratiQuote> getCategoryQuotes(String category) {
        return getQuotes("WHERE category = ?", category);
    }

    public ArrayList<GujaratiQuote> getFavorites() {
        return getQuotes("WHERE favorite = 1");
    }

    /**
     * The quote after the given id, or the first one after the last: the next quote of the day.
     */
    public GujaratiQuote getNextQuote(int id) {
        // Relies on the ascending _id order of getQuotes: for id 3641 the first row above it is
        // 3642. Above the highest id the list is empty, and the lowest id is returned instead.
        ArrayList<GujaratiQuote> later = getQuotes("WHERE _id > ?", String.valueOf(id));
        return later.isEmpty() ? getAllQuotes().get(0) : later.get(0);
    }

    private ArrayList<GujaratiQuote> getQuotes(String where, String... args) {
        ArrayList<GujaratiQuote> quotes = new ArrayList<GujaratiQuote>();
        // The where clause is pasted into the query, but its values go through ? bind arguments.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT _id, author, quote, category FROM quotes " + where + " ORDER BY _id", args);
        while (cursor.moveToNext()) {
            quotes.add(new GujaratiQuote(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        return quotes;
    }

    /**
     * Each author once, with the number of their quotes.
     */
    public ArrayList<GujaratiQuote> getAuthors() {
        ArrayList<GujaratiQuote> authors = new ArrayList<GujaratiQuote>();
        // COUNT(*) is read as a string into the name-and-count constructor.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT author, COUNT(*) FROM quotes GROUP BY author ORDER BY author", null);
        while (cursor.moveToNext()) {
            authors.add(new GujaratiQuote(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return authors;
    }

    /**
     * Each category once, with the number of its quotes.
     */
    public ArrayList<GujaratiCategory> getCategories() {
        ArrayList<GujaratiCategory> categories = new ArrayList<GujaratiCategory>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT category, COUNT(*) FROM quotes GROUP BY category ORDER BY category", null);
        while (cursor.moveToNext()) {
            categories.add(new GujaratiCategory(cursor.getString(0), null, cursor.getString(1)));
        }
        cursor.close();
        return categories;
    }

    /**
     * True only when the stored value is exactly 1.
     */
    public boolean isFavorite(int id) {
        return DatabaseUtils.longForQuery(getReadableDatabase(), "SELECT favorite FROM quotes WHERE _id = ?", new String[]{String.valueOf(id)}) == 1;
    }

    public void setFavorite(int id, boolean favorite) {
        ContentValues values = new ContentValues();
        values.put("favorite", favorite ? 1 : 0);
        getWritableDatabase().update("quotes", values, "_id = ?", new String[]{String.valueOf(id)});
    }
}
