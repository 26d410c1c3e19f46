/*
 * Queued call that, when run, fills a parcel obtained from the service held in the connection's
 * field i. It writes the key name, sub key, wrapped payload, flag and the inherited field a, then
 * hands the parcel to proxy.a with the code 4.
 */
package c.h.b.b.d.d;

import android.os.Parcel;
import android.os.RemoteException;

public final class x extends g.b_2 {

    public final g i;
    public final String e;
    public final String f;
    public final Object g;
    public final boolean h;

    public x(g connection, String keyName, String subKey, Object payload, boolean flag) {
        // The qualified super call gives connection as the enclosing instance that the inner base
        // class g.b_2 needs, and passes true to it.
        connection.super(true);
        i = connection;
        e = keyName;
        f = subKey;
        g = payload;
        h = flag;
    }

    @Override
    public final void a() throws RemoteException {
        a_2 service = this.i.i;
        String keyName = this.e;
        String subKey = this.f;
        Object payload = this.g;
        c.h.b.b.b.b_2 wrapper = new c.h.b.b.b.b_2<>(payload);
        boolean flag = this.h;
        long timestamp = a;
        G proxy = (c_2) service;
        // A Parcel is read back in write order, so the order of the writes below is fixed.
        Parcel data = proxy.b();
        data.writeString(keyName);
        data.writeString(subKey);
        I.a(data, wrapper);
        I.a(data, flag);
        data.writeLong(timestamp);
        proxy.a(4, data);
    }
}
