/*
 * Shows the service's stream metadata in the fragment's stationMetaData view. Null or empty
 * metadata hides the view. Any other value is parsed as HTML and shown, and it is dimmed when it
 * equals the current station name. Nothing happens unless isFragmentAlive returns non-null.
 */
package app.favorites.ui;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import de.brabera.radi_oh.shared.services.PlayerForegroundService;
import app.ui.views.ViewExtensionsKt;
import app.util.PrefsUtil;
import kotlin.jvm.internal.Intrinsics;

public final class StationMetaDataObserver implements Observer {
    public final FavoritePlayerFragment fragment;

    public StationMetaDataObserver(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        String metaData = (String) value;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Boolean alive = PrefsUtil.isFragmentAlive(fragment);
        if (alive != null) {
            boolean isEmpty = false;
            if (metaData == null || metaData.length() == 0) {
                isEmpty = true;
            }
            // On this path the old text and alpha stay on the hidden view until the next non-empty
            // metadata replaces them.
            if (isEmpty) {
                TextView textView = fragment.getBinding().stationMetaData;
                Intrinsics.checkNotNullExpressionValue(textView, "_binding.stationMetaData");
                ViewExtensionsKt.invisible(textView);
                return;
            }
            // API 24 and later use the two-argument fromHtml with legacy mode; older releases have
            // only the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment.getBinding().stationMetaData.setText(Html.fromHtml(metaData, Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment.getBinding().stationMetaData.setText(Html.fromHtml(metaData));
            }
            TextView textView = fragment.getBinding().stationMetaData;
            Intrinsics.checkNotNullExpressionValue(textView, "_binding.stationMetaData");
            ViewExtensionsKt.visible(textView);
            Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("HTML_DIRTY_METADATA: ", metaData), "msg");
            String cleanMessage = Intrinsics.stringPlus("HTML_CLEAN_METADATA: ", fragment.getBinding().stationMetaData.getText());
            Intrinsics.checkNotNullParameter(cleanMessage, "msg");
            PlayerForegroundService playerService = fragment.playerService;
            // Stays null when the service or its name LiveData is missing; non-empty metadata
            // never equals null, so the view is then shown at full opacity.
            String stationName = null;
            if (playerService != null) {
                LiveData stationNameLive = playerService.stationNameLive;
                if (stationNameLive != null) {
                    stationName = (String) stationNameLive.getValue();
                }
            }
            // Metadata that only repeats the station name is shown dimmed
            if (Intrinsics.areEqual(metaData, stationName)) {
                fragment.getBinding().stationMetaData.setAlpha(0.7f);
            } else {
                fragment.getBinding().stationMetaData.setAlpha(1.0f);
            }
        }
    }
}
