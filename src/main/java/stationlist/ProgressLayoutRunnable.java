/*
 * Applies a precomputed width and height to the owner's progress view as fresh LinearLayout
 * parameters. ProgressRunnable posts it through rootLayout.post from its background loop, so the
 * resize happens on the view's thread.
 */
package stationlist;

import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

// Runnable that updates the progress bar width on the main thread
public final class ProgressLayoutRunnable implements Runnable {
    public final StationViewHolder owner;
    public final int width;
    public final int height;

    public ProgressLayoutRunnable(StationViewHolder owner, int width, int height) {
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(owner, "owner");
        owner.binding.progressView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }
}
