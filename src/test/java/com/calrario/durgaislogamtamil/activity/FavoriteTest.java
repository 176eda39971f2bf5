/*
 * Checks the Favorite screen's two states: a placeholder when nothing is saved, and a list once a
 * verse has been saved. The second test uses MainActivityTest's helpers to save a verse, catches
 * the intent MainActivity starts, and builds Favorite from it. It then shares the verse and
 * removes it. Removal closes the screen and leaves the favourites database empty.
 */
package com.calrario.durgaislogamtamil.activity;

import static com.calrario.durgaislogamtamil.activity.MainActivityTest.open;
import static com.calrario.durgaislogamtamil.activity.MainActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrario.durgaislogamtamil.R;
import com.calrario.durgaislogamtamil.database.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    @Test
    public void withNoFavouritesShowsThePlaceholderInsteadOfTheList() {
        // App data starts empty in each test, so no favourites exist here.
        Favorite favorite = Robolectric.buildActivity(Favorite.class).setup().get();
        assertEquals(View.GONE, favorite.findViewById(R.id.catagory_list).getVisibility());
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.no_notify).getVisibility());
    }

    @Test
    public void listsASavedVerseAndItsHeartRemovesItAndCloses() {
        MainActivity main = open();
        // Row 1 of the tested category is its two-line verse, which is why Favorite's row 0 is
        // expected to show it.
        row(main, 1).findViewById(R.id.favorite_icon).performClick();
        main.findViewById(R.id.favorite).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Building from the caught intent passes on whatever extras MainActivity set.
        Favorite favorite = Robolectric.buildActivity(Favorite.class, intent).setup().get();

        assertEquals(View.VISIBLE, favorite.findViewById(R.id.catagory_list).getVisibility());
        assertEquals(View.GONE, favorite.findViewById(R.id.no_notify).getVisibility());
        View row = row(favorite, 0);
        assertEquals("ஓம் அன்னையே போற்றி\nஓம் அருள்வாய் போற்றி",
                ((TextView) row.findViewById(R.id.text)).getText().toString());

        row.findViewById(R.id.share).performClick();
        // The chooser wraps the send intent, which is read out of EXTRA_INTENT.
        Intent send = shadowOf(favorite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hi This is Best App"));

        row.findViewById(R.id.favorite_icon).performClick();
        // The two leading spaces are part of the toast text.
        assertEquals("  remove from favorites list", ShadowToast.getTextOfLatestToast());
        assertTrue(favorite.isFinishing());
        // A new handler opens the same favorites.db file, so it sees the removal.
        assertTrue(new DatabaseHandler(RuntimeEnvironment.getApplication()).getAllFavorites().isEmpty());
    }

    @Test
    public void backIconClosesTheScreen() {
        Favorite favorite = Robolectric.buildActivity(Favorite.class).setup().get();
        favorite.findViewById(R.id.back).performClick();
        assertTrue(favorite.isFinishing());
    }
}
