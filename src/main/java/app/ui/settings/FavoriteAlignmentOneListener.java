package app.ui.settings;

import android.view.View;

import de.brabera.radi_oh.viewbinding.SettingsScreenBinding;

public final class FavoriteAlignmentOneListener implements View.OnClickListener {
    public final SettingsScreenBinding binding;
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        SettingsScreenBinding binding = this.binding;
        SettingsFragment fragment = this.fragment;
        binding.radioOptionFour.setChecked(false);
        // Value 1 goes with radioOptionTwo. radioOptionFour is unchecked, and radioOptionSix is
        // passed with false.
        binding.radioOptionTwo.setChecked(true);
        f.b.a.c.a.Y0(f.a.b.a.a.x(binding.radioOptionSix, false, fragment, "context!!"), "PREFS_FAVORITE_LIST_ALIGNMENT", 1);
    }

    public FavoriteAlignmentOneListener(SettingsScreenBinding binding, SettingsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }
}
