/*
 * Restyles the text views of the settings screen binding when a stored flag can be read, then
 * queues a separate color pass. run asks PrefsUtil for the flag and walks the binding top to
 * bottom, setting size and style on each view and, for three views, a font family. It then hands
 * the same fragment to ThemeColorUpdater on the main looper. The fragment is the only state: it
 * supplies both the flag and the views.
 */
package app.ui.settings;

import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import app.ui.core.FontFamily;
import app.ui.core.FontStyle;
import app.ui.core.TextSize;
import app.ui.views.ViewExtensionsKt;
import de.brabera.radi_oh.viewbinding.SettingsScreenBinding;
import kotlin.jvm.internal.Intrinsics;
import app.util.PrefsUtil;

/**
 * When {@link PrefsUtil#loadFlag} returns a value, re-applies text size,
 * style and font across the settings screen — version name, favorite
 * alignment, clock rows, colors section, font family + size controls,
 * custom-stream inputs and the bottom buttons. Then posts
 * {@link ThemeColorUpdater} on the main thread.
 */
public final class ApplyThemeRunnable implements Runnable {
    /**
     * Source of both the flag and the view binding; the same instance is passed on to
     * ThemeColorUpdater.
     */
    public final SettingsFragment fragment;

    @Override
    public final void run() {
        // Fails fast if the runnable was built with a null fragment, before any preference or view
        // is touched.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Only whether the flag is null matters here: true and false both lead to the full
        // restyle, and null skips it.
        Boolean loadFlag = PrefsUtil.loadFlag(fragment);
        if (loadFlag != null) {
            // The binding is fetched once, and every view below is read from it.
            SettingsScreenBinding binding = fragment.getBinding();
            TextView versionName = binding.versionName;
            Intrinsics.checkNotNullExpressionValue(versionName, "versionName");
            // Views styled through ViewExtensionsKt are null-checked one line earlier; views
            // styled through SettingsUtil.applyTextAppearance pass the view twice, together with
            // its name, instead.
            ViewExtensionsKt.applyTextAppearance(versionName, TextSize.SUB_1, FontStyle.NORMAL, 16, null, 8);
            TextView favoriteAlignmentTitle = binding.favoriteAlignmentTitle;
            Intrinsics.checkNotNullExpressionValue(favoriteAlignmentTitle, "favoriteAlignmentTitle");
            // Section titles such as this one use HEAD_6 with BOLD and 20, while option rows use
            // SUB_1 with NORMAL and 16 or 18.
            ViewExtensionsKt.applyTextAppearance(favoriteAlignmentTitle, TextSize.HEAD_6, FontStyle.BOLD, 20, null, 8);
            RadioButton favoriteAlignmentLeft = binding.favoriteAlignmentLeft;
            SettingsUtil.applyTextAppearance(favoriteAlignmentLeft, "favoriteAlignmentLeft", 16, favoriteAlignmentLeft, TextSize.SUB_1, FontStyle.NORMAL, null, 8);
            RadioButton favoriteAlignmentCenter = binding.favoriteAlignmentCenter;
            SettingsUtil.applyTextAppearance(favoriteAlignmentCenter, "favoriteAlignmentCenter", 16, favoriteAlignmentCenter, TextSize.SUB_1, FontStyle.NORMAL, null, 8);
            RadioButton favoriteAlignmentRight = binding.favoriteAlignmentRight;
            SettingsUtil.applyTextAppearance(favoriteAlignmentRight, "favoriteAlignmentRight", 16, favoriteAlignmentRight, TextSize.SUB_1, FontStyle.NORMAL, null, 8);
            TextView settingClockTitle = binding.settingClockTitle;
            SettingsUtil.applyTextAppearance(settingClockTitle, "settingClockTitle", 20, settingClockTitle, TextSize.HEAD_6, FontStyle.BOLD, null, 8);
            TextView noClockIcon = binding.noClockIcon;
            // Both clock icons use SUB_1 but with BOLD and 18, unlike the radio buttons beside
            // them.
            SettingsUtil.applyTextAppearance(noClockIcon, "noClockIcon", 18, noClockIcon, TextSize.SUB_1, FontStyle.BOLD, null, 8);
            RadioButton noClockRb = binding.noClockRb;
            SettingsUtil.applyTextAppearance(noClockRb, "noClockRb", 16, noClockRb, TextSize.SUB_1, FontStyle.NORMAL, null, 8);
            TextView digitalClockIcon = binding.digitalClockIcon;
            SettingsUtil.applyTextAppearance(digitalClockIcon, "digitalClockIcon", 18, digitalClockIcon, TextSize.SUB_1, FontStyle.BOLD, null, 8);
            RadioButton digitalClockRb = binding.digitalClockRb;
            SettingsUtil.applyTextAppearance(digitalClockRb, "digitalClockRb", 16, digitalClockRb, TextSize.SUB_1, FontStyle.NORMAL, null, 8);
            RadioButton analogueClockRb = binding.analogueClockRb;
            SettingsUtil.applyTextAppearance(analogueClockRb, "analogueClockRb", 16, analogueClockRb, TextSize.SUB_1, FontStyle.NORMAL, null, 8);
            TextView colorsTitle = binding.colorsTitle;
            SettingsUtil.applyTextAppearance(colorsTitle, "colorsTitle", 20, colorsTitle, TextSize.HEAD_6, FontStyle.BOLD, null, 8);
            TextView colorsSubTitle = binding.colorsSubTitle;
            Intrinsics.checkNotNullExpressionValue(colorsSubTitle, "colorsSubTitle");
            // Subtitles get ITALIC; this one and fontSubTitle pass 16, while fontSizeSubTitle
            // passes 18.
            ViewExtensionsKt.applyTextAppearance(colorsSubTitle, TextSize.SUB_1, FontStyle.ITALIC, 16, null, 8);
            TextView fontTitle = binding.fontTitle;
            SettingsUtil.applyTextAppearance(fontTitle, "fontTitle", 20, fontTitle, TextSize.HEAD_6, FontStyle.BOLD, null, 8);
            TextView fontSubTitle = binding.fontSubTitle;
            SettingsUtil.applyTextAppearance(fontSubTitle, "fontSubTitle", 16, fontSubTitle, TextSize.SUB_1, FontStyle.ITALIC, null, 8);
            RadioButton fontSans = binding.fontSans;
            Intrinsics.checkNotNullExpressionValue(fontSans, "fontSans");
            // The three font options are the only calls that pass a FontFamily instead of null and
            // omit the final argument; sans and mono pass 21, serif passes 20.
            ViewExtensionsKt.applyTextAppearance(fontSans, TextSize.SUB_1, FontStyle.NORMAL, 21, FontFamily.SANS);
            RadioButton fontSerif = binding.fontSerif;
            Intrinsics.checkNotNullExpressionValue(fontSerif, "fontSerif");
            ViewExtensionsKt.applyTextAppearance(fontSerif, TextSize.SUB_1, FontStyle.NORMAL, 20, FontFamily.SERIF);
            RadioButton fontMono = binding.fontMono;
            Intrinsics.checkNotNullExpressionValue(fontMono, "fontMono");
            ViewExtensionsKt.applyTextAppearance(fontMono, TextSize.SUB_1, FontStyle.NORMAL, 21, FontFamily.MONO);
            TextView fontSizeTitle = binding.fontSizeTitle;
            SettingsUtil.applyTextAppearance(fontSizeTitle, "fontSizeTitle", 20, fontSizeTitle, TextSize.HEAD_6, FontStyle.BOLD, null, 8);
            TextView fontSizeSubTitle = binding.fontSizeSubTitle;
            SettingsUtil.applyTextAppearance(fontSizeSubTitle, "fontSizeSubTitle", 18, fontSizeSubTitle, TextSize.SUB_1, FontStyle.ITALIC, null, 8);
            RadioButton fontSizeSmall = binding.fontSizeSmall;
            SettingsUtil.applyTextAppearance(fontSizeSmall, "fontSizeSmall", 18, fontSizeSmall, TextSize.SUB_1, FontStyle.NORMAL, null, 8);
            RadioButton fontSizeNormal = binding.fontSizeNormal;
            SettingsUtil.applyTextAppearance(fontSizeNormal, "fontSizeNormal", 18, fontSizeNormal, TextSize.SUB_1, FontStyle.NORMAL, null, 8);
            RadioButton fontSizeLarge = binding.fontSizeLarge;
            SettingsUtil.applyTextAppearance(fontSizeLarge, "fontSizeLarge", 18, fontSizeLarge, TextSize.SUB_1, FontStyle.NORMAL, null, 8);
            TextView customStreamTitle = binding.customStreamTitle;
            SettingsUtil.applyTextAppearance(customStreamTitle, "customStreamTitle", 20, customStreamTitle, TextSize.HEAD_6, FontStyle.BOLD, null, 8);
            EditText nameField = binding.nameField;
            Intrinsics.checkNotNullExpressionValue(nameField, "nameField");
            // Both custom-stream inputs get the same SUB_1, NORMAL, 16 styling as the plain text
            // rows.
            ViewExtensionsKt.applyTextAppearance(nameField, TextSize.SUB_1, FontStyle.NORMAL, 16, null, 8);
            EditText addressField = binding.addressField;
            Intrinsics.checkNotNullExpressionValue(addressField, "addressField");
            ViewExtensionsKt.applyTextAppearance(addressField, TextSize.SUB_1, FontStyle.NORMAL, 16, null, 8);
            Button addButton = binding.addButton;
            // All four bottom buttons share HEAD_6, BOLD and 18.
            SettingsUtil.applyTextAppearance(addButton, "addButton", 18, addButton, TextSize.HEAD_6, FontStyle.BOLD, null, 8);
            Button findOnlineButton = binding.findOnlineButton;
            SettingsUtil.applyTextAppearance(findOnlineButton, "findOnlineButton", 18, findOnlineButton, TextSize.HEAD_6, FontStyle.BOLD, null, 8);
            Button unlockButton = binding.unlockButton;
            SettingsUtil.applyTextAppearance(unlockButton, "unlockButton", 18, unlockButton, TextSize.HEAD_6, FontStyle.BOLD, null, 8);
            Button legalButton = binding.legalButton;
            SettingsUtil.applyTextAppearance(legalButton, "legalButton", 18, legalButton, TextSize.HEAD_6, FontStyle.BOLD, null, 8);
        }
        // This post sits outside the if, so the color update is queued even when the flag is null
        // and no text styling happened. Because it goes through the main looper, it runs only
        // after this run has returned.
        new Handler(Looper.getMainLooper()).post(new ThemeColorUpdater(fragment));
    }

    /**
     * Only stores the fragment; nothing is read until run.
     */
    public ApplyThemeRunnable(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }
}
