/*
 * Reads the shipped verses through a private SQLiteOpenHelper whose onCreate builds the quotes
 * table and turns the asset into rows, one per verse. Callers run createDatabase to force that
 * first load, then open to keep a readable handle in mDb, then query, then close. Both queries use
 * mDb, so they throw a NullPointerException before open has been called. The returned cursors stay
 * with the caller, who closes them.
 */
package com.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The verses of the app, kept in its SQLite database (table quotes: id, type, quotes). The table
 * is made and filled from assets/verses.txt the first time the database is opened.
 */
public class MessagesAdapter {

    private static final String DATABASE_NAME = "verses.db";
    private static final String ASSET = "verses.txt";

    private final DataBaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    public MessagesAdapter(Context context) {
        mDbHelper = new DataBaseHelper(context);
    }

    /**
     * Makes sure the database exists and holds the shipped verses; they are loaded only once.
     */
    public MessagesAdapter createDatabase() {
        // Asking for a writable database is what runs onCreate when the file is new; the handle is
        // closed at once because open fetches its own.
        mDbHelper.getWritableDatabase();
        mDbHelper.close();
        return this;
    }

    public MessagesAdapter open() {
        mDb = mDbHelper.getReadableDatabase();
        return this;
    }

    public void close() {
        // mDb keeps pointing at the closed database, so call open again before querying.
        mDbHelper.close();
    }

    /**
     * One row per category ("type"), in the order of the data file.
     */
    public Cursor getCategories() {
        // Ids grow in insert order, so MIN(id) sorts each category by its first verse: rows 1 A, 2
        // B, 3 A give A, then B. Verses read before any heading share a null type and form one
        // group of their own.
        return mDb.rawQuery("SELECT type FROM quotes GROUP BY type ORDER BY MIN(id)", null);
    }

    /**
     * The verses of one category: columns id, type and quotes.
     */
    public Cursor getMessageList(String type) {
        return mDb.rawQuery("SELECT id, type, quotes FROM quotes WHERE type = ? ORDER BY id",
                new String[]{type});
    }

    /**
     * Version 1 with an empty onUpgrade means onCreate runs only when the file does not exist, so
     * a changed asset never reaches an installed database.
     */
    private static class DataBaseHelper extends SQLiteOpenHelper {

        private final Context mContext;

        DataBaseHelper(Context context) {
            super(context, DATABASE_NAME, null, 1);
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT hands out ids in insert order, which is the file order that both
            // queries sort by.
            db.execSQL("CREATE TABLE quotes (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, quotes TEXT)");
            // "## <type>" starts a category, other "#" lines are comments, blank lines end a verse.
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    mContext.getAssets().open(ASSET), StandardCharsets.UTF_8))) {
                // Null until the first "## " line, so verses above it are stored with a null type.
                String type = null;
                StringBuilder verse = new StringBuilder();
                for (String line; (line = in.readLine()) != null; ) {
                    // After trimming, a line of spaces counts as blank, and lines inside a verse
                    // lose their indentation.
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) {
                        // Any blank, heading or comment line ends the pending verse. A run of
                        // blank lines adds nothing more, because addVerse skips an empty builder.
                        addVerse(db, type, verse);
                        // Only "## " followed by a name is a heading: "## Morning" gives type
                        // "Morning", while "###" or "##x" are comment lines.
                        if (line.startsWith("## ")) {
                            type = line.substring(3).trim();
                        }
                    } else {
                        // Lines "a" then "b" become "a\nb"; the first line gets no leading
                        // newline.
                        verse.append(verse.length() == 0 ? "" : "\n").append(line);
                    }
                }
                // Saves the last verse when the file does not end with a blank line.
                addVerse(db, type, verse);
            } catch (IOException e) {
                // The helper runs onCreate inside a transaction, so this failure rolls the table
                // back and the next open tries again.
                throw new IllegalStateException("Cannot read " + ASSET, e);
            }
        }

        private static void addVerse(SQLiteDatabase db, String type, StringBuilder verse) {
            if (verse.length() == 0) {
                return;
            }
            ContentValues values = new ContentValues();
            values.put("type", type);
            values.put("quotes", verse.toString());
            db.insert("quotes", null, values);
            // Empties the shared builder so the next verse starts fresh.
            verse.setLength(0);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
