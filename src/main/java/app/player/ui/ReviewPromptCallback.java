package app.player.ui;

import android.app.Activity;

import app.util.PrefsUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the review-info request result and, when it succeeded, starts the review flow for the
 * activity.
 */
public final class ReviewPromptCallback implements OnCompleteListener<ReviewInfo> {
    public final Activity activity;
    public final long launchCount;
    public final ReviewManager reviewManager;

    public ReviewPromptCallback(ReviewManager reviewManager, Activity activity, long launchCount) {
        this.reviewManager = reviewManager;
        this.activity = activity;
        this.launchCount = launchCount;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        Intrinsics.checkNotNullParameter(reviewManager, "reviewManager");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(task, "request");
        // The result is only read when the request succeeded. Otherwise nothing is launched and nothing is
        // recorded.
        if (task.isSuccessful()) {
            Object result = task.getResult();
            Intrinsics.checkNotNullExpressionValue(result, "request.result");
            ReviewInfo reviewInfo = (ReviewInfo) result;
            // Launches the review flow through the Play Core dialog wrapper.
            Task<Void> launchTask = reviewManager.launchReviewFlow(activity, reviewInfo);
            Intrinsics.checkNotNullExpressionValue(launchTask, "requestManager.launchRev\u2026low(activity, reviewInfo)");
            // Both keys are stored before the launch task completes.
            PrefsUtil.putPref(activity, "APP_LAUNCHES_AT_FIRST_REVIEW_PROMPT", launchCount);
            PrefsUtil.putPref(activity, "REVIEW_PROMPT_DONE_ONCE", Boolean.TRUE);
            // The outcome of the launch task is not used.
            launchTask.addOnCompleteListener(NoOpReviewCallback.instance);
        }
    }
}
