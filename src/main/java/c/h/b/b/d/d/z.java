/*
 * Queued call for an Activity and a bundle. It wraps the activity in b_2 and writes it, the bundle
 * and the inherited field b into a parcel from the service of the g that encloses owner, then
 * hands the parcel over with the code 27.
 */
package c.h.b.b.d.d;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public final class z extends g.b_2 {

    public final g.c_2 g;
    public final Activity e;
    public final Bundle f;

    public z(g.c_2 owner, Activity activity, Bundle bundle) {
        // owner.this$0 is the g that encloses owner, and it serves as the enclosing instance for
        // g.b_2.
        owner.this$0.super(true);
        g = owner;
        e = activity;
        f = bundle;
    }

    @Override
    public final void a() throws RemoteException {
        a_2 service = g.this$0.i;
        Activity activity = this.e;
        c.h.b.b.b.b_2 wrapper = new c.h.b.b.b.b_2<>(activity);
        Bundle bundle = this.f;
        long timestamp = this.b;
        G proxy = (c_2) service;
        Parcel data = proxy.b();
        I.a(data, wrapper);
        I.a(data, bundle);
        data.writeLong(timestamp);
        proxy.a(27, data);
    }
}
