/*
 * Tests the proxy's two calls against an in-process Binder whose onTransact plays the service: it
 * records what each call wrote and replies with a chosen int or exception. Because the Binder is
 * local, transact reaches onTransact directly, so no service binding is needed.
 */
package c.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsServiceProxyTest {

    /** The browser's side of the service: checks the token, reads the payload and answers. */
    static class TabsService extends Binder {
        /**
         * Written back as the reply int; in the tests, 1 reads back as true and 0 as false.
         */
        int answer;
        RuntimeException failure;
        long flags;
        IBinder callback;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Throws SecurityException unless the caller wrote this interface token first, so a
            // token mismatch fails every call.
            data.enforceInterface("android.support.customtabs.ICustomTabsService");
            if (code == 2) {
                // proxy.L5(42L) leaves 42 here, so that call travels as code 2.
                this.flags = data.readLong();
            } else if (code == 3) {
                // The callback written by K1 arrives here as code 3.
                callback = data.readStrongBinder();
            } else {
                // Other codes report the transaction as unhandled, so transact returns false.
                return false;
            }
            if (failure != null) {
                // The proxy's readException rethrows this; IllegalStateException is one of the
                // types a Parcel can carry.
                reply.writeException(failure);
            } else {
                reply.writeNoException();
                reply.writeInt(answer);
            }
            return true;
        }
    }

    @Test
    public void warmupAndNewSessionReturnTheServiceAnswer() throws Exception {
        TabsService service = new TabsService();
        b_2.a.a_2 proxy = new b_2.a.a_2(service);
        a.a_2 callback = new a.a_2() {
        };

        service.answer = 1;
        assertTrue(proxy.L5(42L));
        assertEquals(42L, service.flags);
        assertTrue(proxy.K1(callback));
        // Same object, not a copy, because the binder never leaves the process.
        assertSame(callback, service.callback);

        service.answer = 0;
        // With answer 0, both calls return false.
        assertFalse(proxy.L5(7L));
        assertFalse(proxy.K1(callback));
    }

    @Test
    public void exceptionFromTheServiceIsRethrown() {
        TabsService service = new TabsService();
        service.failure = new IllegalStateException("no session");
        b_2.a.a_2 proxy = new b_2.a.a_2(service);
        assertThrows(IllegalStateException.class, () -> proxy.L5(0L));
        // A null callback still reaches the service, which answers with the exception.
        assertThrows(IllegalStateException.class, () -> proxy.K1(null));
    }
}
