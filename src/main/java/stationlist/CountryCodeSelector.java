/*
 * Shared Kotlin function object that maps a station to its country code through a single invoke.
 */
package stationlist;

import de.brabera.radi_oh.api.models.RadioStation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Selects the country code of a station
public final class CountryCodeSelector extends Lambda<String> implements Function1<RadioStation, String> {
    public static final CountryCodeSelector INSTANCE = new CountryCodeSelector();

    public CountryCodeSelector() {
        // Arity 1 tells the Lambda base that invoke takes exactly one argument, matching
        // Function1.
        super(1);
    }

    @Override
    public String invoke(RadioStation station) {
        Intrinsics.checkNotNullParameter(station, "station");
        return station.getCountryCode();
    }
}
