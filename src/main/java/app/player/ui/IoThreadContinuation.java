package app.player.ui;

import h.Unit;
import h.q.Continuation;
import h.q.j.a.DebugMetadata;
import h.q.j.a.SuspendLambda;
import h.s.b.Function0;
import h.s.b.Function2;

@DebugMetadata(c = "de.brabera.radi_oh.shared.utils.CoroutineHelperKt$doOnIoThread$1", f = "CoroutineHelper.kt", l = {}, m = "invokeSuspend")
public final class IoThreadContinuation extends SuspendLambda implements Function2 {
    public final Function0<Unit> $block;

    public IoThreadContinuation(Function0<Unit> block, Continuation<? super IoThreadContinuation> completion) {
        super(2, (Continuation) completion);
        this.$block = block;
    }

    @Override
    public final Continuation<Unit> b(Object value, Continuation<?> completion) {
        // Each start gets a new instance bound to the same block.
        return (Continuation<Unit>) (Continuation) new IoThreadContinuation(this.$block, (Continuation) completion);
    }

    @Override
    public Object j(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        Function0<Unit> block = this.$block;
        if (completion != null) {
            completion.c();
        }
        Unit unit = Unit.a;
        f.b.a.c.a.p1(unit);
        block.d();
        return unit;
    }

    @Override
    public final Object m(Object result) {
        f.b.a.c.a.p1(result);
        Function0<Unit> block = this.$block;
        block.d();
        return Unit.a;
    }
}
