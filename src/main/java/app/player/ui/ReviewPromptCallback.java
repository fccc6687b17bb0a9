package app.player.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import f.b.a.d.a.e.b;
import f.b.a.d.a.e.f_2;
import f.b.a.d.a.e.g_2;
import f.b.a.d.a.g.n;
import f.b.a.d.a.g.r;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the review-info request result and, when c() holds, starts the review flow for the
 * activity.
 */
public final class ReviewPromptCallback implements f.b.a.d.a.g.a {
    public final Activity $activity;
    public final long $launchTime;
    public final b $requestManager;

    public ReviewPromptCallback(b requestManager, Activity activity, long launchTime) {
        this.$requestManager = requestManager;
        this.$activity = activity;
        this.$launchTime = launchTime;
    }

    @Override
    public final void a(r task) {
        b requestManager = this.$requestManager;
        Activity activity = this.$activity;
        long launchTime = this.$launchTime;
        Intrinsics.e(requestManager, "$requestManager");
        Intrinsics.e(activity, "$activity");
        Intrinsics.e(task, "request");
        // The result is only read when c() holds. Otherwise nothing is launched and nothing is
        // recorded.
        if (task.c()) {
            Object result = task.b();
            Intrinsics.d(result, "request.result");
            ReviewInfo reviewInfo = (ReviewInfo) result;
            g_2 manager = (g_2) requestManager;
            r launchTask;
            // When n() is true, no dialog activity starts, and a fresh task given e(null) is used
            // instead.
            if (reviewInfo.n()) {
                launchTask = new r();
                launchTask.e(null);
            } else {
                // Launches the review flow through the Play Core dialog wrapper.
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.m());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                n completionSource = new n<>();
                intent.putExtra("result_receiver", new f_2(manager.b, completionSource));
                activity.startActivity(intent);
                launchTask = completionSource.a;
            }
            Intrinsics.d(launchTask, "requestManager.launchRev\u2026low(activity, reviewInfo)");
            // Both keys are passed in either branch, before the launch task completes.
            f.b.a.c.a.Y0(activity, "APP_LAUNCHES_AT_FIRST_REVIEW_PROMPT", launchTime);
            f.b.a.c.a.Y0(activity, "REVIEW_PROMPT_DONE_ONCE", Boolean.TRUE);
            // The outcome of the launch task is not used.
            launchTask.a(NoOpReviewCallback.instance);
        }
    }
}
