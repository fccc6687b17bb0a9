/*
 * Mediator source callback for the favorites LiveData. It ignores the new favorites value and
 * re-marks the repository's current stations, because markFavorites reads allFavorites itself.
 */
package app.player.background;

import androidx.lifecycle.Observer;

import de.brabera.radi_oh.api.models.RadioStation;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks the current stations again when the
 * favorites change.
 */
public final class FavoritesObserver implements Observer
{
    public final StationRepository repository;

    public FavoritesObserver(StationRepository repository) {
        super();
        this.repository = repository;
    }

    @Override
    public final void onChanged(Object value) {
        // Copying into a fresh list hands the mediator a new list instance each time; if no
        // stations are loaded yet, nothing is published.
        List<RadioStation> marked = new ArrayList<>();
        List<RadioStation> stations = repository.allStations.getValue();
        if (stations != null) {
            repository.markFavorites(stations);
            marked.addAll(stations);
            repository.mediator.setValue(marked);
        }
    }
}
