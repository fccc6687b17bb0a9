/*
 * Runnable that repaints the settings screen from the stored theme. It reads the primary color and
 * the text color once through PrefsUtil, then walks fixed arrays of bound views grouped by how
 * they are colored, plus the progress indicator. It ends with the fragment's
 * applyStatusColors(false) so the status button matches the new colors. The context and view check
 * at the top lets it run after the fragment has lost its view without touching the binding.
 */
package app.ui.settings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import app.util.PrefsUtil;
import de.brabera.radi_oh.viewbinding.SettingsScreenBinding;

/**
 * Colors the settings screen from the theme: titles and buttons in the primary color, the other
 * texts in the text color, radio buttons tinted with the primary color.
 */
public final class ThemeColorUpdater implements Runnable {
    /**
     * Source of the context, the view check, the binding and the status color reset.
     */
    public final SettingsFragment fragment;

    @Override
    public final void run() {
        Context context = fragment.getContext();
        // Nothing is colored once the fragment has no context or no view.
        if (context == null || fragment.getView() == null) {
            return;
        }
        SettingsScreenBinding binding = fragment.getBinding();
        int primaryColor = PrefsUtil.getPrimaryColor(context);
        // The text color is black when the stored theme id is even and white when it is odd; for
        // example, id 3 gives white.
        int textColor = PrefsUtil.getTextColor(context);
        // One tint list is shared by every radio button and by the progress indicator.
        ColorStateList tint = ColorStateList.valueOf(primaryColor);
        TextView[] titles = {binding.favoriteAlignmentTitle, binding.settingClockTitle, binding.colorsTitle,
                binding.fontTitle, binding.fontSizeTitle, binding.customStreamTitle, binding.versionName};
        for (TextView title : titles) {
            title.setTextColor(primaryColor);
        }
        TextView[] texts = {binding.colorsSubTitle, binding.fontSubTitle, binding.fontSizeSubTitle,
                binding.noClockIcon, binding.digitalClockIcon, binding.nameField, binding.addressField};
        for (TextView text : texts) {
            text.setTextColor(textColor);
        }
        RadioButton[] radios = {binding.analogueClockRb, binding.digitalClockRb, binding.noClockRb,
                binding.favoriteAlignmentCenter, binding.favoriteAlignmentCenterHorizontal, binding.favoriteAlignmentLeft, binding.favoriteAlignmentLeftHorizontal,
                binding.favoriteAlignmentRight, binding.favoriteAlignmentRightHorizontal, binding.fontDefault, binding.fontSans,
                binding.fontSerif, binding.fontMono, binding.fontSizeSmall, binding.fontSizeNormal, binding.fontSizeLarge};
        for (RadioButton radio : radios) {
            radio.setTextColor(textColor);
            // The button tint colors the radio circle, while the label takes the text color.
            radio.setButtonTintList(tint);
        }
        Button[] buttons = {binding.addButton, binding.unlockButton, binding.legalButton};
        for (Button button : buttons) {
            button.setBackgroundColor(primaryColor);
            // Button text stays white on every theme, against the primary color background.
            button.setTextColor(Color.WHITE);
        }
        binding.progressIndicator.setIndeterminateTintList(tint);
        // The find-online button also blinks; its resting colors come from applyStatusColors.
        fragment.applyStatusColors(false);
    }

    public ThemeColorUpdater(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }
}
