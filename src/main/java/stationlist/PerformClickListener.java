package stationlist;

import android.view.View;

import de.brabera.radi_oh.viewbinding.DetailRowBinding;
import kotlin.jvm.internal.Intrinsics;

// Click listener that forwards the click to the play/stop icon
public final class PerformClickListener implements View.OnClickListener {
    public final DetailRowBinding binding;

    public PerformClickListener(DetailRowBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // A click on the footer is handed to the play/stop icon, so both areas share the listener
        // bound to playStopIcon.
        binding.playStopIcon.performClick();
    }
}
