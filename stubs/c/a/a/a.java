// Stand-in for the Custom Tabs callback interface (obfuscated ICustomTabsCallback), with its
// Binder-based stub a_2, the binder that a session hands to the service.
package c.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface a extends IInterface {

    abstract class a_2 extends Binder implements a {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
