/*
 * A coroutine body that calls the presenter's resume each time it is invoked and finishes with
 * Unit. It wraps resume's checked exception so that the exception can leave invoke.
 */
package presentation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Resumes the capture in the presenter's scope (on the main thread). */
public final class ResumeCaptureBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BasePresenter presenter;

    /**
     * The continuation argument is not kept.
     */
    public ResumeCaptureBlock(BasePresenter presenter, Continuation<?> continuation) {
        this.presenter = presenter;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        try {
            presenter.resume();
        } catch (Exception e) {
            // The IllegalStateException carries the original exception as its cause, so the
            // failure is raised inside the coroutine and its reason is kept.
            throw new IllegalStateException(e);
        }
        return Unit.INSTANCE;
    }
}
