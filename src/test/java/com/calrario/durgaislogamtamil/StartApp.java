/*
 * Finds the launcher activity through the package manager instead of naming it, then builds it
 * through Robolectric's full create, start and resume. Prints the title, then one "number. name"
 * line per list row. Nothing is asserted, so the test fails only if the launch intent, a view or a
 * cast is missing.
 */
package com.calrario.durgaislogamtamil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would, with Robolectric as its Android host, and prints the first
 * screen: its title and its rows. Run it with {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null when the manifest declares no launcher activity, and the next line then
        // throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println(((TextView) activity.findViewById(R.id.title)).getText());
        ListView list = activity.findViewById(R.id.catagory_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build every row, including rows a real screen
            // would never lay out.
            View row = list.getAdapter().getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.num_id)).getText() + ". "
                    + ((TextView) row.findViewById(R.id.text)).getText());
        }
    }
}
