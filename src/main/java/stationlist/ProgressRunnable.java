package stationlist;

import android.os.Handler;
import android.os.Looper;

import de.brabera.radi_oh.viewbinding.DetailRowBinding;
import kotlin.jvm.internal.Intrinsics;

// Runnable that drives the progress bar animation for a single StationViewHolder
public final class ProgressRunnable implements Runnable {
    /**
     * Shared with the main thread. This runnable reads isStopped, progress and pollIntervalMs and
     * writes progress.
     */
    public final StationViewHolder owner;
    public final int maxProgress;

    public ProgressRunnable(StationViewHolder owner, int maxProgress) {
        this.owner = owner;
        this.maxProgress = maxProgress;
    }

    @Override
    public final void run() {
        StationViewHolder owner = this.owner;
        int maxProgress = this.maxProgress;
        Intrinsics.checkNotNullParameter(owner, "this$0");

        try {
            // Runs on a background thread and advances the bar one step per pass until it is
            // stopped or full.
            while (!owner.isStopped) {
                // When progress reaches pollIntervalMs, playback stop is posted to the main
                // thread. The else branch below then ends the loop.
                if (owner.progress == owner.pollIntervalMs) {
                    new Handler(Looper.getMainLooper()).post(StopPlaybackRunnable.INSTANCE_);
                }
                int progress = owner.progress;
                int pollIntervalMs = owner.pollIntervalMs;
                if (progress != pollIntervalMs && !owner.isStopped) {
                    DetailRowBinding binding = owner.binding;
                    if (binding.rootLayout == null) {
                        return;
                    }
                    int progress1 = progress + 1;
                    owner.progress = progress1;
                    // The bar grows by maxProgress / pollIntervalMs per step, multiplied first so
                    // that narrow screens still grow.
                    int width = maxProgress * progress1 / pollIntervalMs;
                    int height = binding.progressView.getHeight();
                    owner.binding.rootLayout.post(new ProgressLayoutRunnable(owner, width, height));
                    // An interrupt during the sleep lands in the catch and ends the thread.
                    Thread.sleep(owner.pollStepPx);
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("CATCH progress thread: ", e.getMessage()), "msg");
        }
    }
}
