/*
 * Recolors the station list screen from stored preferences. Title and subtitle are forced to
 * white; the search field, clear button and every TextView in the three letter rows take the text
 * color; the filter and done buttons take the accent color. It changes nothing when the theme flag
 * is null or when getContext returns null. Children of the letter rows that are not TextViews are
 * left alone.
 */
package stationlist;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;

import app.util.PrefsUtil;
import de.brabera.radi_oh.databinding.FragmentStationListBinding;
import androidx.core.view.ViewGroupKt;
import kotlin.jvm.internal.Intrinsics;

// Runnable that reads theme colors from PrefsUtil and updates all filter dialog text colors
public final class ThemeColorRunnable implements Runnable {
    public final StationListFragment fragment;

    public ThemeColorRunnable(StationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Only whether the flag is null matters here. Its dark or light value is never read,
        // because both colors come straight from PrefsUtil.
        Boolean isDark = PrefsUtil.isDarkTheme(fragment);
        if (isDark != null) {
            FragmentStationListBinding binding = fragment.getBinding();
            // The context is fetched once per color, and both fetches must be non-null before any
            // color is applied.
            Context context = fragment.getContext();
            if (context != null) {
                int textColor = PrefsUtil.getTextColor(context);
                Context context1 = fragment.getContext();
                if (context1 != null) {
                    // Read before any view is touched, so either every color below is set or none
                    // is.
                    int accent = PrefsUtil.getAccentColor(context1);
                    // The title and subtitle stay white whatever the theme.
                    binding.resultTextView.setTextColor(Color.WHITE);
                    binding.requestText.setTextColor(Color.WHITE);
                    binding.searchField.setTextColor(textColor);
                    // Filter and done buttons take the accent color, while the clear button uses
                    // the plain text color.
                    binding.filterButton.setTextColor(accent);
                    binding.clearFilterButton.setTextColor(textColor);
                    binding.doneButton.setTextColor(accent);
                    LinearLayout letterContainer1 = binding.letterRow1;
                    Intrinsics.checkNotNullExpressionValue(letterContainer1, "letterContainer1");
                    // Walks the row's children with the KTX children sequence. Only TextView
                    // children are recolored, and an empty row changes nothing.
                    Iterator<View> iterator = ViewGroupKt.getChildren(letterContainer1).iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        View view = iterator.next();
                        if (view instanceof TextView) {
                            ((TextView) view).setTextColor(textColor);
                        }
                    }
                    // The second letter row gets the same treatment as the first.
                    LinearLayout letterContainer2 = binding.letterRow2;
                    Intrinsics.checkNotNullExpressionValue(letterContainer2, "letterContainer2");
                    Iterator<View> iterator1 = ViewGroupKt.getChildren(letterContainer2).iterator();
                    while (true) {
                        if (!iterator1.hasNext()) {
                            break;
                        }
                        View view = iterator1.next();
                        if (view instanceof TextView) {
                            ((TextView) view).setTextColor(textColor);
                        }
                    }
                    LinearLayout letterContainer3 = binding.letterRow3;
                    Intrinsics.checkNotNullExpressionValue(letterContainer3, "letterContainer3");
                    Iterator<View> iterator2 = ViewGroupKt.getChildren(letterContainer3).iterator();
                    while (true) {
                        if (!iterator2.hasNext()) {
                            // The last row's loop returns instead of breaking, which ends the
                            // method once all three rows are done.
                            return;
                        }
                        View view = iterator2.next();
                        if (view instanceof TextView) {
                            ((TextView) view).setTextColor(textColor);
                        }
                    }
                }
            }
        }
    }
}
