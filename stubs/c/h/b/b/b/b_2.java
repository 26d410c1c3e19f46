// Stand-in for the analytics client library's object wrapper (its code is not available here): a local
// binder that carries one object across a parcel to a service in the same process.
package c.h.b.b.b;

import android.os.Binder;

public final class b_2<T> extends Binder {

    public final T a;

    public b_2(T object) {
        a = object;
    }
}
