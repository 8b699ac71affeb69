package welcome;

import android.view.View;

import session.SessionData;

/** The welcome screen's continue button: accepts the data policy, and the button goes. */
public final class ContinueClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        SessionData.dataPolicyAccepted = true;
        view.setVisibility(View.GONE);
    }
}
