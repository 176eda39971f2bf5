// Stand-in for the support library's AppCompatActivity: that library is served only as an AAR
// whose resources this build can't merge. A plain Activity with nothing added.
package android.support.v7.app;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike the library's class with its support action bar.
 */
public class AppCompatActivity extends Activity {
}
