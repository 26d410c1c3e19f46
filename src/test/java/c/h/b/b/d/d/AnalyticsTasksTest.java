/*
 * Runs a() on three task objects against a connection whose field i holds a c_2 built on a
 * MeasurementService, then reads back the calls that service recorded. Each record is a list: a
 * leading number, the values the task was built with in order, and last the task's own field a or
 * b.
 */
package c.h.b.b.d.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Bundle;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTasksTest {

    /**
     * JUnit makes a new instance for each test, so calls starts empty and get(0) is the first call
     * that test caused.
     */
    private final MeasurementService service = new MeasurementService();

    private g connection() {
        g connection = new g();
        connection.i = new c_2(service);
        return connection;
    }

    private static Bundle bundle() {
        Bundle bundle = new Bundle();
        bundle.putString("screen", "camera");
        return bundle;
    }

    @Test
    public void userPropertySendsNameSubKeyWrappedPayloadPassedFlagAndTimestamp() throws Exception {
        // the connection as c.h.b.b.e.a.a_2 holds it
        g connection = new c.h.b.b.e.a.a_2(connection()).a;
        Object payload = new Object();
        x task = new x(connection, "name", "sub", payload, false);

        task.a();

        // Exactly one call is expected, matched element by element: 4, the constructor's values in
        // order, then task.a.
        assertEquals(Arrays.asList(Arrays.<Object>asList(4, "name", "sub", payload, false, task.a)), service.calls);
    }

    @Test
    public void bundleTaskSendsBundleThenTimestamp() throws Exception {
        y task = new y(connection(), bundle());

        task.a();

        List<Object> got = service.calls.get(0);
        assertEquals(3, got.size());
        assertEquals(8, got.get(0));
        // The bundle is checked by its content, so the recorded one need not be the same object
        // that was passed in.
        assertEquals("camera", ((Bundle) got.get(1)).getString("screen"));
        assertEquals(task.a, got.get(2));
    }

    @Test
    public void activityCreatedSendsWrappedActivityBundleAndTimestampThroughOwnersConnection() throws Exception {
        Activity activity = new Activity();
        z task = new z(new g.c_2(connection()), activity, bundle());

        task.a();

        List<Object> got = service.calls.get(0);
        assertEquals(4, got.size());
        assertEquals(27, got.get(0));
        assertSame(activity, got.get(1));
        assertEquals("camera", ((Bundle) got.get(2)).getString("screen"));
        assertEquals(task.b, got.get(3));
    }
}
