// Stand-in for the obfuscated AppCompat activity that the two menus extend: a plain Activity.
package d.b.c;

import android.app.Activity;

public class h_2 extends Activity {
}
