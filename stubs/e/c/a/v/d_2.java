// Stand-in for the ad SDK's debug log: hands on to android.util.Log.
package e.c.a.v;

import android.util.Log;

public final class d_2 {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
