/*
 * Builds a row of three texts (index, title and stats) in code. The constructor inflates the
 * layout, adds its root as a child, and looks up the three text views. It wraps them in a
 * ThreeTextBinding, then sets their text, appearance and a single color taken from the stored
 * primary color. If any of the three views is missing, it throws with that view's resource name
 * instead of returning a partly built row.
 */
package app.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.brabera.radi_oh.R;

import app.ui.core.FontStyle;
import app.ui.core.TextSize;
import app.ui.views.ViewExtensionsKt;
import de.brabera.radi_oh.viewbinding.ThreeTextBinding;

import app.util.PrefsUtil;

import kotlin.jvm.internal.Intrinsics;

public final class StatsView extends ConstraintLayout {
    public final ThreeTextBinding binding;

    /**
     * -1 is opaque white as an ARGB int; the constructor replaces it with the primary color before
     * any text is colored.
     */
    public int textColor = -1;

    public StatsView(Context context, String index, String title, String stats) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(index, "index");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(stats, "stats");
        // Inflating with this as parent but not attached keeps the layout's own params; addView
        // then attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_stats_layout, this, false);
        addView(view);
        // missingId moves forward with each lookup that succeeds, so the exception names the first
        // view not found. For example, if statsIndex is found but statsStationName is not, the
        // message names statsStationName.
        int missingId = R.id.statsIndex;
        AppCompatTextView indexText = (AppCompatTextView) view.findViewById(R.id.statsIndex);
        if (indexText != null) {
            // The inflated root is assumed to be a ConstraintLayout, and it is passed twice to the
            // binding.
            ConstraintLayout root = (ConstraintLayout) view;
            missingId = R.id.statsStationName;
            AppCompatTextView nameText = (AppCompatTextView) view.findViewById(R.id.statsStationName);
            if (nameText != null) {
                missingId = R.id.statsStationStats;
                AppCompatTextView statsText = (AppCompatTextView) view.findViewById(R.id.statsStationStats);
                if (statsText != null) {
                    ThreeTextBinding viewBinding = new ThreeTextBinding(root, indexText, root, nameText, statsText);

                    this.binding = viewBinding;
                    this.textColor = PrefsUtil.getPrimaryColor(context);
                    this.binding.statsIndex.setText(index);
                    this.binding.statsStationName.setText(title);
                    this.binding.statsStationStats.setText(stats);
                    AppCompatTextView indexView = this.binding.statsIndex;
                    TextSize textSize = TextSize.SUB_1;
                    FontStyle fontStyle = FontStyle.BOLD;
                    // The index and title are bold and the stats text is normal weight, all at
                    // size SUB_1.
                    ViewExtensionsKt.applyTextAppearance(indexView, textSize, fontStyle, 16, null);
                    AppCompatTextView nameView = this.binding.statsStationName;
                    ViewExtensionsKt.applyTextAppearance(nameView, textSize, fontStyle, 16, null);

                    AppCompatTextView statsTextView = this.binding.statsStationStats;
                    ViewExtensionsKt.applyTextAppearance(statsTextView, textSize, FontStyle.NORMAL, 16, null);
                    this.binding.statsIndex.setTextColor(this.textColor);
                    this.binding.statsStationName.setTextColor(this.textColor);
                    this.binding.statsStationStats.setTextColor(this.textColor);
                    // This return is the only way out without the exception below.
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
