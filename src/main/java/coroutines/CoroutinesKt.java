/*
 * Starts a suspending function, with or without a receiver, by creating an unintercepted coroutine
 * and wrapping it with its interceptor. It then resumes it with Unit through cancellable dispatch.
 */
package coroutines;

import app.functions.Function1;
import app.functions.Function2;

import lang.Result;
import lang.ResultKt;
import lang.Unit;

import continuation.Continuation;

import intrinsics.IntrinsicsKt;

import dispatch.DispatchedContinuationKt;

public abstract class CoroutinesKt {

    public static final void startCoroutineCancellable(Function2 function2, Object receiver, Continuation continuation) {
        try {
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function2, receiver, continuation)), Unit.INSTANCE);
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            // Anything thrown while creating, intercepting or first dispatching the coroutine
            // reaches the caller's continuation as a failed Result instead of propagating.
            continuation.resumeWith(Result.constructorImpl(ResultKt.createFailure(th)));
        }
    }

    public static final void startCoroutineCancellable(Function1 function1, Continuation continuation) {
        try {
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function1, continuation)), Unit.INSTANCE);
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Result.constructorImpl(ResultKt.createFailure(th)));
        }
    }
}
