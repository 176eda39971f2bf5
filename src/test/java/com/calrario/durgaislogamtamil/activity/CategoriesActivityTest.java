/*
 * Drives CategoriesActivity through Robolectric: the category list built from the shipped asset, a
 * tap that opens MainActivity, the rating dialog on back, and the back icon. Whether back asks or
 * closes at once depends on the "rate" key in the "rating" preferences. JUnit creates a new
 * instance for each test method, so each test gets its own activity.
 */
package com.calrario.durgaislogamtamil.activity;

import static com.calrario.durgaislogamtamil.activity.MainActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrario.durgaislogamtamil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {

    /**
     * setup takes the activity through create, start and resume, so its list is already filled.
     */
    private final CategoriesActivity activity =
            Robolectric.buildActivity(CategoriesActivity.class).setup().get();
    /**
     * The activity reads the same file; Robolectric clears app data between tests, so each test
     * starts unrated.
     */
    private final SharedPreferences rating = activity.getSharedPreferences("rating", Context.MODE_PRIVATE);

    @Test
    public void firstLaunchListsOneNumberedRowPerCategory() {
        assertEquals("Durga Slokam Tamil", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        ListView list = activity.findViewById(R.id.catagory_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(activity, i);
            rows.add(((TextView) row.findViewById(R.id.num_id)).getText() + " "
                    + ((TextView) row.findViewById(R.id.text)).getText());
        }
        // Three categories in file order, numbered from 1.
        assertEquals(Arrays.asList("1 துர்கா மந்திரம்", "2 துர்கா போற்றி", "3 காலை வழிபாடு"), rows);
    }

    @Test
    public void tappingARowOpensMainActivityForItsType() {
        ListView list = activity.findViewById(R.id.catagory_list);
        // Position 1 is the second row, whose name is then expected in the TYPE extra.
        list.performItemClick(row(activity, 1), 1, 0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("துர்கா போற்றி", started.getStringExtra("TYPE"));
    }

    @Test
    public void backWithoutRatingAsksAndRateNowStoresItAndOpensTheStore() {
        AlertDialog dialog = pressBack();
        assertTrue(dialog.isShowing());
        // The dialog holds back the close until a button is chosen.
        assertFalse(activity.isFinishing());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Stored as the string "true"; "" is only the default when the key is absent.
        assertEquals("true", rating.getString("rate", ""));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.calrario.durgaislogamtamil", store.getDataString());
    }

    @Test
    public void laterClosesTheScreenAndStoresNothing() {
        pressBack().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // No "rate" key proves the negative button writes nothing.
        assertFalse(rating.contains("rate"));
    }

    @Test
    public void backOnceRatedClosesAtOnce() {
        // commit writes at once, so the activity sees the value when back is pressed.
        rating.edit().putString("rate", "true").commit();

        // Null means no dialog was built during this test.
        assertNull(pressBack());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backIconClosesTheScreen() {
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    private AlertDialog pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Gives the most recent dialog from any source; the cast expects an
        // android.app.AlertDialog.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }
}
