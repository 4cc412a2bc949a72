/*
 * Declares a two-method remote interface and, in a_2, the client proxy that sends each call across
 * a Binder. Each proxy method fills a Parcel with the service descriptor token and its argument,
 * then sends a blocking transaction with its own code. It rethrows any remote exception and reads
 * one int as the boolean result, and both parcels are recycled whatever happens.
 */
package c.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface b_2 extends IInterface {
    boolean K1(c.a.a.a session) throws RemoteException;

    boolean L5(long flags) throws RemoteException;

    abstract class a extends Binder implements b_2 {
        public static final int b = 0;

        public static class a_2 implements b_2 {
            public IBinder b;

            public a_2(IBinder remote) {
                this.b = remote;
            }

            public boolean K1(c.a.a.a callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // Only a c.a.a.a.a_2 instance can be passed; any other non-null callback fails
                    // the cast with ClassCastException, and null is sent as a null binder.
                    data.writeStrongBinder(callback != null ? (c.a.a.a.a_2) callback : null);
                    // Code 3 marks this call and L5 uses 2; the receiving stub must dispatch on
                    // the same codes.
                    this.b.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean L5(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    this.b.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public IBinder asBinder() {
                return this.b;
            }
        }
    }
}
