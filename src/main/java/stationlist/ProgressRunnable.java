package stationlist;

import android.os.Handler;
import android.os.Looper;

import de.brabera.radi_oh.viewbinding.DetailRowBinding;
import kotlin.jvm.internal.Intrinsics;

// Runnable that drives the progress bar animation for a single StationViewHolder
public final class ProgressRunnable implements Runnable {
    /**
     * Shared with the main thread. This runnable reads isStopped, progress and progressSteps and
     * writes progress.
     */
    public final StationViewHolder owner;
    public final int fullWidth;

    public ProgressRunnable(StationViewHolder owner, int fullWidth) {
        this.owner = owner;
        this.fullWidth = fullWidth;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(owner, "owner");

        try {
            // Runs on a background thread and advances the bar one step per pass until it is
            // stopped or full.
            while (!owner.isStopped) {
                // When progress reaches progressSteps, playback stop is posted to the main
                // thread. The else branch below then ends the loop.
                if (owner.progress == owner.progressSteps) {
                    new Handler(Looper.getMainLooper()).post(StopPlaybackRunnable.INSTANCE);
                }
                int progress = owner.progress;
                int progressSteps = owner.progressSteps;
                if (progress != progressSteps && !owner.isStopped) {
                    DetailRowBinding binding = owner.binding;
                    if (binding.rootLayout == null) {
                        return;
                    }
                    int nextProgress = progress + 1;
                    owner.progress = nextProgress;
                    // The bar grows by fullWidth / progressSteps per step, multiplied first so
                    // that narrow screens still grow.
                    int width = fullWidth * nextProgress / progressSteps;
                    int height = binding.progressView.getHeight();
                    owner.binding.rootLayout.post(new ProgressLayoutRunnable(owner, width, height));
                    // An interrupt during the sleep lands in the catch and ends the thread.
                    Thread.sleep(owner.stepDelayMs);
                } else {
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }
}
