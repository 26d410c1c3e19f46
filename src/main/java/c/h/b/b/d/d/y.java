/*
 * Queued call that writes the given bundle and the inherited field a into a parcel from the
 * connection's service, then hands it to proxy.a with the code 8.
 */
package c.h.b.b.d.d;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public final class y extends g.b_2 {

    public final g f;
    public final Bundle e;

    public y(g connection, Bundle bundle) {
        // connection is the enclosing instance the inner base class g.b_2 requires.
        connection.super(true);
        f = connection;
        e = bundle;
    }

    @Override
    public final void a() throws RemoteException {
        a_2 service = f.i;
        Bundle bundle = this.e;
        long timestamp = a;
        G proxy = (c_2) service;
        Parcel data = proxy.b();
        I.a(data, bundle);
        data.writeLong(timestamp);
        proxy.a(8, data);
    }
}
