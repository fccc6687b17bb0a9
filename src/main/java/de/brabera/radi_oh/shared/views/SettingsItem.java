/*
 * Builds one settings row: a title, an optional subtitle and either a switch or a checkbox. The
 * constructor inflates the row, checks each required child, then reads styled attributes. Index 1
 * gives the title, index 0 the subtitle and index 2 the control type, which picks the visible
 * control. bind then stores the preference name and callback and sets the visible control from the
 * saved boolean. getSettingState reads back the same control, because both methods pick it from
 * type.
 */
package de.brabera.radi_oh.shared.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.brabera.radi_oh.R;

import app.radio.core.Styleable;
import de.brabera.radi_oh.viewbinding.ToggleRowBinding;
import app.ui.core.ControlType;
import app.ui.core.FontStyle;
import app.ui.core.TextSize;
import app.ui.views.ViewExtensionsKt;
import app.ui.widgets.SettingsOptionClickListener;
import app.util.PrefsUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsItem extends ConstraintLayout {
    /**
     * Used as both the default style attribute and the default style resource when reading
     * attributes.
     */
    public static final int INITIAL_TYPE = 0;
    public final ToggleRowBinding binding;
    /**
     * Starts as SWITCH before the attributes are read. setSwitchOrCheckbox and getSettingState
     * both branch on it.
     */
    public ControlType type;
    /**
     * Null until bind is called.
     */
    public String prefsName;
    public Function0<Unit> onToggle;
    
    public SettingsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        Intrinsics.checkNotNullParameter(context, "context");
        
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        
        View view = LayoutInflater.from(context).inflate(R.layout.view_settings_item, this, false);
        addView(view);
        // missingId moves ahead of each lookup, in the order checkbox, switch, subtitle, switch
        // container, title, so the exception names the first child not found.
        int missingId = R.id.settingsCheckbox;
        CheckBox checkBoxView = (CheckBox) view.findViewById(R.id.settingsCheckbox);
        if (checkBoxView != null) {
            missingId = R.id.settingsSwitch;
            SwitchCompat switchView = (SwitchCompat) view.findViewById(R.id.settingsSwitch);
            if (switchView != null) {
                missingId = R.id.subTitle;
                TextView subTitleView = (TextView) view.findViewById(R.id.subTitle);
                if (subTitleView != null) {
                    missingId = R.id.switchContainer;
                    LinearLayout switchContainerView = (LinearLayout) view.findViewById(R.id.switchContainer);
                    if (switchContainerView != null) {
                        missingId = R.id.title;
                        TextView titleView = (TextView) view.findViewById(R.id.title);
                        if (titleView != null) {
                            ToggleRowBinding rowBinding = new ToggleRowBinding((ConstraintLayout) view, checkBoxView, switchView, subTitleView, switchContainerView, titleView);
                            Intrinsics.checkNotNullExpressionValue(rowBinding, "inflate(LayoutInflater.from(context), this, true)");
                            binding = rowBinding;
                            type = ControlType.SWITCH;
                        
                            // The try/finally recycles the TypedArray even if styling a child
                            // throws.
                            TypedArray styledAttributes = context
                                .getTheme()
                                .obtainStyledAttributes(attrs, Styleable.SettingsItem, INITIAL_TYPE, INITIAL_TYPE);
                            
                            try {
                                // One theme color is later applied to both title and subtitle.
                                final int textColor = PrefsUtil.getThemeColor(context);
                                PrefsUtil.getBackgroundColor(context);
                                // title gets the larger bold style and attribute 1.
                                // subTitle gets the smaller italic style and attribute 0.
                                TextView title = binding.title;
                                Intrinsics.checkNotNullExpressionValue(title, "layout.title");
                                ViewExtensionsKt.applyTextAppearance(title, TextSize.HEAD_6, FontStyle.BOLD, 20, null, 8);
                                TextView subTitle = binding.subTitle;
                                Intrinsics.checkNotNullExpressionValue(subTitle, "layout.subTitle");
                                ViewExtensionsKt.applyTextAppearance(subTitle, TextSize.SUB_1, FontStyle.ITALIC, 16, null, 8);
                                binding.title.setText(styledAttributes.getString(1));
                                binding.subTitle.setText(styledAttributes.getString(0));
                                binding.title.setTextColor(textColor);
                                binding.subTitle.setTextColor(textColor);
                                // subTitle is hidden when attribute 0 is missing or empty, so an
                                // unset attribute leaves no blank line.
                                CharSequence text = binding.subTitle.getText();
                                if (text == null || text.length() == 0) {
                                    TextView subTitle2 = binding.subTitle;
                                    Intrinsics.checkNotNullExpressionValue(subTitle2, "layout.subTitle");
                                    ViewExtensionsKt.gone(subTitle2);
                                } else {
                                    TextView subTitle3 = binding.subTitle;
                                    Intrinsics.checkNotNullExpressionValue(subTitle3, "layout.subTitle");
                                    ViewExtensionsKt.visible(subTitle3);
                                }
                                // The int at index 2 defaults to 0 when unset. For example, 0
                                // gives SWITCH, 1 gives CHECK_BOX, and 2 or any other value gives
                                // SLIDER.
                                final int styledValue = styledAttributes.getInt(2, 0);
                                this.type = styledValue == 0 ? ControlType.SWITCH : styledValue == 1 ? ControlType.CHECK_BOX : ControlType.SLIDER;
                                // SLIDER matches no case here, so both controls keep the
                                // visibility they were inflated with.
                                switch(type) {
                                    case SWITCH:
                                        SwitchCompat settingsSwitch = binding.settingsSwitch;
                                        Intrinsics.checkNotNullExpressionValue(settingsSwitch, "layout.settingsSwitch");
                                        ViewExtensionsKt.visible(settingsSwitch);
                                        CheckBox settingsCheckBox = binding.settingsCheckbox;
                                        Intrinsics.checkNotNullExpressionValue(settingsCheckBox, "layout.settingsCheckbox");
                                        ViewExtensionsKt.gone(settingsCheckBox);
                                        break;
                                    case CHECK_BOX:
                                        SwitchCompat settingsSwitch2 = binding.settingsSwitch;
                                        Intrinsics.checkNotNullExpressionValue(settingsSwitch2, "layout.settingsSwitch");
                                        ViewExtensionsKt.gone(settingsSwitch2);
                                        CheckBox settingsCheckBox2 = binding.settingsCheckbox;
                                        Intrinsics.checkNotNullExpressionValue(settingsCheckBox2, "layout.settingsCheckbox");
                                        ViewExtensionsKt.visible(settingsCheckBox2);
                                }
                                // Both controls get the click listener, so switch and checkbox rows save.
                                binding.settingsSwitch.setOnClickListener(new SettingsOptionClickListener(this, context));
                                binding.settingsCheckbox.setOnClickListener(new SettingsOptionClickListener(this, context));
                            } finally {
                                styledAttributes.recycle();
                            }
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    /**
     * Any type other than SWITCH, SLIDER included, writes to the checkbox.
     */
    private void setSwitchOrCheckbox(boolean value) {
        switch (type) {
            case SWITCH:
                binding.settingsSwitch.setChecked(value);
                break;
            default:
                binding.settingsCheckbox.setChecked(value);
                break;
        }
    }
    
    /**
     * Branches the same way as setSwitchOrCheckbox, so the state is read from the control that
     * bind set.
     */
    public final boolean getSettingState() {
        switch (type) {
            case SWITCH:
                return binding.settingsSwitch.isChecked();
            default:
                return binding.settingsCheckbox.isChecked();
        }
    }
    
    /**
     * Must run after construction, once the type is final. It stores the name and callback, then
     * loads the saved value with defValue as the fallback.
     */
    public final void bind(String prefsName, boolean defValue, Function0<Unit> onClick) {
        Intrinsics.checkNotNullParameter(prefsName, "prefsName");
        this.prefsName = prefsName;
        this.onToggle = onClick;
        final Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        final Object preference = PrefsUtil.getPref(context, prefsName, defValue);
        // A saved value that is not a Boolean counts as unchecked. For example, an int stored
        // under prefsName leaves the control off.
        final Boolean checked = preference instanceof Boolean ? (Boolean) preference : null;
        setSwitchOrCheckbox(checked == null ? false : checked);
    }
    
    /**
     * Both controls are enabled or disabled together, whichever one is visible.
     */
    public final void setSwitchEnabled(boolean enabled) {
        binding.settingsSwitch.setEnabled(enabled);
        binding.settingsCheckbox.setEnabled(enabled);
    }
}
