// Stand-in for the analytics client library's base binder proxy (its code is not available here): starts
// parcels with the interface token and sends them to the remote binder.
package c.h.b.b.d.d;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class G {

    private final IBinder c;
    private final String d;

    protected G(IBinder remote, String descriptor) {
        c = remote;
        d = descriptor;
    }

    public final Parcel b() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(d);
        return data;
    }

    public final void a(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            c.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
