// Stand-in for androidx AppCompatActivity (served only as an AAR): a plain Activity here.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
