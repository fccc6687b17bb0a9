/*
 * Recolors the views of one favorite row when run, and skips everything when isFragmentAlive
 * returns null. It reads presetCardColor and presetTextColor from the fragment once per run into
 * locals, so every card and label in one pass gets the same value even if the fields change during
 * the run. The unlocked flag then picks, view by view, between that preset and a locked color.
 */
package app.favorites.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.DigitalClock;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.util.PrefsUtil;
import de.brabera.radi_oh.viewbinding.FavoriteRowBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies row colors: color for title, subtitle and clock; presetCardColor and presetTextColor for
 * cards and texts.
 */
public final class ThemeColorRunnable implements Runnable {
    public final FavoritePlayerFragment fragment;
    public final FavoriteRowBinding binding;
    /**
     * One color int applied unchanged; no preset or locked rule alters it.
     */
    public final int color;
    public final boolean unlocked;
    /**
     * Never applied to texts or to cardTop and cardSecond.
     */
    public final int fallbackColor;

    @Override // java.lang.Runnable
    public final void run() {
        int presetColor;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(binding, "binding");
        // This check comes before any view is touched, so when isFragmentAlive returns null not
        // even the two title texts change.
        Boolean isReady = PrefsUtil.isFragmentAlive(fragment);
        if (isReady == null) {
            return;
        }
        binding.stationName.setTextColor(color);
        binding.stationMetaData.setTextColor(color);
        // A null presetCardColor becomes -1 on every card that uses it.
        Integer cardColor = fragment.presetCardColor;
        // As a color int, -1 is 0xFFFFFFFF, opaque white, so an unset card preset shows white
        // cards.
        binding.cardTop.setCardBackgroundColor(cardColor == null ? -1 : cardColor.intValue());
        binding.cardSecond.setCardBackgroundColor(cardColor == null ? -1 : cardColor.intValue());
        // Cards three to eight follow presetCardColor only when unlocked and otherwise take
        // fallbackColor; the first two always use presetCardColor.
        CardView cardThird = binding.cardThird;
        // Example: with unlocked false and fallbackColor 0xFF888888, cardThird turns that gray
        // even when presetCardColor is set. With unlocked true and presetCardColor null, it gets
        // -1, white.
        if (unlocked) {
            presetColor = cardColor == null ? -1 : cardColor.intValue();
        } else {
            presetColor = fallbackColor;
        }
        // presetColor is scratch space for every card and label; each block overwrites it right
        // before its setter, so no value carries over between views.
        cardThird.setCardBackgroundColor(presetColor);
        CardView cardFourth = binding.cardFourth;
        if (unlocked) {
            presetColor = cardColor == null ? -1 : cardColor.intValue();
        } else {
            presetColor = fallbackColor;
        }
        cardFourth.setCardBackgroundColor(presetColor);
        CardView cardFifth = binding.cardFifth;
        if (unlocked) {
            presetColor = cardColor == null ? -1 : cardColor.intValue();
        } else {
            presetColor = fallbackColor;
        }
        cardFifth.setCardBackgroundColor(presetColor);
        CardView cardSixth = binding.cardSixth;
        if (unlocked) {
            presetColor = cardColor == null ? -1 : cardColor.intValue();
        } else {
            presetColor = fallbackColor;
        }
        cardSixth.setCardBackgroundColor(presetColor);
        CardView cardSeventh = binding.cardSeventh;
        if (unlocked) {
            presetColor = cardColor == null ? -1 : cardColor.intValue();
        } else {
            presetColor = fallbackColor;
        }
        cardSeventh.setCardBackgroundColor(presetColor);
        CardView cardEighth = binding.cardEighth;
        if (unlocked) {
            presetColor = cardColor == null ? -1 : cardColor.intValue();
        } else {
            presetColor = fallbackColor;
        }
        cardEighth.setCardBackgroundColor(presetColor);
        // Same rule for texts: timerTextView15 and timerTextView30 always use presetTextColor (-1
        // when null); the other six use it only when unlocked, otherwise the fixed Color.LTGRAY.
        Integer textColor = fragment.presetTextColor;
        binding.timerTextView15.setTextColor(textColor == null ? -1 : textColor.intValue());
        binding.timerTextView30.setTextColor(textColor == null ? -1 : textColor.intValue());
        TextView textThree = binding.timerTextView60;
        if (unlocked) {
            presetColor = textColor == null ? -1 : textColor.intValue();
        } else {
            // Locked labels use the constant Color.LTGRAY and not fallbackColor, so locked cards
            // and locked labels take their colors from different sources.
            presetColor = Color.LTGRAY;
        }
        textThree.setTextColor(presetColor);
        TextView textFour = binding.timerTextView120;
        if (unlocked) {
            presetColor = textColor == null ? -1 : textColor.intValue();
        } else {
            presetColor = Color.LTGRAY;
        }
        textFour.setTextColor(presetColor);
        TextView textFive = binding.timerTextView180;
        if (unlocked) {
            presetColor = textColor == null ? -1 : textColor.intValue();
        } else {
            presetColor = Color.LTGRAY;
        }
        textFive.setTextColor(presetColor);
        TextView textSix = binding.timerTextView240;
        if (unlocked) {
            presetColor = textColor == null ? -1 : textColor.intValue();
        } else {
            presetColor = Color.LTGRAY;
        }
        textSix.setTextColor(presetColor);
        TextView textSeven = binding.timerTextView300;
        if (unlocked) {
            presetColor = textColor == null ? -1 : textColor.intValue();
        } else {
            presetColor = Color.LTGRAY;
        }
        textSeven.setTextColor(presetColor);
        TextView textEight = binding.timerTextView360;
        if (unlocked) {
            presetColor = textColor == null ? -1 : textColor.intValue();
        } else {
            presetColor = Color.LTGRAY;
        }
        textEight.setTextColor(presetColor);
        Context context = fragment.getContext();
        // checkNotNull throws NullPointerException when getContext returns null, by which point
        // all cards and labels have already been recolored.
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, "context!!");
        // The clock gets color only when isLandscape accepts the context and the layout has a
        // digitalClock.
        if (PrefsUtil.isLandscape(context)) {
            DigitalClock digitalClock = binding.digitalClock;
            if (digitalClock != null) {
                // The clock takes the same fixed color as the titles, not presetTextColor.
                digitalClock.setTextColor(color);
            }
        }
    }

    /**
     * color, unlocked and fallbackColor are fixed here, while presetCardColor and presetTextColor
     * are read when run executes, so later changes to them are picked up.
     */
    public ThemeColorRunnable(FavoritePlayerFragment fragment, FavoriteRowBinding binding, int color, boolean unlocked, int fallbackColor) {
        this.fragment = fragment;
        this.binding = binding;
        this.color = color;
        this.unlocked = unlocked;
        this.fallbackColor = fallbackColor;
    }
}
