/*
 * Sleep-timer seek bar listener. While the bar is dragged, it shows the chosen duration in the
 * fragment's timeSelectionText; on release, it passes the chosen minutes to setSleepTimer. Both
 * steps count five minutes per seek bar step.
 */
package app.favorites.ui;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import app.util.PrefsUtil;
import kotlin.jvm.internal.Intrinsics;

public final class SleepTimerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final FavoritePlayerFragment fragment;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Each seek bar step stands for five minutes
        int minutes = progress * 5;
        TextView timeText = this.fragment.getBinding().timeSelectionText;
        Context context = this.fragment.getContext();
        if (context == null) {
            return;
        }
        // Minutes times 60000 gives milliseconds, computed as a long: progress 6 gives 30 minutes
        // and 1,800,000 ms. Without a context, the label is left unchanged.
        timeText.setText(PrefsUtil.formatTime(context, (long) minutes * 60000, false));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Releasing at progress 0 passes 0 minutes to setSleepTimer.
        int minutes = seekBar.getProgress() * 5;
        this.fragment.setSleepTimer(minutes);
    }

    public SleepTimerSeekBarListener(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }
}
