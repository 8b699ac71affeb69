package base;

import com.dramevik.cl.araf.reprint.ui.view.MainActivity;

import java.util.TimerTask;

/**
 * MainActivity's repeated check for reverse-engineering tools: when the native check finds one, the
 * activity finishes. release() cancels the task of an activity that is gone.
 */
public final class SecurityCheckTask extends TimerTask {
    public static SecurityCheckTask current;
    public final MainActivity activity;

    public SecurityCheckTask(MainActivity activity) {
        this.activity = activity;
        current = this;
    }

    @Override
    public void run() {
        if (MainActivity.checkReverseTools(activity)) {
            activity.runOnUiThread(activity::finish);
        }
    }

    public static void release(MainActivity activity) {
        SecurityCheckTask task = current;
        if (task != null && task.activity == activity) {
            task.cancel();
            current = null;
        }
    }
}
