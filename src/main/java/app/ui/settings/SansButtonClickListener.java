package app.ui.settings;

import android.view.View;

import de.brabera.radi_oh.viewbinding.SettingsScreenBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards the click to {@code fontSansRow}.
 */
public final class SansButtonClickListener implements View.OnClickListener {
    public final SettingsScreenBinding binding;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // performClick runs fontSansRow's own click listener, so this option is handled in a single
        // place whichever view is tapped.
        binding.fontSansRow.performClick();
    }

    public SansButtonClickListener(SettingsScreenBinding settingsScreenBinding) {
        this.binding = settingsScreenBinding;
    }
}
