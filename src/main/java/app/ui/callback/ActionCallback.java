package app.ui.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * An action to run on the main thread; start may be called from any thread.
 */
public abstract class ActionCallback implements Runnable {

    public abstract void onAction();

    public void start() {
        // A new handler posts every time, so onAction runs later even when start is already on the
        // main thread.
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        onAction();
    }
}
