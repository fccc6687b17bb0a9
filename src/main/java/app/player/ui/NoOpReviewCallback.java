package app.player.ui;

import f.b.a.d.a.g.r;

import kotlin.jvm.internal.Intrinsics;

/**
 * ReviewPromptCallback attaches this shared listener to the review launch task, and it ignores
 * completion.
 */
public final class NoOpReviewCallback implements f.b.a.d.a.g.a {
    public static final NoOpReviewCallback instance = new NoOpReviewCallback();

    @Override
    public final void a(r task) {
        Intrinsics.e(task, "$noName_0");
    }
}
