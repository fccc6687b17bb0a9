/*
 * Orders stations by country code alone, using PrefsUtil.compareValues, so stations sharing a code
 * compare as equal.
 */
package stationlist;

import app.util.PrefsUtil;
import de.brabera.radi_oh.api.models.RadioStation;

import java.util.Comparator;

// Comparator that sorts RadioStation list by country code
public final class CountryComparator implements Comparator<RadioStation> {
    @Override
    public final int compare(RadioStation station, RadioStation station2) {
        return PrefsUtil.compareValues(station.getCountryCode(), station2.getCountryCode());
    }
}
