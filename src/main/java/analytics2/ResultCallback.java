/*
 * Adapts a no-argument success function and a one-argument failure function to ResultListener;
 * AnalyticsManager.flush wraps its callers' listeners in it.
 */
package analytics2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import util.Preconditions;

public final class ResultCallback implements ResultListener {
    final Function0 successListener;
    final Function1 failureListener;
    ResultCallback(Function0 successListener, Function1 failureListener) {
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    @Override
    public void onError(Throwable throwable) {
        // A null throwable fails here, before the failure listener is invoked.
        Preconditions.checkNotNull(throwable, "throwable");
        this.failureListener.invoke(throwable);
    }

    @Override
    public void onSuccess() {
        this.successListener.invoke();
    }
}
