// Stand-in for the ad mediation SDK (an ad service that can't be had here): its task manager, which
// schedules tasks on the main looper, tagged with their queue.
package app.sdk;

import android.os.Handler;
import android.os.Looper;

public final class Tasks
{
    public static class RunnableTask implements Runnable
    {
        private final Runnable runnable;

        public RunnableTask(CoreSdk sdk, Runnable runnable)
        {
            this.runnable = runnable;
        }

        @Override
        public void run()
        {
            runnable.run();
        }
    }

    public static final class Queue
    {
        public enum Type
        {
            MEDIATION_MAIN, MEDIATION_BANNER
        }
    }

    public static class Manager
    {
        private final Handler handler = new Handler(Looper.getMainLooper());

        /** Runs the task after the delay; replacePending first drops the queue's waiting tasks. */
        public void schedule(RunnableTask task, Queue.Type queue, long delayMillis, boolean replacePending)
        {
            if ( replacePending )
            {
                handler.removeCallbacksAndMessages(queue);
            }
            handler.postDelayed(task, queue, delayMillis);
        }
    }
}
