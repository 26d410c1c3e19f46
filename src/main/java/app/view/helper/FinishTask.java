/*
 * Posted when the countdown ends, so that the digit view's timer is stopped on the view's thread.
 */
package app.view.helper;

public class FinishTask implements Runnable {
    public final CountdownTimerTask task;

    public FinishTask(CountdownTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.view.stopTimer();
    }
}
