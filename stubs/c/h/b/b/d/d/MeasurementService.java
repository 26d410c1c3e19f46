// Stand-in for the device's measurement (analytics) service, which is not here: a binder that reads
// transactions 4, 8 and 27 in the order the client tasks write them and records what it got.
package c.h.b.b.d.d;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MeasurementService extends Binder {

    /** One entry per transaction: the code, then each value in the order it was read. */
    public final List<List<Object>> calls = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        List<Object> got;
        switch (code) {
            case 4:
                data.enforceInterface(a_2.class.getName());
                got = Arrays.asList(code, data.readString(), data.readString(), unwrap(data),
                        data.readInt() != 0, data.readLong());
                break;
            case 8:
                data.enforceInterface(a_2.class.getName());
                got = Arrays.asList(code, data.readTypedObject(Bundle.CREATOR), data.readLong());
                break;
            case 27:
                data.enforceInterface(a_2.class.getName());
                got = Arrays.asList(code, unwrap(data), data.readTypedObject(Bundle.CREATOR), data.readLong());
                break;
            default:
                return super.onTransact(code, data, reply, flags);
        }
        calls.add(got);
        reply.writeNoException();
        return true;
    }

    private static Object unwrap(Parcel data) {
        return ((c.h.b.b.b.b_2<?>) data.readStrongBinder()).a;
    }
}
