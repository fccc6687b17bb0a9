/*
 * Gathers the views of one settings screen into public final fields so screen code can reach each
 * view by name. The single constructor takes 119 positional arguments and copies 104 of them into
 * fields of the same name; it has no other logic, and the class has no methods or mutable state.
 * Field declarations, constructor parameters and assignments all follow one shared order, with the
 * unstored parameters left out. A view added to one list must therefore go in at the same position
 * in the other two.
 */
package de.brabera.radi_oh.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.brabera.radi_oh.shared.views.SettingsItem;
import de.brabera.radi_oh.shared.views.SettingsItemColor;

/**
 * Each field is set exactly once, in the constructor, so a binding keeps pointing at the same 104
 * views for its whole life.
 */
public final class SettingsScreenBinding {
    /**
     * rootLayout is the only stored field typed ConstraintLayout, and it is the first of the 119
     * parameters.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * addButton is one of four Button fields, with findOnlineButton, legalButton and unlockButton.
     * Any of the four can be passed in another's slot without a compile error.
     */
    @NonNull
    public final Button addButton;

    /**
     * addressField and nameField are the two EditText fields, so passing one in the other's slot
     * still compiles.
     */
    @NonNull
    public final EditText addressField;

    /**
     * Each of the three clock options has a LinearLayout, an icon and a RadioButton field:
     * analogueClock, digitalClock and noClock. The icons differ in type: analogueClockIcon is an
     * ImageView, while digitalClockIcon and noClockIcon are TextView, so code that treats the
     * three icons alike must handle both types.
     */
    @NonNull
    public final LinearLayout analogueClock;

    @NonNull
    public final ImageView analogueClockIcon;

    /**
     * analogueClockRb, digitalClockRb and noClockRb are the three clock radio buttons.
     * analogueClockRb is the sixth parameter, while the other two come much later.
     */
    @NonNull
    public final RadioButton analogueClockRb;

    /**
     * These two color items are separate from the colorTheme2 to colorTheme23 run. They come much
     * earlier in the constructor, right after appIcon.
     */
    @NonNull
    public final SettingsItemColor colorThemeDefaultLight;

    /**
     * colorThemeDefaultDark directly follows colorThemeDefaultLight, and both are
     * SettingsItemColor, so swapping the pair compiles.
     */
    @NonNull
    public final SettingsItemColor colorThemeDefaultDark;

    /**
     * divider1 to divider7 arrive as one consecutive run of View parameters.
     * divider8 is separate and comes later, between legalButton and nameField.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final View divider5;

    @NonNull
    public final View divider6;

    @NonNull
    public final View divider7;

    @NonNull
    public final LinearLayout settingsContent;

    @NonNull
    public final ProgressBar progressIndicator;

    /**
     * fontSizeLargeRow and fontMonoRow come early, as the 20th and 21st parameters, while
     * fontSansRow, fontSerifRow, fontSizeSmallRow and fontSizeNormalRow come after the icons. All
     * six are LinearLayout, so the compiler cannot tell the rows apart.
     */
    @NonNull
    public final LinearLayout fontSizeLargeRow;

    @NonNull
    public final LinearLayout fontMonoRow;

    /**
     * colorsSubTitle comes before colorsTitle, and the font size and font pairs use the same
     * subtitle-before-title order. A caller that lists the title first would swap every pair
     * without a compile error.
     */
    @NonNull
    public final TextView colorsSubTitle;

    @NonNull
    public final TextView colorsTitle;

    /**
     * customStreamCard is the only stored CardView field.
     */
    @NonNull
    public final CardView customStreamCard;

    @NonNull
    public final TextView customStreamTitle;

    @NonNull
    public final LinearLayout digitalClock;

    @NonNull
    public final TextView digitalClockIcon;

    /**
     * digitalClockRb to favoriteAlignmentRightHorizontal are seven consecutive RadioButton
     * parameters after digitalClockIcon. A shift by one inside the run still compiles.
     */
    @NonNull
    public final RadioButton digitalClockRb;

    /**
     * The six alignment buttons alternate between a plain and a Horizontal variant, in the
     * alphabetical order Center, Left, Right. So favoriteAlignmentCenter is the 33rd parameter and
     * favoriteAlignmentCenterHorizontal the 34th.
     */
    @NonNull
    public final RadioButton favoriteAlignmentCenter;

    @NonNull
    public final RadioButton favoriteAlignmentCenterHorizontal;

    @NonNull
    public final RadioButton favoriteAlignmentLeft;

    @NonNull
    public final RadioButton favoriteAlignmentLeftHorizontal;

    @NonNull
    public final RadioButton favoriteAlignmentRight;

    @NonNull
    public final RadioButton favoriteAlignmentRightHorizontal;

    @NonNull
    public final TextView favoriteAlignmentTitle;

    @NonNull
    public final Button findOnlineButton;

    /**
     * fontDefault to fontSizeSmall follow findOnlineButton as a consecutive run.
     * noClockRb is separate and comes after noClockIcon.
     */
    @NonNull
    public final RadioButton fontDefault;

    /**
     * The font radio buttons run fontDefault, fontMono, fontSans, fontSerif, but the matching
     * icons run fontSansIcon, fontSerifIcon, fontMonoIcon. fontDefault has no icon or row field,
     * so code that pairs buttons with icons must map them by name, not by index.
     */
    @NonNull
    public final RadioButton fontMono;

    @NonNull
    public final RadioButton fontSans;

    @NonNull
    public final RadioButton fontSerif;

    /**
     * The size buttons run Large, Normal, Small, but the size icons run Small, Normal, Large, and
     * the size rows are split, with Large early and Small and Normal late. Matching them by
     * position would pair fontSizeLarge with fontSizeSmallIcon.
     */
    @NonNull
    public final RadioButton fontSizeLarge;

    @NonNull
    public final RadioButton fontSizeNormal;

    @NonNull
    public final RadioButton fontSizeSmall;

    @NonNull
    public final TextView fontSizeSubTitle;

    @NonNull
    public final TextView fontSizeTitle;

    @NonNull
    public final TextView fontSubTitle;

    @NonNull
    public final TextView fontTitle;

    /**
     * fontTitleRow, a LinearLayout, separates fontLockIcon from the eight ImageView parameters
     * fontSansIcon through fontSizeExtraIconTwo. A one-slot shift across it fails to compile,
     * while a shift inside that run does not.
     */
    @NonNull
    public final ImageView fontLockIcon;

    @NonNull
    public final LinearLayout fontTitleRow;

    @NonNull
    public final ImageView fontSansIcon;

    @NonNull
    public final ImageView fontSerifIcon;

    @NonNull
    public final ImageView fontMonoIcon;

    @NonNull
    public final ImageView fontSizeSmallIcon;

    @NonNull
    public final ImageView fontSizeNormalIcon;

    @NonNull
    public final ImageView fontSizeLargeIcon;

    /**
     * fontSizeExtraIconOne and fontSizeExtraIconTwo close the icon run as parameters 60 and 61 and
     * have no matching RadioButton or row field.
     */
    @NonNull
    public final ImageView fontSizeExtraIconOne;

    @NonNull
    public final ImageView fontSizeExtraIconTwo;

    @NonNull
    public final LinearLayout fontSansRow;

    @NonNull
    public final LinearLayout fontSerifRow;

    @NonNull
    public final Button legalButton;

    @NonNull
    public final View divider8;

    @NonNull
    public final EditText nameField;

    @NonNull
    public final LinearLayout noClock;

    @NonNull
    public final TextView noClockIcon;

    /**
     * noClockRb is the 69th parameter, right after noClockIcon and right before fontSizeSmallRow,
     * so the clock and font size groups interleave here.
     */
    @NonNull
    public final RadioButton noClockRb;

    @NonNull
    public final LinearLayout fontSizeSmallRow;

    @NonNull
    public final LinearLayout fontSizeNormalRow;

    /**
     * settingAutoPlay sits apart from the others. Between settingDarkWidgets and
     * settingFavoriteNumbers the constructor also takes settingExtra, which is not stored.
     */
    @NonNull
    public final SettingsItem settingAutoPlay;

    /**
     * settingClockTitle is a TextView placed among the SettingsItem fields. The RadioGroup before
     * it and the SettingsItem after it differ in type, so a shift across it fails to compile.
     */
    @NonNull
    public final TextView settingClockTitle;

    /**
     * settingColoredWidgets, settingDarkWidgets, settingExtra and settingFavoriteNumbers form one
     * run of four SettingsItem parameters, 76 to 79. settingFullScreen, settingHideNavigation,
     * settingSeven and settingEight form another, 85 to 88. A shift inside either run still
     * compiles.
     */
    @NonNull
    public final SettingsItem settingColoredWidgets;

    @NonNull
    public final SettingsItem settingDarkWidgets;

    @NonNull
    public final SettingsItem settingFavoriteNumbers;

    @NonNull
    public final SettingsItem settingFullScreen;

    @NonNull
    public final SettingsItem settingHideNavigation;

    @NonNull
    public final SettingsItem settingSeven;

    @NonNull
    public final SettingsItem settingEight;

    /**
     * settingsScrollView is the only ScrollView field, at parameter 89. It is followed by five
     * ImageView parameters, shareIcon through spareIconTwo, which can be swapped among themselves
     * without a compile error.
     */
    @NonNull
    public final ScrollView settingsScrollView;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final ImageView statsIcon;

    @NonNull
    public final ImageView supporterIcon;

    @NonNull
    public final ImageView spareIconOne;

    @NonNull
    public final ImageView spareIconTwo;

    /**
     * colorTheme2 to colorTheme23 are twenty-two SettingsItemColor parameters in one unbroken run.
     * A caller passing them positionally must keep exactly this order, since any shift compiles.
     */
    @NonNull
    public final SettingsItemColor colorTheme2;

    /**
     * Because the numbering starts at 2, colorThemeN is parameter 93 plus N, counted from 1. For
     * example, colorTheme10 is the 103rd argument and colorTheme23 the 116th.
     */
    @NonNull
    public final SettingsItemColor colorTheme3;

    @NonNull
    public final SettingsItemColor colorTheme4;

    @NonNull
    public final SettingsItemColor colorTheme5;

    @NonNull
    public final SettingsItemColor colorTheme6;

    @NonNull
    public final SettingsItemColor colorTheme7;

    @NonNull
    public final SettingsItemColor colorTheme8;

    @NonNull
    public final SettingsItemColor colorTheme9;

    @NonNull
    public final SettingsItemColor colorTheme10;

    @NonNull
    public final SettingsItemColor colorTheme11;

    @NonNull
    public final SettingsItemColor colorTheme12;

    @NonNull
    public final SettingsItemColor colorTheme13;

    @NonNull
    public final SettingsItemColor colorTheme14;

    @NonNull
    public final SettingsItemColor colorTheme15;

    @NonNull
    public final SettingsItemColor colorTheme16;

    @NonNull
    public final SettingsItemColor colorTheme17;

    @NonNull
    public final SettingsItemColor colorTheme18;

    @NonNull
    public final SettingsItemColor colorTheme19;

    @NonNull
    public final SettingsItemColor colorTheme20;

    @NonNull
    public final SettingsItemColor colorTheme21;

    @NonNull
    public final SettingsItemColor colorTheme22;

    @NonNull
    public final SettingsItemColor colorTheme23;

    /**
     * unlockButton and versionName are the last two parameters. They follow legalLayout, which
     * is not stored.
     */
    @NonNull
    public final Button unlockButton;

    @NonNull
    public final TextView versionName;

    /**
     * Several parameters are accepted but not stored: appIcon, favoriteAlignmentPortraitTitle,
     * colorsCard, colorsBlock, headerRow, customStreamLayout, settingBlockOne, settingGroupOne,
     * settingExtra, settingBlockTwo, settingGroup3 to settingGroup6 and legalLayout.
     * Many neighbours share a type, so a misplaced argument binds the wrong view without a compile
     * error. No null check is done here.
     */
    public SettingsScreenBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull Button addButton, @NonNull EditText addressField,
            @NonNull LinearLayout analogueClock, @NonNull ImageView analogueClockIcon, @NonNull RadioButton analogueClockRb,
            @NonNull ImageView appIcon,
            @NonNull SettingsItemColor colorThemeDefaultLight,
            @NonNull SettingsItemColor colorThemeDefaultDark, @NonNull View divider1,
            @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
            @NonNull View divider5, @NonNull View divider6, @NonNull View divider7,
            @NonNull LinearLayout settingsContent, @NonNull ProgressBar progressIndicator,
            @NonNull TextView favoriteAlignmentPortraitTitle, @NonNull LinearLayout fontSizeLargeRow,
            @NonNull LinearLayout fontMonoRow, @NonNull CardView colorsCard,
            @NonNull LinearLayout colorsBlock, @NonNull LinearLayout headerRow, @NonNull TextView colorsSubTitle, @NonNull TextView colorsTitle,
            @NonNull CardView customStreamCard, @NonNull ConstraintLayout customStreamLayout,
            @NonNull TextView customStreamTitle, @NonNull LinearLayout digitalClock,
            @NonNull TextView digitalClockIcon, @NonNull RadioButton digitalClockRb,
            @NonNull RadioButton favoriteAlignmentCenter, @NonNull RadioButton favoriteAlignmentCenterHorizontal,
            @NonNull RadioButton favoriteAlignmentLeft, @NonNull RadioButton favoriteAlignmentLeftHorizontal,
            @NonNull RadioButton favoriteAlignmentRight, @NonNull RadioButton favoriteAlignmentRightHorizontal,
            @NonNull TextView favoriteAlignmentTitle, @NonNull Button findOnlineButton,
            @NonNull RadioButton fontDefault, @NonNull RadioButton fontMono,
            @NonNull RadioButton fontSans, @NonNull RadioButton fontSerif,
            @NonNull RadioButton fontSizeLarge, @NonNull RadioButton fontSizeNormal,
            @NonNull RadioButton fontSizeSmall, @NonNull TextView fontSizeSubTitle,
            @NonNull TextView fontSizeTitle, @NonNull TextView fontSubTitle,
            @NonNull TextView fontTitle, @NonNull ImageView fontLockIcon,
            @NonNull LinearLayout fontTitleRow, @NonNull ImageView fontSansIcon,
            @NonNull ImageView fontSerifIcon, @NonNull ImageView fontMonoIcon, @NonNull ImageView fontSizeSmallIcon,
            @NonNull ImageView fontSizeNormalIcon, @NonNull ImageView fontSizeLargeIcon, @NonNull ImageView fontSizeExtraIconOne,
            @NonNull ImageView fontSizeExtraIconTwo, @NonNull LinearLayout fontSansRow,
            @NonNull LinearLayout fontSerifRow, @NonNull Button legalButton,
            @NonNull View divider8, @NonNull EditText nameField,
            @NonNull LinearLayout noClock, @NonNull TextView noClockIcon,
            @NonNull RadioButton noClockRb, @NonNull LinearLayout fontSizeSmallRow,
            @NonNull LinearLayout fontSizeNormalRow, @NonNull SettingsItem settingAutoPlay,
            @NonNull LinearLayout settingBlockOne, @NonNull RadioGroup settingGroupOne, @NonNull TextView settingClockTitle,
            @NonNull SettingsItem settingColoredWidgets, @NonNull SettingsItem settingDarkWidgets,
            @NonNull SettingsItem settingExtra, @NonNull SettingsItem settingFavoriteNumbers,
            @NonNull LinearLayout settingBlockTwo, @NonNull RadioGroup settingGroup3, @NonNull RadioGroup settingGroup4, @NonNull RadioGroup settingGroup5, @NonNull RadioGroup settingGroup6,
            @NonNull SettingsItem settingFullScreen, @NonNull SettingsItem settingHideNavigation,
            @NonNull SettingsItem settingSeven, @NonNull SettingsItem settingEight,
            @NonNull ScrollView settingsScrollView, @NonNull ImageView shareIcon,
            @NonNull ImageView statsIcon, @NonNull ImageView supporterIcon,
            @NonNull ImageView spareIconOne, @NonNull ImageView spareIconTwo,
            @NonNull SettingsItemColor colorTheme2, @NonNull SettingsItemColor colorTheme3,
            @NonNull SettingsItemColor colorTheme4, @NonNull SettingsItemColor colorTheme5,
            @NonNull SettingsItemColor colorTheme6, @NonNull SettingsItemColor colorTheme7,
            @NonNull SettingsItemColor colorTheme8, @NonNull SettingsItemColor colorTheme9,
            @NonNull SettingsItemColor colorTheme10, @NonNull SettingsItemColor colorTheme11,
            @NonNull SettingsItemColor colorTheme12, @NonNull SettingsItemColor colorTheme13,
            @NonNull SettingsItemColor colorTheme14, @NonNull SettingsItemColor colorTheme15,
            @NonNull SettingsItemColor colorTheme16, @NonNull SettingsItemColor colorTheme17,
            @NonNull SettingsItemColor colorTheme18, @NonNull SettingsItemColor colorTheme19,
            @NonNull SettingsItemColor colorTheme20, @NonNull SettingsItemColor colorTheme21,
            @NonNull SettingsItemColor colorTheme22, @NonNull SettingsItemColor colorTheme23,
            @NonNull ConstraintLayout legalLayout, @NonNull Button unlockButton, @NonNull TextView versionName) {
        // Assignments follow the field declaration order, which is the parameter order with the
        // fifteen unstored arguments left out, so each line can be checked one to one against the
        // field list.
        this.rootLayout = rootLayout;
        this.addButton = addButton;
        this.addressField = addressField;
        this.analogueClock = analogueClock;
        this.analogueClockIcon = analogueClockIcon;
        this.analogueClockRb = analogueClockRb;
        // Parameter 7, appIcon, is skipped, so the eighth argument lands in
        // colorThemeDefaultLight.
        this.colorThemeDefaultLight = colorThemeDefaultLight;
        this.colorThemeDefaultDark = colorThemeDefaultDark;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
        this.settingsContent = settingsContent;
        this.progressIndicator = progressIndicator;
        this.fontSizeLargeRow = fontSizeLargeRow;
        this.fontMonoRow = fontMonoRow;
        // Arguments 22 to 24 are skipped before colorsSubTitle, which takes the 25th.
        this.colorsSubTitle = colorsSubTitle;
        this.colorsTitle = colorsTitle;
        this.customStreamCard = customStreamCard;
        this.customStreamTitle = customStreamTitle;
        this.digitalClock = digitalClock;
        this.digitalClockIcon = digitalClockIcon;
        this.digitalClockRb = digitalClockRb;
        this.favoriteAlignmentCenter = favoriteAlignmentCenter;
        this.favoriteAlignmentCenterHorizontal = favoriteAlignmentCenterHorizontal;
        this.favoriteAlignmentLeft = favoriteAlignmentLeft;
        this.favoriteAlignmentLeftHorizontal = favoriteAlignmentLeftHorizontal;
        this.favoriteAlignmentRight = favoriteAlignmentRight;
        this.favoriteAlignmentRightHorizontal = favoriteAlignmentRightHorizontal;
        this.favoriteAlignmentTitle = favoriteAlignmentTitle;
        this.findOnlineButton = findOnlineButton;
        this.fontDefault = fontDefault;
        this.fontMono = fontMono;
        this.fontSans = fontSans;
        this.fontSerif = fontSerif;
        this.fontSizeLarge = fontSizeLarge;
        this.fontSizeNormal = fontSizeNormal;
        this.fontSizeSmall = fontSizeSmall;
        this.fontSizeSubTitle = fontSizeSubTitle;
        this.fontSizeTitle = fontSizeTitle;
        this.fontSubTitle = fontSubTitle;
        this.fontTitle = fontTitle;
        this.fontLockIcon = fontLockIcon;
        this.fontTitleRow = fontTitleRow;
        this.fontSansIcon = fontSansIcon;
        this.fontSerifIcon = fontSerifIcon;
        this.fontMonoIcon = fontMonoIcon;
        this.fontSizeSmallIcon = fontSizeSmallIcon;
        this.fontSizeNormalIcon = fontSizeNormalIcon;
        this.fontSizeLargeIcon = fontSizeLargeIcon;
        this.fontSizeExtraIconOne = fontSizeExtraIconOne;
        this.fontSizeExtraIconTwo = fontSizeExtraIconTwo;
        this.fontSansRow = fontSansRow;
        this.fontSerifRow = fontSerifRow;
        this.legalButton = legalButton;
        this.divider8 = divider8;
        this.nameField = nameField;
        this.noClock = noClock;
        this.noClockIcon = noClockIcon;
        this.noClockRb = noClockRb;
        this.fontSizeSmallRow = fontSizeSmallRow;
        this.fontSizeNormalRow = fontSizeNormalRow;
        // settingAutoPlay takes the 72nd argument; the next two are skipped, so settingClockTitle
        // takes the 75th.
        this.settingAutoPlay = settingAutoPlay;
        this.settingClockTitle = settingClockTitle;
        this.settingColoredWidgets = settingColoredWidgets;
        this.settingDarkWidgets = settingDarkWidgets;
        // This takes the parameter settingFavoriteNumbers, which comes right after settingExtra.
        // Swapping those two arguments at a call site still compiles but binds the other item.
        this.settingFavoriteNumbers = settingFavoriteNumbers;
        // Arguments 80 to 84 are skipped, so settingFullScreen takes the 85th.
        this.settingFullScreen = settingFullScreen;
        this.settingHideNavigation = settingHideNavigation;
        this.settingSeven = settingSeven;
        this.settingEight = settingEight;
        this.settingsScrollView = settingsScrollView;
        this.shareIcon = shareIcon;
        this.statsIcon = statsIcon;
        this.supporterIcon = supporterIcon;
        this.spareIconOne = spareIconOne;
        this.spareIconTwo = spareIconTwo;
        // From here the twenty-two colorTheme assignments take arguments 95 to 116 in order.
        this.colorTheme2 = colorTheme2;
        this.colorTheme3 = colorTheme3;
        this.colorTheme4 = colorTheme4;
        this.colorTheme5 = colorTheme5;
        this.colorTheme6 = colorTheme6;
        this.colorTheme7 = colorTheme7;
        this.colorTheme8 = colorTheme8;
        this.colorTheme9 = colorTheme9;
        this.colorTheme10 = colorTheme10;
        this.colorTheme11 = colorTheme11;
        this.colorTheme12 = colorTheme12;
        this.colorTheme13 = colorTheme13;
        this.colorTheme14 = colorTheme14;
        this.colorTheme15 = colorTheme15;
        this.colorTheme16 = colorTheme16;
        this.colorTheme17 = colorTheme17;
        this.colorTheme18 = colorTheme18;
        this.colorTheme19 = colorTheme19;
        this.colorTheme20 = colorTheme20;
        this.colorTheme21 = colorTheme21;
        this.colorTheme22 = colorTheme22;
        this.colorTheme23 = colorTheme23;
        // The 117th argument is skipped, so unlockButton and versionName take the 118th and 119th.
        this.unlockButton = unlockButton;
        this.versionName = versionName;
    }
}
