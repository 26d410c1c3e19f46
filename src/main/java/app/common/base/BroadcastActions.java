package app.common.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Intent extra keys shared by the screens, and the executor their background work runs on.
 */
public class BroadcastActions {
    public static final String EXTRA_FIRST = "extra_first";
    public static final String EXTRA_SECOND = "extra_second";
    public static final String EXTRA_THIRD = "extra_third";

    /**
     * A cached pool makes a thread when none is idle, so background saves don't wait on each
     * other.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
}
