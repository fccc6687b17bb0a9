package app.favorites.ui;

import android.content.Context;
import android.widget.DigitalClock;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import de.brabera.radi_oh.viewbinding.FavoriteRowBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Applies row colors: color for title, subtitle and clock; presetCardColor and presetTextColor for
 * cards and texts.
 */
public final class ThemeColorRunnable implements Runnable {
    public final FavoritePlayerFragment fragment;
    public final FavoriteRowBinding binding;
    public final int color;
    public final boolean useDarkColors;
    public final int fallbackColor;

    @Override // java.lang.Runnable
    public final void run() {
        int i;
        FavoritePlayerFragment favoritePlayerFragment = this.fragment;
        FavoriteRowBinding favoriteRowBinding = this.binding;
        int color = this.color;
        boolean z = this.useDarkColors;
        int fallbackColor = this.fallbackColor;
        KProperty<Object>[] bindingPropertyArr = FavoritePlayerFragment.bindingProperties;
        Intrinsics.checkNotNullParameter(favoritePlayerFragment, "this$0");
        Intrinsics.checkNotNullParameter(favoriteRowBinding, "$this_apply");
        Boolean isReady = f.b.a.c.a.C(favoritePlayerFragment);
        // Only null stops the run; a false value is not checked.
        if (isReady == null) {
            return;
        }
        isReady.booleanValue();
        favoriteRowBinding.titleText.setTextColor(color);
        favoriteRowBinding.subtitleText.setTextColor(color);
        // A null presetCardColor becomes -1 on every card that uses it.
        Integer cardColor = favoritePlayerFragment.presetCardColor;
        favoriteRowBinding.cardTop.setCardBackgroundColor(cardColor == null ? -1 : cardColor.intValue());
        favoriteRowBinding.cardSecond.setCardBackgroundColor(cardColor == null ? -1 : cardColor.intValue());
        // Cards three to eight follow presetCardColor only with useDarkColors and otherwise take
        // fallbackColor; the first two always use presetCardColor.
        CardView cardView2 = favoriteRowBinding.cardThird;
        if (z) {
            i = cardColor == null ? -1 : cardColor.intValue();
        } else {
            i = fallbackColor;
        }
        cardView2.setCardBackgroundColor(i);
        CardView cardView3 = favoriteRowBinding.cardFourth;
        if (z) {
            i = cardColor == null ? -1 : cardColor.intValue();
        } else {
            i = fallbackColor;
        }
        cardView3.setCardBackgroundColor(i);
        CardView cardView4 = favoriteRowBinding.cardFifth;
        if (z) {
            i = cardColor == null ? -1 : cardColor.intValue();
        } else {
            i = fallbackColor;
        }
        cardView4.setCardBackgroundColor(i);
        CardView cardView5 = favoriteRowBinding.cardSixth;
        if (z) {
            i = cardColor == null ? -1 : cardColor.intValue();
        } else {
            i = fallbackColor;
        }
        cardView5.setCardBackgroundColor(i);
        CardView cardView6 = favoriteRowBinding.cardSeventh;
        if (z) {
            i = cardColor == null ? -1 : cardColor.intValue();
        } else {
            i = fallbackColor;
        }
        cardView6.setCardBackgroundColor(i);
        CardView cardView7 = favoriteRowBinding.cardEighth;
        if (z) {
            i = cardColor == null ? -1 : cardColor.intValue();
        } else {
            i = fallbackColor;
        }
        cardView7.setCardBackgroundColor(i);
        // Same rule for texts: textOne and textTwo always use presetTextColor (-1 when null); the
        // other six use it only with useDarkColors, otherwise the fixed -3355444.
        Integer textColor = favoritePlayerFragment.presetTextColor;
        favoriteRowBinding.textOne.setTextColor(textColor == null ? -1 : textColor.intValue());
        favoriteRowBinding.textTwo.setTextColor(textColor == null ? -1 : textColor.intValue());
        TextView textView3 = favoriteRowBinding.textThree;
        if (z) {
            i = textColor == null ? -1 : textColor.intValue();
        } else {
            i = -3355444;
        }
        textView3.setTextColor(i);
        TextView textView4 = favoriteRowBinding.textFour;
        if (z) {
            i = textColor == null ? -1 : textColor.intValue();
        } else {
            i = -3355444;
        }
        textView4.setTextColor(i);
        TextView textView5 = favoriteRowBinding.textFive;
        if (z) {
            i = textColor == null ? -1 : textColor.intValue();
        } else {
            i = -3355444;
        }
        textView5.setTextColor(i);
        TextView textView6 = favoriteRowBinding.textSix;
        if (z) {
            i = textColor == null ? -1 : textColor.intValue();
        } else {
            i = -3355444;
        }
        textView6.setTextColor(i);
        TextView textView7 = favoriteRowBinding.textSeven;
        if (z) {
            i = textColor == null ? -1 : textColor.intValue();
        } else {
            i = -3355444;
        }
        textView7.setTextColor(i);
        TextView textView8 = favoriteRowBinding.textEight;
        if (z) {
            i = textColor == null ? -1 : textColor.intValue();
        } else {
            i = -3355444;
        }
        textView8.setTextColor(i);
        Context context = favoritePlayerFragment.getContext();
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, "context!!");
        // The clock gets color only when v0 accepts the context and the layout has a clockView.
        if (f.b.a.c.a.v0(context)) {
            DigitalClock digitalClock = favoriteRowBinding.clockView;
            if (digitalClock != null) {
                digitalClock.setTextColor(color);
            }
        }
    }

    /**
     * color, useDarkColors and fallbackColor are fixed here, while presetCardColor and presetTextColor
     * are read when run executes, so later changes to them are picked up.
     */
    public ThemeColorRunnable(FavoritePlayerFragment favoritePlayerFragment, FavoriteRowBinding favoriteRowBinding, int color, boolean z, int fallbackColor) {
        this.fragment = favoritePlayerFragment;
        this.binding = favoriteRowBinding;
        this.color = color;
        this.useDarkColors = z;
        this.fallbackColor = fallbackColor;
    }
}
