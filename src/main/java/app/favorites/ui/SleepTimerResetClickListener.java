/*
 * Click handler for a row's sleep-timer control that reads the current timer text from the bound
 * service. With no text, it resets the time label and seek bar to zero and shows the time
 * selection container. With a running timer, it cancels the timer and hides that container. A
 * missing service, a missing LiveData, and null or empty text all count as no timer.
 */
package app.favorites.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import de.brabera.radi_oh.viewbinding.FavoriteRowBinding;
import app.ui.views.ViewExtensionsKt;
import app.util.PrefsUtil;
import de.brabera.radi_oh.shared.services.PlayerForegroundService;
import kotlin.jvm.internal.Intrinsics;

public final class SleepTimerResetClickListener implements View.OnClickListener {
    public final FavoritePlayerFragment fragment;
    public final FavoriteRowBinding binding;

    public SleepTimerResetClickListener(FavoritePlayerFragment fragment, FavoriteRowBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(binding, "binding");
        // Starts true and turns false only when a non-null, non-empty timer text was read.
        boolean isEmpty = true;
        String timerText = null;
        PlayerForegroundService service = fragment.playerService;
        if (service != null) {
            LiveData timerTextLive = service.timerTextLive;
            if (timerTextLive != null) {
                timerText = (String) timerTextLive.getValue();
            }
        }
        if (timerText != null) {
            if (timerText.length() != 0) {
                isEmpty = false;
            }
        }
        if (isEmpty) {
            TextView textView = fragment.getBinding().timeSelectionText;
            Context context = fragment.getContext();
            // Throws if the fragment has no context, as when it is not attached.
            Intrinsics.checkNotNull(context);
            Intrinsics.checkNotNullExpressionValue(context, "context!!");
            // Zero milliseconds gives the same label that SleepTimerSeekBarListener writes for
            // seek bar position 0.
            textView.setText(PrefsUtil.formatTime(context, 0L, false));
            binding.timeSeekBar.setProgress(0);
            ConstraintLayout container = binding.timeSelectionInvisibleContainer;
            Intrinsics.checkNotNullExpressionValue(container, "timeSelectionInvisibleContainer");
            ViewExtensionsKt.visible(container);
            return;
        }
        // With a timer running, the click cancels it instead of opening the selection.
        fragment.cancelSleepTimer();
        ConstraintLayout container = binding.timeSelectionInvisibleContainer;
        Intrinsics.checkNotNullExpressionValue(container, "timeSelectionInvisibleContainer");
        ViewExtensionsKt.invisible(container);
    }
}
