/*
 * Keeps favourites as full copies of verses in a separate database, keyed by the verse's own id. A
 * screen can check isExist before choosing addOneFavorite or deleteFavorites, and getAllFavorites
 * rebuilds Message objects from the stored copies. Each call opens the helper's database lazily
 * and leaves it open.
 */
package com.calrario.durgaislogamtamil.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.adapter.Message;

import java.util.ArrayList;

/**
 * The favourite verses, kept in their own database (table_favorites: id, type, description).
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "favorites.db";
    private static final String TABLE_FAVORITES = "table_favorites";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id has no AUTOINCREMENT because it holds the verse's id, so there is at most one row per
        // verse.
        db.execSQL("CREATE TABLE " + TABLE_FAVORITES
                + " (id INTEGER PRIMARY KEY, type TEXT, description TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addOneFavorite(Message message) {
        ContentValues values = new ContentValues();
        values.put("id", message.getId());
        values.put("type", message.getType());
        values.put("description", message.getDescription());
        // A second insert with the same id breaks the primary key; SQLiteDatabase.insert then
        // returns -1 instead of throwing, and the first copy stays.
        getWritableDatabase().insert(TABLE_FAVORITES, null, values);
    }

    public void deleteFavorites(Message message) {
        // Deleting an id that is not stored changes nothing.
        getWritableDatabase().delete(TABLE_FAVORITES, "id = ?",
                new String[]{String.valueOf(message.getId())});
    }

    public boolean isExist(String table, String id) {
        // SQLite turns the bound text into a number to compare it with the INTEGER column, so "5"
        // finds id 5.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), table, "id = ?",
                new String[]{id}) > 0;
    }

    public ArrayList<Message> getAllFavorites() {
        ArrayList<Message> favorites = new ArrayList<Message>();
        // As an INTEGER PRIMARY KEY, id is the rowid, so this returns favourites sorted by verse
        // id, not by the order they were added.
        Cursor c = getReadableDatabase().query(TABLE_FAVORITES, null, null, null, null, null, "rowid");
        while (c.moveToNext()) {
            Message message = new Message();
            message.setId(c.getInt(c.getColumnIndex("id")));
            message.setType(c.getString(c.getColumnIndex("type")));
            message.setDescription(c.getString(c.getColumnIndex("description")));
            favorites.add(message);
        }
        // An empty table gives an empty list.
        c.close();
        return favorites;
    }
}
