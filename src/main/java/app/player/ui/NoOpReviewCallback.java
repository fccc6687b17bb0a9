/*
 * Shared completion listener attached to the review-flow launch task in ReviewPromptCallback. It
 * only checks that the task is non-null and ignores the outcome.
 */
package app.player.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpReviewCallback implements OnCompleteListener<Void> {
    public static final NoOpReviewCallback instance = new NoOpReviewCallback();

    @Override
    public final void onComplete(Task<Void> task) {
        Intrinsics.checkNotNullParameter(task, "task");
    }
}
