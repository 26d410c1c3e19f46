// Stand-in for the analytics client library's connection to the device's measurement service (its code is
// not available here): holds the service and the base of the tasks that call it.
package c.h.b.b.d.d;

import android.os.RemoteException;
import android.os.SystemClock;

public class g {

    public a_2 i;

    public abstract class b_2 {

        public final long a = System.currentTimeMillis();
        public final long b = SystemClock.elapsedRealtime();

        // The tasks' flag has no use in this stand-in.
        public b_2(boolean flag) {
        }

        public abstract void a() throws RemoteException;
    }

    public static class c_2 {

        public final g this$0;

        public c_2(g owner) {
            this$0 = owner;
        }
    }
}
