/*
 * Immutable value for one row of the country list: a non-null country code plus a flag telling
 * whether it is the first entry under its starting letter. Equality, hashing and toString all
 * cover both fields, so the same code with different flags counts as two distinct values.
 */
package stationlist;

import kotlin.jvm.internal.Intrinsics;

// Data class to represent a country in the country selection list
public final class CountryModel {
    public final String countryCode;
    public final boolean isFirstOfStartingLetter;

    public CountryModel(String countryCode, boolean isFirstOfStartingLetter) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        this.countryCode = countryCode;
        this.isFirstOfStartingLetter = isFirstOfStartingLetter;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CountryModel)) return false;
        CountryModel model = (CountryModel) other;
        return Intrinsics.areEqual(this.countryCode, model.countryCode) && this.isFirstOfStartingLetter == model.isFirstOfStartingLetter;
    }

    @Override
    public int hashCode() {
        // Example: code "DE" with the flag set hashes to "DE".hashCode() * 31 + 1. With the flag
        // unset it hashes to "DE".hashCode() * 31 + 0.
        int result = this.countryCode.hashCode() * 31;
        return result + (this.isFirstOfStartingLetter ? 1 : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("CountryModel(countryCode=").append(this.countryCode).append(", isFirstOfStartingLetter=").append(this.isFirstOfStartingLetter).append(')').toString();
    }
}
