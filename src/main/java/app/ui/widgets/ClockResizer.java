/*
 * Rotates the hour and minute hands of a CustomAnalogClock to fixed angles, then resizes the dial
 * and both hands to fit their container. It reads the current measured sizes of the container,
 * dial and hands. When any of them is zero, only the rotation is applied. The target size comes
 * from the container's smaller side. The scale factor is target size divided by dial height, and
 * it is stored on the clock together with lastClockSize. Each of the three views then gets its
 * measured width and height multiplied by that factor.
 */
package app.ui.widgets;

import android.view.ViewGroup;

import de.brabera.radi_oh.shared.views.CustomAnalogClock;

import de.brabera.radi_oh.viewbinding.ClockLayoutBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ClockResizer implements Runnable {
    public final CustomAnalogClock clock;
    public final float hourAngle;
    public final float minuteAngle;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(clock, "clock");
        // The rotation happens first and unconditionally, so the hands turn even when every
        // resizing check below fails.
        clock.binding.clockHour.setRotation(hourAngle);
        clock.binding.clockMinute.setRotation(minuteAngle);
        int parentWidth = clock.binding.clockContainer.getWidth();
        int parentHeight = clock.binding.clockContainer.getHeight();
        int clockHeight = clock.binding.clockDial.getHeight();
        int firstHandWidth = clock.binding.clockHour.getWidth();
        int firstHandHeight = clock.binding.clockHour.getHeight();
        int secondHandWidth = clock.binding.clockMinute.getWidth();
        int secondHandHeight = clock.binding.clockMinute.getHeight();
        // A zero dimension means that view has no measured size yet; any zero skips resizing
        // entirely.
        if (parentWidth != 0 && parentHeight != 0 && clockHeight != 0 && firstHandWidth != 0
                && firstHandHeight != 0 && secondHandWidth != 0 && secondHandHeight != 0) {
            // Uses the smaller container side, e.g. 800 wide by 500 high gives 500.
            float available = (parentHeight < parentWidth ? parentHeight : parentWidth) * 1.0F;
            if (available > 10.0F) {
                // large containers are capped at 600 and used in full, smaller ones at 80 %
                float scale = 0.8F;
                if (available > 650.0F) {
                    available = 600.0F;
                    scale = 1.0F;
                }
                // Examples: 500 available gives 500 × 0.8 = 400; 900 available becomes 600 × 1.0 =
                // 600.
                float targetSize = available * scale;
                // Comparing with lastClockSize means a later run with the same target leaves the
                // layout params alone instead of multiplying already scaled sizes again.
                if (clockHeight > 0 && clock.lastClockSize != targetSize) {
                    clock.lastClockSize = targetSize;
                    float clockFaceHeight = clockHeight;
                    // Example: target 400 and dial height 200 give factor 2.0, so an hour hand
                    // measured 20 × 100 becomes 40 × 200.
                    clock.scaleFactor = targetSize / clockFaceHeight;
                    Float factor = clock.scaleFactor;
                    // The factor was just assigned, so the 1.0 fallback does not apply here. The
                    // int cast truncates, e.g. 199.9 becomes 199.
                    int faceSize = (int) (clockFaceHeight * (factor == null ? 1.0F : factor.floatValue()));
                    factor = clock.scaleFactor;
                    int firstWidth = (int) (firstHandWidth * (factor == null ? 1.0F : factor.floatValue()));
                    factor = clock.scaleFactor;
                    int firstHeight = (int) (firstHandHeight * (factor == null ? 1.0F : factor.floatValue()));
                    factor = clock.scaleFactor;
                    int secondWidth = (int) (secondHandWidth * (factor == null ? 1.0F : factor.floatValue()));
                    factor = clock.scaleFactor;
                    int secondHeight = (int) (secondHandHeight * (factor == null ? 1.0F : factor.floatValue()));
                    ClockLayoutBinding binding = clock.binding;
                    ViewGroup.LayoutParams faceParams = binding.clockDial.getLayoutParams();
                    // The dial is made square, using its measured height as the base for both
                    // sides.
                    faceParams.width = faceSize;
                    faceParams.height = faceSize;
                    binding.clockDial.setLayoutParams(faceParams);
                    ViewGroup.LayoutParams firstHandParams = binding.clockHour.getLayoutParams();
                    firstHandParams.width = firstWidth;
                    firstHandParams.height = firstHeight;
                    binding.clockHour.setLayoutParams(firstHandParams);
                    ViewGroup.LayoutParams secondHandParams = binding.clockMinute.getLayoutParams();
                    secondHandParams.width = secondWidth;
                    secondHandParams.height = secondHeight;
                    binding.clockMinute.setLayoutParams(secondHandParams);
                }
            }
        }
    }

    public ClockResizer(CustomAnalogClock clock, float hourAngle, float minuteAngle) {
        this.clock = clock;
        this.hourAngle = hourAngle;
        this.minuteAngle = minuteAngle;
    }
}
