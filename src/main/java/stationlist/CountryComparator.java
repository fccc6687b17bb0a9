package stationlist;

import app.util.PrefsUtil;
import de.brabera.radi_oh.api.models.RadioStation;

import java.util.Comparator;

// Comparator that sorts RadioStation list by country code
public final class CountryComparator<T> implements Comparator {
    @Override
    public final int compare(Object object, Object object2) {
        // Orders stations by country code alone. Stations with the same code compare as equal.
        return PrefsUtil.compareValues(((RadioStation) object).getCountryCode(), ((RadioStation) object2).getCountryCode());
    }
}
