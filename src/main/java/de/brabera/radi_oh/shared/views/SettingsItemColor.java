/*
 * Builds one color-choice row: a colored button with an icon that marks it as chosen, locked or
 * neither. The constructor inflates the row and checks its two children. bind records this item's
 * id, compares it with the id saved under prefsName, and styles the button. The icon shows a check
 * when the ids match, a lock when the feature is missing and the id is above 5, and is otherwise
 * hidden. The button's click listener gets the feature flag, the selection state, the preference
 * name and the locked-click callback.
 */
package de.brabera.radi_oh.shared.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.brabera.radi_oh.R;

import app.radio.core.Styleable;
import de.brabera.radi_oh.viewbinding.ImageButtonRowBinding;
import app.ui.core.FontStyle;
import app.ui.core.TextSize;
import app.ui.views.ViewExtensionsKt;
import app.ui.widgets.ColorOptionClickListener;
import app.util.PrefsUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsItemColor extends ConstraintLayout {
    /**
     * Used as both default style values when the unused attributes are obtained.
     */
    public static final int DEFAULT_ID = 0;
    public final ImageButtonRowBinding binding;
    /**
     * The id of the color this item stands for.
     */
    public int selectedId = -1;
    /**
     * Set only by bind; null until then.
     */
    public Function0<Unit> onSelected;
    public int textColor;
    public int backgroundColor;
    
    public SettingsItemColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        Intrinsics.checkNotNullParameter(context, "context");
        
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        
        View view = LayoutInflater.from(context).inflate(R.layout.view_settings_item_color, this, false);
        addView(view);
        int missingId = R.id.checkedOrLockedIcon;
        ImageView checkedOrLockedIcon = (ImageView) view.findViewById(R.id.checkedOrLockedIcon);
        if (checkedOrLockedIcon != null) {
            missingId = R.id.colorButton;
            Button colorButton = (Button) view.findViewById(R.id.colorButton);
            if (colorButton != null) {
                ImageButtonRowBinding rowBinding = new ImageButtonRowBinding((ConstraintLayout) view, checkedOrLockedIcon, colorButton);
                Intrinsics.checkNotNullExpressionValue(rowBinding, "inflate(LayoutInflater.from(context), this, true)");
                binding = rowBinding;
            
                context
                    .getTheme()
                    .obtainStyledAttributes(
                        attrs,
                        Styleable.SettingsItemColor,
                        DEFAULT_ID,
                        DEFAULT_ID)
                    .recycle();
                // -1 is a placeholder until bind supplies the real text and button colors.
                textColor = -1;
            
                backgroundColor = -1;
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    public final void bind(int id, String prefsName, Function0<Unit> onSelected, int textColor, int buttonColor, boolean hasFeature, Function0<Unit> onLockedClick) {
        Intrinsics.checkNotNullParameter(prefsName, "prefsName");
        
        this.selectedId = id;
        this.onSelected = onSelected;
        
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        
        // The saved id defaults to 0, and a non-Integer value also counts as 0. For example, with
        // nothing saved, the item with id 0 shows as selected; with 3 saved, only id 3 does.
        Object savedPref = PrefsUtil.getPref(context, prefsName, 0);
        Integer savedId = savedPref instanceof Integer ? (Integer) savedPref : null;
        
        boolean selected = (savedId == null ? 0 : savedId) == this.selectedId;
        this.textColor = textColor;
        this.backgroundColor = buttonColor;
        
        Button button = binding.colorButton;
        Intrinsics.checkNotNullExpressionValue(button, "_layout.colorButton");
        ViewExtensionsKt.applyTextAppearance(button, TextSize.HEAD_6, FontStyle.BOLD, 18, null, 8);
        binding.colorButton.setTextColor(this.textColor);
        binding.colorButton.setBackgroundColor(this.backgroundColor);
        Integer resId = null;
        // Selection is checked first, so a chosen color shows the check even when the feature is
        // missing.
        if (selected) {
            resId = R.drawable.ic_stat_check_circle;
        } else if (!hasFeature) {
            // Without the feature, only ids above 5 get the lock icon; ids 0 to 5 hide the icon.
            Integer id2 = selectedId;
            if (id2 > 5) resId = R.drawable.ic_stat_locked;
            else ViewExtensionsKt.invisible(binding.checkedOrLockedIcon);
        } else {
            // With the feature and not selected, the icon is made invisible rather than gone, so
            // it still holds its space in the row.
            ImageView iconImage = binding.checkedOrLockedIcon;
            Intrinsics.checkNotNullExpressionValue(iconImage, "_layout.checkedOrLockedIcon");
            ViewExtensionsKt.invisible(iconImage);
        }
        // Only the branches that chose an icon make it visible again, which undoes an invisible
        // state left by an earlier bind.
        if (resId != null) {
            ImageView iconImage = binding.checkedOrLockedIcon;
            iconImage.setImageResource(resId.intValue());
            ImageView iconImage2 = binding.checkedOrLockedIcon;
            Intrinsics.checkNotNullExpressionValue(iconImage2, "_layout.checkedOrLockedIcon");
            ViewExtensionsKt.visible(iconImage2);
        }
        // The old filter is cleared, then the icon is tinted with the button's background color.
        binding.checkedOrLockedIcon.clearColorFilter();
        binding.checkedOrLockedIcon.setColorFilter(this.backgroundColor, PorterDuff.Mode.SRC_IN);
        // selected is passed as computed during this call; it changes only when bind runs again.
        binding.colorButton.setOnClickListener(new ColorOptionClickListener(this, hasFeature, selected, prefsName, onLockedClick));
    }
}
