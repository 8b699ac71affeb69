/*
 * Each instance is tied by kind to one of the splash view model's values and applies it to the
 * splash activity. Retry, and a passing signing check, start the countdown on true. Navigation
 * opens the main activity and finishes the splash. The state and error texts share one message
 * view, and the last kind toggles the progress bar.
 */
package splashsupport;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.ui.view.MainActivity;
import com.dramevik.cl.araf.reprint.ui.view.splash.SplashActivity;

/**
 * The splash screen's observers of its view model: 0 = retry, 1 = navigation, 2 = the signing check's
 * result, 3 = state text, 4 = error text, 5 = progress.
 */
public final class SplashObserver implements Observer<Object> {
    public final SplashActivity activity;
    public final int kind;

    public SplashObserver(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // The message view is looked up on every change, even for kinds that do not use it.
        TextView message = activity.findViewById(R.id.tv_as_message);
        switch (kind) {
            case 0:
                if (Boolean.TRUE.equals(value)) activity.startCountDown();
                break;
            case 1:
                if (Boolean.TRUE.equals(value)) {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    // Finishing the splash removes it from the back stack, so going back from the
                    // main screen does not return here.
                    activity.finish();
                }
                break;
            case 2:
                // A genuine app goes on after the countdown; any other stays here and says why.
                if (Boolean.TRUE.equals(value)) {
                    activity.startCountDown();
                } else {
                    message.setText(R.string.str_splash_not_genuine);
                }
                break;
            case 3:
            case 4:
                // String.valueOf writes a null value as the text "null".
                message.setText(String.valueOf(value));
                break;
            // Any kind above 4 lands here: only true shows the progress bar, and false or null
            // hides it.
            default:
                activity.findViewById(R.id.pb_as_progress)
                        .setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
