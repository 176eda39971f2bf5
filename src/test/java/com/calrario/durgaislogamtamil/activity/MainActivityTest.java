/*
 * Opens MainActivity for one category and checks its list, sharing, the favourite heart, the ad
 * banner and closing. intent, open and row are static so FavoriteTest can reuse them. open always
 * builds a new activity, so calling it twice stands for leaving the screen and coming back. Saved
 * favourites live in favorites.db, so they outlast the activity that set them.
 */
package com.calrario.durgaislogamtamil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrario.durgaislogamtamil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Must match a "## " heading in the verse asset; this category holds three verses.
     */
    private static final String TYPE = "துர்கா போற்றி";

    @Test
    public void listsTheVersesOfItsTypeOnlyOnceEachTimeItOpens() {
        // The first activity is thrown away; the second must still list three verses, not six, so
        // opening again adds no rows.
        open();
        MainActivity activity = open();
        assertEquals(TYPE, ((TextView) activity.findViewById(R.id.title)).getText().toString());
        ListView list = activity.findViewById(R.id.catagory_list);
        List<String> verses = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            verses.add(((TextView) row(activity, i).findViewById(R.id.text)).getText().toString());
        }
        // The asset loader joins a verse's lines with "\n", so the second verse arrives as one
        // two-line string.
        assertEquals(Arrays.asList("ஓம் துர்க்கையே போற்றி", "ஓம் அன்னையே போற்றி\nஓம் அருள்வாய் போற்றி",
                "ஓம் சக்தியே போற்றி"), verses);
    }

    @Test
    public void shareIconSharesTheRowsVerse() {
        MainActivity activity = open();
        row(activity, 1).findViewById(R.id.share).performClick();

        // Sharing goes through a chooser, so the send intent sits inside it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Durga Slokam Tamil"));
        assertTrue(text, text.contains("ஓம் அன்னையே போற்றி\nஓம் அருள்வாய் போற்றி"));
    }

    @Test
    public void heartTogglesTheFavouriteAndItIsShownWhenOpenedAgain() {
        MainActivity activity = open();
        ImageView heart = row(activity, 2).findViewById(R.id.favorite_icon);
        // getCreatedFromResId tells which drawable resource the heart was given.
        assertEquals(R.drawable.ic_fav_outline, shadowOf(heart.getDrawable()).getCreatedFromResId());

        // The clicks add, remove and add again, so the verse ends up saved.
        heart.performClick();
        assertEquals(R.drawable.ic_fav, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals("  added to favorites list", ShadowToast.getTextOfLatestToast());
        heart.performClick();
        assertEquals(R.drawable.ic_fav_outline, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();

        // A new activity shows the heart from the saved state: row 2 is filled, and row 0, never
        // saved, stays outlined.
        ImageView reopened = row(open(), 2).findViewById(R.id.favorite_icon);
        assertEquals(R.drawable.ic_fav, shadowOf(reopened.getDrawable()).getCreatedFromResId());
        ImageView other = row(open(), 0).findViewById(R.id.favorite_icon);
        assertEquals(R.drawable.ic_fav_outline, shadowOf(other.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void topHeartOpensTheFavouritesScreen() {
        MainActivity activity = open();
        activity.findViewById(R.id.favorite).performClick();
        assertEquals(Favorite.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerShowsOnlyWithANetworkAndHidesWhenNoAdLoads() {
        // create() alone: the stand-in's "no ad" reaches the banner only once the looper runs.
        View banner = Robolectric.buildActivity(MainActivity.class, intent()).create().get()
                .findViewById(R.id.adView);
        // Robolectric reports a connected network by default, so the banner starts visible.
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Running the looper delivers AdView.loadAd's failed-load callback, which hides the
        // banner.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectionDetector says false and the banner is hidden during
        // create, with no looper run.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(View.GONE, Robolectric.buildActivity(MainActivity.class, intent()).create().get()
                .findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void backKeyAndBackIconCloseTheScreen() {
        MainActivity activity = open();
        // Called directly, with no key event; unlike the categories screen, no dialog appears.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A fresh activity, because the first one is already finishing.
        activity = open();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("TYPE", TYPE);
    }

    static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class, intent()).setup().get();
    }

    static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.catagory_list);
        // A null convertView builds a new row each time. Clicks on it reach the adapter's
        // listeners, but changes show only on that row object.
        return list.getAdapter().getView(position, null, list);
    }
}
