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
 * Holds final references to the settings screen's views. Each field is assigned exactly once in
 * the constructor and never reassigned, and nothing here creates or inflates a view.
 */
public final class SettingsScreenBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final EditText addressField;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final ImageView iconImage;

    /**
     * This binding stores no RadioGroup, so code using it can reach individual radio buttons but
     * not any group around them.
     */
    @NonNull
    public final RadioButton radioDefault;

    /**
     * These two color items are separate from the colorOne to colorTwentyTwo run. They come much
     * earlier in the constructor, right after imageView.
     */
    @NonNull
    public final SettingsItemColor colorItemPrimary;

    @NonNull
    public final SettingsItemColor colorItemSecondary;

    /**
     * separatorOne to separatorSeven arrive as one consecutive run of View parameters.
     * separatorEight is separate and comes later, between actionButtonThree and inputField.
     */
    @NonNull
    public final View separatorOne;

    @NonNull
    public final View separatorTwo;

    @NonNull
    public final View separatorThree;

    @NonNull
    public final View separatorFour;

    @NonNull
    public final View separatorFive;

    @NonNull
    public final View separatorSix;

    @NonNull
    public final View separatorSeven;

    @NonNull
    public final LinearLayout sectionPrimary;

    @NonNull
    public final ProgressBar progressIndicator;

    @NonNull
    public final LinearLayout sectionSecondary;

    @NonNull
    public final LinearLayout sectionTertiary;

    @NonNull
    public final TextView headingPrimary;

    @NonNull
    public final TextView headingSecondary;

    @NonNull
    public final CardView cardPrimary;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final LinearLayout optionsLayout;

    @NonNull
    public final TextView optionLabel;

    /**
     * radioOptionOne to radioOptionSeven are seven consecutive RadioButton parameters after
     * optionLabel. A shift by one inside the run still compiles.
     */
    @NonNull
    public final RadioButton radioOptionOne;

    @NonNull
    public final RadioButton radioOptionTwo;

    @NonNull
    public final RadioButton radioOptionThree;

    @NonNull
    public final RadioButton radioOptionFour;

    @NonNull
    public final RadioButton radioOptionFive;

    @NonNull
    public final RadioButton radioOptionSix;

    @NonNull
    public final RadioButton radioOptionSeven;

    @NonNull
    public final TextView captionTwo;

    @NonNull
    public final Button actionButtonTwo;

    /**
     * radioChoiceOne to radioChoiceSeven follow actionButtonTwo as a consecutive run.
     * radioChoiceEight is separate and comes after valueText.
     */
    @NonNull
    public final RadioButton radioChoiceOne;

    @NonNull
    public final RadioButton radioChoiceTwo;

    @NonNull
    public final RadioButton radioChoiceThree;

    @NonNull
    public final RadioButton radioChoiceFour;

    @NonNull
    public final RadioButton radioChoiceFive;

    @NonNull
    public final RadioButton radioChoiceSix;

    @NonNull
    public final RadioButton radioChoiceSeven;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final LinearLayout sectionQuaternary;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconFour;

    @NonNull
    public final ImageView iconFive;

    @NonNull
    public final ImageView iconSix;

    @NonNull
    public final ImageView iconSeven;

    @NonNull
    public final ImageView iconEight;

    @NonNull
    public final ImageView iconNine;

    @NonNull
    public final ImageView iconTen;

    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final Button actionButtonThree;

    @NonNull
    public final View separatorEight;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final LinearLayout rowThree;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final RadioButton radioOptionZero;

    @NonNull
    public final LinearLayout rowFour;

    @NonNull
    public final LinearLayout rowFive;

    /**
     * settingOne sits apart from the others. Between settingThree and settingFour the constructor
     * also takes settingExtra, which is not stored.
     */
    @NonNull
    public final SettingsItem settingOne;

    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final SettingsItem settingTwo;

    @NonNull
    public final SettingsItem settingThree;

    @NonNull
    public final SettingsItem settingFour;

    @NonNull
    public final SettingsItem settingFive;

    @NonNull
    public final SettingsItem settingSix;

    @NonNull
    public final SettingsItem settingSeven;

    @NonNull
    public final SettingsItem settingEight;

    @NonNull
    public final ScrollView scrollContainer;

    @NonNull
    public final ImageView iconEleven;

    @NonNull
    public final ImageView iconTwelve;

    @NonNull
    public final ImageView iconThirteen;

    @NonNull
    public final ImageView iconFourteen;

    @NonNull
    public final ImageView iconFifteen;

    /**
     * colorOne to colorTwentyTwo are twenty-two SettingsItemColor parameters in one unbroken run.
     * A caller passing them positionally must keep exactly this order, since any shift compiles.
     */
    @NonNull
    public final SettingsItemColor colorOne;

    @NonNull
    public final SettingsItemColor colorTwo;

    @NonNull
    public final SettingsItemColor colorThree;

    @NonNull
    public final SettingsItemColor colorFour;

    @NonNull
    public final SettingsItemColor colorFive;

    @NonNull
    public final SettingsItemColor colorSix;

    @NonNull
    public final SettingsItemColor colorSeven;

    @NonNull
    public final SettingsItemColor colorEight;

    @NonNull
    public final SettingsItemColor colorNine;

    @NonNull
    public final SettingsItemColor colorTen;

    @NonNull
    public final SettingsItemColor colorEleven;

    @NonNull
    public final SettingsItemColor colorTwelve;

    @NonNull
    public final SettingsItemColor colorThirteen;

    @NonNull
    public final SettingsItemColor colorFourteen;

    @NonNull
    public final SettingsItemColor colorFifteen;

    @NonNull
    public final SettingsItemColor colorSixteen;

    @NonNull
    public final SettingsItemColor colorSeventeen;

    @NonNull
    public final SettingsItemColor colorEighteen;

    @NonNull
    public final SettingsItemColor colorNineteen;

    @NonNull
    public final SettingsItemColor colorTwenty;

    @NonNull
    public final SettingsItemColor colorTwentyOne;

    @NonNull
    public final SettingsItemColor colorTwentyTwo;

    /**
     * submitButton and footerText are the last two parameters. They follow captionLayoutTwo, which
     * is not stored.
     */
    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView footerText;

    /**
     * Several parameters are accepted but not stored: imageView, captionOne, cardOne,
     * alternateBlockOne, alternateBlockTwo, captionLayoutOne, alternateBlockThree, radioGroupAlt1,
     * settingExtra, alternateBlockFive, radioGroupAlt3 to radioGroupAlt6 and captionLayoutTwo.
     * Many neighbours share a type, so a misplaced argument binds the wrong view without a compile
     * error. No null check is done here.
     */
    public SettingsScreenBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull Button actionButton, @NonNull EditText editText,
            @NonNull LinearLayout container, @NonNull ImageView iconImage, @NonNull RadioButton radioDefault,
            @NonNull ImageView imageView,
            @NonNull SettingsItemColor colorItemPrimary,
            @NonNull SettingsItemColor colorItemSecondary, @NonNull View separatorOne,
            @NonNull View separatorTwo, @NonNull View separatorThree, @NonNull View separatorFour,
            @NonNull View separatorFive, @NonNull View separatorSix, @NonNull View separatorSeven,
            @NonNull LinearLayout sectionPrimary, @NonNull ProgressBar progressIndicator,
            @NonNull TextView captionOne, @NonNull LinearLayout sectionSecondary,
            @NonNull LinearLayout sectionTertiary, @NonNull CardView cardOne,
            @NonNull LinearLayout alternateBlockOne, @NonNull LinearLayout alternateBlockTwo, @NonNull TextView headingPrimary, @NonNull TextView headingSecondary,
            @NonNull CardView cardTwo, @NonNull ConstraintLayout captionLayoutOne,
            @NonNull TextView captionText, @NonNull LinearLayout optionsLayout,
            @NonNull TextView optionLabel, @NonNull RadioButton radioOptionOne,
            @NonNull RadioButton radioOptionTwo, @NonNull RadioButton radioOptionThree,
            @NonNull RadioButton radioOptionFour, @NonNull RadioButton radioOptionFive,
            @NonNull RadioButton radioOptionSix, @NonNull RadioButton radioOptionSeven,
            @NonNull TextView captionTwo, @NonNull Button actionButtonTwo,
            @NonNull RadioButton radioChoiceOne, @NonNull RadioButton radioChoiceTwo,
            @NonNull RadioButton radioChoiceThree, @NonNull RadioButton radioChoiceFour,
            @NonNull RadioButton radioChoiceFive, @NonNull RadioButton radioChoiceSix,
            @NonNull RadioButton radioChoiceSeven, @NonNull TextView labelOne,
            @NonNull TextView labelTwo, @NonNull TextView labelThree,
            @NonNull TextView labelFour, @NonNull ImageView iconTwo,
            @NonNull LinearLayout sectionQuaternary, @NonNull ImageView iconThree,
            @NonNull ImageView iconFour, @NonNull ImageView iconFive, @NonNull ImageView iconSix,
            @NonNull ImageView iconSeven, @NonNull ImageView iconEight, @NonNull ImageView iconNine,
            @NonNull ImageView iconTen, @NonNull LinearLayout rowOne,
            @NonNull LinearLayout rowTwo, @NonNull Button actionButtonThree,
            @NonNull View separatorEight, @NonNull EditText inputField,
            @NonNull LinearLayout rowThree, @NonNull TextView valueText,
            @NonNull RadioButton radioChoiceEight, @NonNull LinearLayout rowFour,
            @NonNull LinearLayout rowFive, @NonNull SettingsItem settingOne,
            @NonNull LinearLayout alternateBlockThree, @NonNull RadioGroup radioGroupAlt1, @NonNull TextView valueTwo,
            @NonNull SettingsItem settingTwo, @NonNull SettingsItem settingThree,
            @NonNull SettingsItem settingExtra, @NonNull SettingsItem settingFour,
            @NonNull LinearLayout alternateBlockFive, @NonNull RadioGroup radioGroupAlt3, @NonNull RadioGroup radioGroupAlt4, @NonNull RadioGroup radioGroupAlt5, @NonNull RadioGroup radioGroupAlt6,
            @NonNull SettingsItem settingFive, @NonNull SettingsItem settingSix,
            @NonNull SettingsItem settingSeven, @NonNull SettingsItem settingEight,
            @NonNull ScrollView scrollContainer, @NonNull ImageView iconEleven,
            @NonNull ImageView iconTwelve, @NonNull ImageView iconThirteen,
            @NonNull ImageView iconFourteen, @NonNull ImageView iconFifteen,
            @NonNull SettingsItemColor colorOne, @NonNull SettingsItemColor colorTwo,
            @NonNull SettingsItemColor colorThree, @NonNull SettingsItemColor colorFour,
            @NonNull SettingsItemColor colorFive, @NonNull SettingsItemColor colorSix,
            @NonNull SettingsItemColor colorSeven, @NonNull SettingsItemColor colorEight,
            @NonNull SettingsItemColor colorNine, @NonNull SettingsItemColor colorTen,
            @NonNull SettingsItemColor colorEleven, @NonNull SettingsItemColor colorTwelve,
            @NonNull SettingsItemColor colorThirteen, @NonNull SettingsItemColor colorFourteen,
            @NonNull SettingsItemColor colorFifteen, @NonNull SettingsItemColor colorSixteen,
            @NonNull SettingsItemColor colorSeventeen, @NonNull SettingsItemColor colorEighteen,
            @NonNull SettingsItemColor colorNineteen, @NonNull SettingsItemColor colorTwenty,
            @NonNull SettingsItemColor colorTwentyOne, @NonNull SettingsItemColor colorTwentyTwo,
            @NonNull ConstraintLayout captionLayoutTwo, @NonNull Button submitButton, @NonNull TextView footerText) {
        // Every assignment takes the parameter of the same name, except containerLayout and
        // cardPrimary. Renaming a parameter without renaming its field needs care for those two.
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.addressField = editText;
        // The field is named containerLayout but is fed from the parameter named container.
        this.containerLayout = container;
        this.iconImage = iconImage;
        this.radioDefault = radioDefault;
        this.colorItemPrimary = colorItemPrimary;
        this.colorItemSecondary = colorItemSecondary;
        this.separatorOne = separatorOne;
        this.separatorTwo = separatorTwo;
        this.separatorThree = separatorThree;
        this.separatorFour = separatorFour;
        this.separatorFive = separatorFive;
        this.separatorSix = separatorSix;
        this.separatorSeven = separatorSeven;
        this.sectionPrimary = sectionPrimary;
        this.progressIndicator = progressIndicator;
        this.sectionSecondary = sectionSecondary;
        this.sectionTertiary = sectionTertiary;
        this.headingPrimary = headingPrimary;
        this.headingSecondary = headingSecondary;
        // cardPrimary takes cardTwo, not cardOne, and cardOne is not stored. Keep this pairing if
        // the card parameters are renamed or reordered.
        this.cardPrimary = cardTwo;
        this.captionText = captionText;
        this.optionsLayout = optionsLayout;
        this.optionLabel = optionLabel;
        this.radioOptionOne = radioOptionOne;
        this.radioOptionTwo = radioOptionTwo;
        this.radioOptionThree = radioOptionThree;
        this.radioOptionFour = radioOptionFour;
        this.radioOptionFive = radioOptionFive;
        this.radioOptionSix = radioOptionSix;
        this.radioOptionSeven = radioOptionSeven;
        this.captionTwo = captionTwo;
        this.actionButtonTwo = actionButtonTwo;
        this.radioChoiceOne = radioChoiceOne;
        this.radioChoiceTwo = radioChoiceTwo;
        this.radioChoiceThree = radioChoiceThree;
        this.radioChoiceFour = radioChoiceFour;
        this.radioChoiceFive = radioChoiceFive;
        this.radioChoiceSix = radioChoiceSix;
        this.radioChoiceSeven = radioChoiceSeven;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.iconTwo = iconTwo;
        this.sectionQuaternary = sectionQuaternary;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        this.iconNine = iconNine;
        this.iconTen = iconTen;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.actionButtonThree = actionButtonThree;
        this.separatorEight = separatorEight;
        this.inputField = inputField;
        this.rowThree = rowThree;
        this.valueText = valueText;
        this.radioOptionZero = radioChoiceEight;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.settingOne = settingOne;
        this.valueTwo = valueTwo;
        this.settingTwo = settingTwo;
        this.settingThree = settingThree;
        // This takes the parameter settingFour, which comes right after settingExtra. Swapping
        // those two arguments at a call site still compiles but binds the other item.
        this.settingFour = settingFour;
        this.settingFive = settingFive;
        this.settingSix = settingSix;
        this.settingSeven = settingSeven;
        this.settingEight = settingEight;
        this.scrollContainer = scrollContainer;
        this.iconEleven = iconEleven;
        this.iconTwelve = iconTwelve;
        this.iconThirteen = iconThirteen;
        this.iconFourteen = iconFourteen;
        this.iconFifteen = iconFifteen;
        this.colorOne = colorOne;
        this.colorTwo = colorTwo;
        this.colorThree = colorThree;
        this.colorFour = colorFour;
        this.colorFive = colorFive;
        this.colorSix = colorSix;
        this.colorSeven = colorSeven;
        this.colorEight = colorEight;
        this.colorNine = colorNine;
        this.colorTen = colorTen;
        this.colorEleven = colorEleven;
        this.colorTwelve = colorTwelve;
        this.colorThirteen = colorThirteen;
        this.colorFourteen = colorFourteen;
        this.colorFifteen = colorFifteen;
        this.colorSixteen = colorSixteen;
        this.colorSeventeen = colorSeventeen;
        this.colorEighteen = colorEighteen;
        this.colorNineteen = colorNineteen;
        this.colorTwenty = colorTwenty;
        this.colorTwentyOne = colorTwentyOne;
        this.colorTwentyTwo = colorTwentyTwo;
        this.submitButton = submitButton;
        this.footerText = footerText;
    }
}
