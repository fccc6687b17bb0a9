package app.favorites.ui;

import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.api.models.RadioStation;

/**
 * Holds the fragment and the station details as final fields. The constructor stores each argument
 * exactly as given, without checking it.
 */
public final class StationRequest implements e.b.i.q0.a {
    public final FavoritePlayerFragment fragment;
    public final String title;
    public final long id;
    public final Favorite favorite;
    public final int position;
    public final String label;
    public final boolean enabled;
    public final RadioStation station;
    public final String text;
    public final String detail;

    public StationRequest(FavoritePlayerFragment fragment, String title, long id, Favorite favorite, int position, String label, boolean enabled, RadioStation station, String text, String detail) {
        this.fragment = fragment;
        this.title = title;
        this.id = id;
        this.favorite = favorite;
        this.position = position;
        this.label = label;
        this.enabled = enabled;
        this.station = station;
        this.text = text;
        this.detail = detail;
    }
}
