package splashsupport;

import android.os.CountDownTimer;

import com.dramevik.cl.araf.reprint.ui.view.splash.SplashActivity;

/**
 * The splash countdown: when it ends, the view model's navigation event moves on to the flow.
 */
public final class SplashTimer extends CountDownTimer {
    public final SplashActivity activity;

    public SplashTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.getViewModel().navigationEvent.setValue(Boolean.TRUE);
    }
}
