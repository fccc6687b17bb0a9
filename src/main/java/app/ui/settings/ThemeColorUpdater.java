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
    public final SettingsFragment fragment;

    @Override
    public final void run() {
        SettingsFragment fragment = this.fragment;
        Context context = fragment.getContext();
        // Nothing is colored once the fragment has no context or no view.
        if (context == null || fragment.getView() == null) {
            return;
        }
        SettingsScreenBinding binding = fragment.getBinding();
        int primaryColor = PrefsUtil.getPrimaryColor(context);
        int textColor = PrefsUtil.getTextColor(context);
        ColorStateList tint = ColorStateList.valueOf(primaryColor);
        TextView[] titles = {binding.captionTwo, binding.valueTwo, binding.headingSecondary,
                binding.labelFour, binding.labelTwo, binding.captionText, binding.footerText};
        for (TextView title : titles) {
            title.setTextColor(primaryColor);
        }
        TextView[] texts = {binding.headingPrimary, binding.labelThree, binding.labelOne,
                binding.valueText, binding.optionLabel, binding.inputField, binding.addressField};
        for (TextView text : texts) {
            text.setTextColor(textColor);
        }
        RadioButton[] radios = {binding.radioDefault, binding.radioOptionOne, binding.radioOptionZero,
                binding.radioOptionTwo, binding.radioOptionThree, binding.radioOptionFour, binding.radioOptionFive,
                binding.radioOptionSix, binding.radioOptionSeven, binding.radioChoiceOne, binding.radioChoiceThree,
                binding.radioChoiceFour, binding.radioChoiceTwo, binding.radioChoiceSeven, binding.radioChoiceSix, binding.radioChoiceFive};
        for (RadioButton radio : radios) {
            radio.setTextColor(textColor);
            radio.setButtonTintList(tint);
        }
        Button[] buttons = {binding.actionButton, binding.submitButton, binding.actionButtonThree};
        for (Button button : buttons) {
            button.setBackgroundColor(primaryColor);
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
