/*
 * Click handler that flips the favorite flag kept on a StationViewHolder, reports the station id
 * and new flag to a callback, and redraws the holder's icon.
 */
package stationlist;

import android.view.View;

import de.brabera.radi_oh.api.models.RadioStation;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * OnClickListener that toggles the favorite state of a station.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public FavoriteClickListener(StationViewHolder owner, Function2 onFavoriteClick, RadioStation station) {
        this.owner = owner;
        this.onFavoriteClick = onFavoriteClick;
        this.station = station;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(onFavoriteClick, "onFavoriteClick");
        Intrinsics.checkNotNullParameter(station, "station");
        // Flipping first means the callback and the icon both see the new value: a false flag
        // becomes true, and onFavoriteClick receives (id, true).
        owner.isFavorite = !owner.isFavorite;
        onFavoriteClick.invoke(station.getId(), owner.isFavorite);
        owner.updateFavoriteIcon(owner.isFavorite);
    }

    public final StationViewHolder owner;
    public final Function2 onFavoriteClick;
    public final RadioStation station;
}
