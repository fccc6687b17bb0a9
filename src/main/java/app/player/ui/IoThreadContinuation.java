/*
 * Wraps a no-argument block as a coroutine body so it can be launched. Whichever entry point the
 * coroutine machinery calls, the block runs once and Unit is returned.
 */
package app.player.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "de.brabera.radi_oh.shared.utils.CoroutineHelperKt$doOnIoThread$1", f = "CoroutineHelper.kt", l = {}, m = "invokeSuspend")
public final class IoThreadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> block;

    public IoThreadContinuation(Function0<Unit> block, Continuation<? super IoThreadContinuation> completion) {
        super(2, (Continuation) completion);
        this.block = block;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start gets a fresh instance that shares the block but carries its own completion,
        // so one wrapper can be launched more than once.
        return (Continuation<Unit>) (Continuation) new IoThreadContinuation(this.block, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        // Unit is never a failure value, so this check always passes and the block runs at once
        // without suspending.
        ResultKt.throwOnFailure(unit);
        block.invoke();
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result handed in rethrows its exception here, before the block runs.
        ResultKt.throwOnFailure(result);
        block.invoke();
        return Unit.INSTANCE;
    }
}
