/*
 * Exposes three generated attribute arrays as public constants; the private constructor prevents
 * instances, so the class holds only these references.
 */
package app.radio.core;

import de.brabera.radi_oh.R;

/**
 * The custom views' attribute sets, as aapt generates them in R.styleable.
 */
public final class Styleable {
    public static final int[] CustomAnalogClock = R.styleable.CustomAnalogClock;
    public static final int[] SettingsItem = R.styleable.SettingsItem;
    public static final int[] SettingsItemColor = R.styleable.SettingsItemColor;

    private Styleable() {
    }
}
