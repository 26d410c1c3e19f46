// Stand-in for the analytics client library's parcel writers (its code is not available here).
package c.h.b.b.d.d;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class I {

    public static void a(Parcel data, IBinder binder) {
        data.writeStrongBinder(binder);
    }

    public static void a(Parcel data, boolean value) {
        data.writeInt(value ? 1 : 0);
    }

    public static void a(Parcel data, Bundle bundle) {
        data.writeTypedObject(bundle, 0);
    }
}
