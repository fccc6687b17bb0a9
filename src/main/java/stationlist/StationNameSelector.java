/*
 * Shared Kotlin function object that maps a station to its name. The arity of 1 given to Lambda
 * matches the single argument of invoke.
 */
package stationlist;

import de.brabera.radi_oh.api.models.RadioStation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Selects the name of a station
public final class StationNameSelector extends Lambda<String> implements Function1<RadioStation, String> {
    public static final StationNameSelector INSTANCE = new StationNameSelector();

    public StationNameSelector() {
        super(1);
    }

    @Override
    public String invoke(RadioStation station) {
        Intrinsics.checkNotNullParameter(station, "station");
        return station.getName();
    }
}
