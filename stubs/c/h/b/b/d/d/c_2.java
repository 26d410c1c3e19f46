// Stand-in for the analytics client library's proxy to the measurement service (its code is not available
// here).
package c.h.b.b.d.d;

import android.os.IBinder;

public final class c_2 extends G implements a_2 {

    public c_2(IBinder remote) {
        super(remote, a_2.class.getName());
    }
}
