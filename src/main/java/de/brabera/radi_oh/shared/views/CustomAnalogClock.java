/*
 * Inflates the clock layout into this view, looks up each required child, and builds a binding
 * from them, failing with the id of the first child not found. After construction, setColor tints
 * the dial and both hands with one filter, and setGravity places the clock inside its outer
 * container. The last measured size is held in lastClockSize, read and written only through the
 * getter and setter pair.
 */
package de.brabera.radi_oh.shared.views;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.brabera.radi_oh.R;

import app.radio.core.Styleable;
import de.brabera.radi_oh.viewbinding.ClockLayoutBinding;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import kotlinx.coroutines.CoroutineScope;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Analog clock view whose dial and hands can be tinted with a single color.
 */
public final class CustomAnalogClock extends ConstraintLayout {
    /**
     * Passed as both the default style attribute and the default style resource, so no default
     * style feeds the attributes.
     */
    public static final int INITIAL_VALUE = 0;
    public boolean isTicking;
    public CoroutineScope scope;
    /**
     * -1 means no size has been stored yet; the constructor resets it to -1 as well.
     */
    public float lastClockSize = -1.0F;
    public final ClockLayoutBinding binding;
    public Float scaleFactor;
    public Calendar calendar;

    public CustomAnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // Inflated with attachToRoot false and then added by hand, so view is the layout's own
        // root rather than this container.
        View view = LayoutInflater.from(context).inflate(
            R.layout.view_analogue_clock,
            this,
            false
        );
        addView(view);
        // missingId is moved ahead of each lookup, in the order dial, hour, inner container,
        // minute. If a lookup returns null, the exception at the end names exactly that child.
        int missingId = R.id.clockDial;
        ImageView clockDial = (ImageView) view.findViewById(R.id.clockDial);
        if (clockDial != null) {
            missingId = R.id.clockHour;
            ImageView clockHour = (ImageView) view.findViewById(R.id.clockHour);
            if (clockHour != null) {
                missingId = R.id.clockInnerContainer;
                ConstraintLayout clockInnerContainer = (ConstraintLayout) view.findViewById(R.id.clockInnerContainer);
                if (clockInnerContainer != null) {
                    missingId = R.id.clockMinute;
                    ImageView clockMinute = (ImageView) view.findViewById(R.id.clockMinute);
                    if (clockMinute != null) {
                        // The root view is passed twice: as root and as its own container
                        LinearLayout rootLayout = (LinearLayout) view;
                        ClockLayoutBinding clockBinding = new ClockLayoutBinding(rootLayout, clockDial, clockHour, clockInnerContainer, clockMinute, rootLayout);
                        Intrinsics.checkNotNullExpressionValue(clockBinding, "inflate(LayoutInflater.from(context), this, true)");
                        binding = clockBinding;
                        scaleFactor = null;
                        lastClockSize = -1.0F;

                        // The styled attributes are obtained and recycled at once without reading
                        // any value, so XML attributes have no effect on this view.
                        context
                            .getTheme()
                            .obtainStyledAttributes(
                                attrs,
                                Styleable.CustomAnalogClock,
                                INITIAL_VALUE,
                                INITIAL_VALUE
                            )
                            .recycle();

                        // The calendar is taken once, at construction, and holds that moment until
                        // something replaces it.
                        Calendar now = Calendar.getInstance();
                        Intrinsics.checkNotNullExpressionValue(now, "getInstance()");
                        calendar = now;
                        return;
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    //region Tools
    public final void setColor(int color) {
        ClockLayoutBinding clockBinding = binding;
        if (clockBinding != null) {
            // SRC_IN keeps each image's alpha shape and replaces its colors with the given one.
            // One filter object is shared by the dial and both hands, so all three get the same
            // shade.
            ColorFilter colorFilter =
                BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(
                        color,
                        BlendModeCompat.SRC_IN
                    );
            clockBinding.clockDial.setColorFilter(colorFilter);
            clockBinding.clockHour.setColorFilter(colorFilter);
            clockBinding.clockMinute.setColorFilter(colorFilter);
        }
    }

    public final void setGravity(int gravity) {
        // Gravity is applied to the clock's outer container, which places the inner one.
        binding.clockContainer.setGravity(gravity);
    }
    //endregion

    public final float getLastParentSize() {
        return lastClockSize;
    }

    /**
     * Only stores the value; nothing in this view relayouts or redraws because of it.
     */
    public final void setLastParentSize(float size) {
        lastClockSize = size;
    }
}
