// Stand-in for the Android Support Library v7 AppCompatActivity: r7's FragmentActivity.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
