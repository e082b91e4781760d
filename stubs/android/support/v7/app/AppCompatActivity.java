/* Stand-in for the old support library's AppCompatActivity, the base of the permission library's (grantor) activity: AndroidX's. */
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
