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
import kotlin.reflect.KProperty;
import app.util.PrefsUtil;

/**
 * When {@link PrefsUtil#loadFlag} returns a value, re-applies text size,
 * style and font across the settings screen — version name, favorite
 * alignment, clock rows, colors section, font family + size controls,
 * custom-stream inputs and the bottom buttons. Then posts
 * {@link ThemeColorUpdater} on the main thread.
 */
public final class ApplyThemeRunnable implements Runnable {
    public final SettingsFragment fragment;

    /**
     * Re-styles every text view of the settings screen, then hands color updates to the main
     * thread.
     */
    @Override
    public final void run() {
        SettingsFragment fragment = this.fragment;
        KProperty<Object>[] bindingDelegates = SettingsFragment.bindingDelegates;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only whether a value is present matters: both true and false apply the styles below, and
        // null skips them all.
        Boolean loadFlag = PrefsUtil.loadFlag(fragment);
        if (loadFlag != null) {
            loadFlag.booleanValue();
            // The binding is fetched once and reused for every view below.
            SettingsScreenBinding binding = fragment.getBinding();
            // Version name and favorite-alignment section: the title is bold HEAD_6 and the three
            // alignment options are normal SUB_1.
            TextView versionName = binding.versionName;
            Intrinsics.checkNotNullExpressionValue(versionName, "versionName");
            ViewExtensionsKt.applyTextAppearance(versionName, TextSize.SUB_1, FontStyle.NORMAL, 16, null);
            TextView favoriteAlignmentTitle = binding.favoriteAlignmentTitle;
            Intrinsics.checkNotNullExpressionValue(favoriteAlignmentTitle, "favoriteAlignmentTitle");
            ViewExtensionsKt.applyTextAppearance(favoriteAlignmentTitle, TextSize.HEAD_6, FontStyle.BOLD, 20, null);
            RadioButton favoriteAlignmentLeft = binding.radioOptionFour;
            ViewExtensionsKt.applyTextAppearance(favoriteAlignmentLeft, TextSize.SUB_1, FontStyle.NORMAL, 16, null);
            RadioButton favoriteAlignmentCenter = binding.radioOptionTwo;
            ViewExtensionsKt.applyTextAppearance(favoriteAlignmentCenter, TextSize.SUB_1, FontStyle.NORMAL, 16, null);
            RadioButton favoriteAlignmentRight = binding.radioOptionSix;
            ViewExtensionsKt.applyTextAppearance(favoriteAlignmentRight, TextSize.SUB_1, FontStyle.NORMAL, 16, null);
            // Clock section: the title is bold HEAD_6, the icon labels are bold SUB_1 and the
            // three radio options are normal SUB_1.
            TextView settingClockTitle = binding.settingClockTitle;
            ViewExtensionsKt.applyTextAppearance(settingClockTitle, TextSize.HEAD_6, FontStyle.BOLD, 20, null);
            TextView noClockIcon = binding.noClockIcon;
            ViewExtensionsKt.applyTextAppearance(noClockIcon, TextSize.SUB_1, FontStyle.BOLD, 18, null);
            RadioButton noClockRb = binding.radioOptionZero;
            ViewExtensionsKt.applyTextAppearance(noClockRb, TextSize.SUB_1, FontStyle.NORMAL, 16, null);
            TextView digitalClockIcon = binding.digitalClockIcon;
            ViewExtensionsKt.applyTextAppearance(digitalClockIcon, TextSize.SUB_1, FontStyle.BOLD, 18, null);
            RadioButton digitalClockRb = binding.radioOptionOne;
            ViewExtensionsKt.applyTextAppearance(digitalClockRb, TextSize.SUB_1, FontStyle.NORMAL, 16, null);
            RadioButton analogueClockRb = binding.radioDefault;
            ViewExtensionsKt.applyTextAppearance(analogueClockRb, TextSize.SUB_1, FontStyle.NORMAL, 16, null);
            // Colors section: the title is bold HEAD_6 and the subtitle is italic SUB_1.
            TextView colorsTitle = binding.colorsTitle;
            ViewExtensionsKt.applyTextAppearance(colorsTitle, TextSize.HEAD_6, FontStyle.BOLD, 20, null);
            TextView colorsSubTitle = binding.colorsSubTitle;
            Intrinsics.checkNotNullExpressionValue(colorsSubTitle, "colorsSubTitle");
            ViewExtensionsKt.applyTextAppearance(colorsSubTitle, TextSize.SUB_1, FontStyle.ITALIC, 16, null);
            TextView fontTitle = binding.fontTitle;
            ViewExtensionsKt.applyTextAppearance(fontTitle, TextSize.HEAD_6, FontStyle.BOLD, 20, null);
            TextView fontSubTitle = binding.fontSubTitle;
            ViewExtensionsKt.applyTextAppearance(fontSubTitle, TextSize.SUB_1, FontStyle.ITALIC, 16, null);
            // Each family option previews its own typeface, so these three are the only views
            // given an explicit FontFamily instead of the defaults variant.
            RadioButton fontSans = binding.fontSans;
            Intrinsics.checkNotNullExpressionValue(fontSans, "fontSans");
            ViewExtensionsKt.applyTextAppearance(fontSans, TextSize.SUB_1, FontStyle.NORMAL, 21, FontFamily.SANS);
            RadioButton fontSerif = binding.fontSerif;
            Intrinsics.checkNotNullExpressionValue(fontSerif, "fontSerif");
            ViewExtensionsKt.applyTextAppearance(fontSerif, TextSize.SUB_1, FontStyle.NORMAL, 20, FontFamily.SERIF);
            RadioButton fontMono = binding.fontMono;
            Intrinsics.checkNotNullExpressionValue(fontMono, "fontMono");
            ViewExtensionsKt.applyTextAppearance(fontMono, TextSize.SUB_1, FontStyle.NORMAL, 21, FontFamily.MONO);
            // Font size section: the title is bold HEAD_6, the subtitle italic and the three size
            // options normal SUB_1.
            TextView fontSizeTitle = binding.fontSizeTitle;
            ViewExtensionsKt.applyTextAppearance(fontSizeTitle, TextSize.HEAD_6, FontStyle.BOLD, 20, null);
            TextView fontSizeSubTitle = binding.fontSizeSubTitle;
            ViewExtensionsKt.applyTextAppearance(fontSizeSubTitle, TextSize.SUB_1, FontStyle.ITALIC, 18, null);
            RadioButton fontSizeSmall = binding.fontSizeSmall;
            ViewExtensionsKt.applyTextAppearance(fontSizeSmall, TextSize.SUB_1, FontStyle.NORMAL, 18, null);
            RadioButton fontSizeNormal = binding.fontSizeNormal;
            ViewExtensionsKt.applyTextAppearance(fontSizeNormal, TextSize.SUB_1, FontStyle.NORMAL, 18, null);
            RadioButton fontSizeLarge = binding.fontSizeLarge;
            ViewExtensionsKt.applyTextAppearance(fontSizeLarge, TextSize.SUB_1, FontStyle.NORMAL, 18, null);
            // Custom stream section: the title is bold HEAD_6 and both input fields are normal
            // SUB_1.
            TextView customStreamTitle = binding.customStreamTitle;
            ViewExtensionsKt.applyTextAppearance(customStreamTitle, TextSize.HEAD_6, FontStyle.BOLD, 20, null);
            EditText nameField = binding.nameField;
            Intrinsics.checkNotNullExpressionValue(nameField, "nameField");
            ViewExtensionsKt.applyTextAppearance(nameField, TextSize.SUB_1, FontStyle.NORMAL, 16, null);
            EditText addressField = binding.addressField;
            Intrinsics.checkNotNullExpressionValue(addressField, "addressField");
            ViewExtensionsKt.applyTextAppearance(addressField, TextSize.SUB_1, FontStyle.NORMAL, 16, null);
            // The four bottom buttons all share bold HEAD_6.
            Button addButton = binding.addButton;
            ViewExtensionsKt.applyTextAppearance(addButton, TextSize.HEAD_6, FontStyle.BOLD, 18, null);
            Button findOnlineButton = binding.findOnlineButton;
            ViewExtensionsKt.applyTextAppearance(findOnlineButton, TextSize.HEAD_6, FontStyle.BOLD, 18, null);
            Button unlockButton = binding.unlockButton;
            ViewExtensionsKt.applyTextAppearance(unlockButton, TextSize.HEAD_6, FontStyle.BOLD, 18, null);
            Button legalButton = binding.legalButton;
            ViewExtensionsKt.applyTextAppearance(legalButton, TextSize.HEAD_6, FontStyle.BOLD, 18, null);
        }
        // This sits outside the null check, so colors are updated whether or not styling ran; the
        // updater runs on the main thread after run() returns.
        new Handler(Looper.getMainLooper()).post(new ThemeColorUpdater(fragment));
    }

    public ApplyThemeRunnable(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }
}
