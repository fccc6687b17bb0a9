/*
 * Builds, but does not show, a fixed find-stations dialog. It inflates the layout and binds every
 * required view into an ImageCardBinding. It then picks a light or dark background image from the
 * stored theme id and tints that image and all texts with the theme colour. Everything happens in
 * the constructor, and the resulting AlertDialog is stored in FindStationsDialogHolder.dialog for
 * other code to show, so each new instance replaces the held dialog. If the layout lacks any
 * expected view, the constructor throws before anything is stored.
 */
package app.feedback.rename;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.brabera.radi_oh.R;
import app.ui.core.FontStyle;
import app.ui.core.TextSize;
import app.ui.views.ViewExtensionsKt;
import app.util.PrefsUtil;
import de.brabera.radi_oh.viewbinding.ImageCardBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FindStationsDialog {
    /**
     * Gets its view and cancel flag in the constructor; create() is called once, at the end of the
     * constructor.
     */
    public final AlertDialog.Builder builder;

    /**
     * Drives inflation, resource lookups and every PrefsUtil read in the constructor.
     */
    public final Context context;
    /**
     * Assigned once every view lookup has succeeded; all styling below reaches the views only
     * through this binding.
     */
    public ImageCardBinding binding;

    /**
     * A null context is rejected at once by the Kotlin intrinsic, before any inflation.
     */
    public FindStationsDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "_mContext");
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
        // Inflated without a parent and not attached, so the root reaches the dialog only through
        // builder.setView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_feedback_find_stations, null, false);
        // missingId always names the view being looked up next. When a lookup returns null, the
        // nested ifs fall through to the throw at the end with this id. For example, if image2 is
        // absent, missingId is R.id.image2 and the exception names that resource.
        int missingId = R.id.buttonContainer;
        // Each later lookup runs only if the earlier ones succeeded, so the first missing view in
        // this chain is the one reported, even if several are absent.
        LinearLayout buttonContainer = (LinearLayout) view.findViewById(R.id.buttonContainer);
        if (buttonContainer != null) {
            missingId = R.id.dialogBackgroundImage;
            ImageView dialogBackgroundImage = (ImageView) view.findViewById(R.id.dialogBackgroundImage);
            if (dialogBackgroundImage != null) {
                missingId = R.id.dialogScrollView;
                ScrollView dialogScrollView = (ScrollView) view.findViewById(R.id.dialogScrollView);
                if (dialogScrollView != null) {
                    missingId = R.id.image1;
                    ImageView image1 = (ImageView) view.findViewById(R.id.image1);
                    if (image1 != null) {
                        missingId = R.id.image2;
                        ImageView image2 = (ImageView) view.findViewById(R.id.image2);
                        if (image2 != null) {
                            missingId = R.id.image3;
                            ImageView image3 = (ImageView) view.findViewById(R.id.image3);
                            if (image3 != null) {
                                missingId = R.id.imageCard1;
                                CardView imageCard1 = (CardView) view.findViewById(R.id.imageCard1);
                                if (imageCard1 != null) {
                                    missingId = R.id.imageCard2;
                                    CardView imageCard2 = (CardView) view.findViewById(R.id.imageCard2);
                                    if (imageCard2 != null) {
                                        missingId = R.id.imageCard3;
                                        CardView imageCard3 = (CardView) view.findViewById(R.id.imageCard3);
                                        if (imageCard3 != null) {
                                            missingId = R.id.messageTv1;
                                            AppCompatTextView messageTv1 = (AppCompatTextView) view.findViewById(R.id.messageTv1);
                                            if (messageTv1 != null) {
                                                missingId = R.id.messageTv2;
                                                AppCompatTextView messageTv2 = (AppCompatTextView) view.findViewById(R.id.messageTv2);
                                                if (messageTv2 != null) {
                                                    missingId = R.id.messageTv3;
                                                    AppCompatTextView messageTv3 = (AppCompatTextView) view.findViewById(R.id.messageTv3);
                                                    if (messageTv3 != null) {
                                                        missingId = R.id.positiveButton;
                                                        AppCompatTextView positiveButton = (AppCompatTextView) view.findViewById(R.id.positiveButton);
                                                        if (positiveButton != null) {
                                                            missingId = R.id.titleTv;
                                                            AppCompatTextView titleTv = (AppCompatTextView) view.findViewById(R.id.titleTv);
                                                            if (titleTv != null) {
                                                                // The root view is cast to ConstraintLayout, so the
                                                                // layout's top element must be one or this line
                                                                // throws ClassCastException.
                                                                this.binding = new ImageCardBinding((ConstraintLayout) view, buttonContainer, dialogBackgroundImage, dialogScrollView, image1, image2, image3, imageCard1, imageCard2, imageCard3, messageTv1, messageTv2, messageTv3, positiveButton, titleTv);
                                                                // Read with a default of 0. A stored value that is
                                                                // not an Integer also counts as 0, which leads to
                                                                // the light branch.
                                                                Object storedThemeId = PrefsUtil.getPref(context, "PREFS_COLOR_THEME_ID", 0);
                                                                int themeId = storedThemeId instanceof Integer ? (Integer) storedThemeId : 0;
                                                                // Used only for the overlay filter on the background
                                                                // image; text colours are fetched again further down
                                                                // from the same preference.
                                                                int themeColor = PrefsUtil.getThemeColor(context);
                                                                // even theme ids use the light surface, odd ones the dark surface
                                                                if (themeId % 2 == 0) {
                                                                    ImageCardBinding lightBinding = this.binding;
                                                                    if (lightBinding != null) {
                                                                        ConstraintLayout rootLayout = lightBinding.rootLayout;
                                                                        if (rootLayout != null) {
                                                                            // This white or black root background is set again
                                                                            // further down from PrefsUtil.getBackgroundColor, so
                                                                            // the lasting effect of the branch is the choice of
                                                                            // surface image.
                                                                            rootLayout.setBackgroundColor(Color.WHITE);
                                                                        }
                                                                    }
                                                                    ImageCardBinding lightImageBinding = this.binding;
                                                                    if (lightImageBinding != null) {
                                                                        ImageView backgroundImage = lightImageBinding.dialogBackgroundImage;
                                                                        if (backgroundImage != null) {
                                                                            backgroundImage.setImageResource(R.drawable.simple_surface_light1);
                                                                        }
                                                                    }
                                                                } else {
                                                                    ImageCardBinding darkBinding = this.binding;
                                                                    if (darkBinding != null) {
                                                                        ConstraintLayout rootLayout = darkBinding.rootLayout;
                                                                        if (rootLayout != null) {
                                                                            rootLayout.setBackgroundColor(Color.BLACK);
                                                                        }
                                                                    }
                                                                    ImageCardBinding darkImageBinding = this.binding;
                                                                    if (darkImageBinding != null) {
                                                                        ImageView backgroundImage = darkImageBinding.dialogBackgroundImage;
                                                                        if (backgroundImage != null) {
                                                                            backgroundImage.setImageResource(R.drawable.simple_surface_dark1);
                                                                        }
                                                                    }
                                                                }
                                                                ImageCardBinding filterBinding = this.binding;
                                                                if (filterBinding != null) {
                                                                    ImageView backgroundImage = filterBinding.dialogBackgroundImage;
                                                                    if (backgroundImage != null) {
                                                                        // OVERLAY blends the theme colour into whichever
                                                                        // surface image was chosen, so the same drawable
                                                                        // looks different for each theme colour.
                                                                        backgroundImage.setColorFilter(themeColor, PorterDuff.Mode.OVERLAY);
                                                                    }
                                                                }
                                                                ImageCardBinding rootBinding = this.binding;
                                                                // The binding is non-null here, so the dialog's
                                                                // content is always the bound root layout.
                                                                this.builder.setView(rootBinding != null ? rootBinding.rootLayout : null);
                                                                // Back press or a touch outside can close this
                                                                // dialog; no dismiss listener is registered, so such
                                                                // a close runs no callback.
                                                                this.builder.setCancelable(true);
                                                                ImageCardBinding views = this.binding;
                                                                if (views != null) {
                                                                    // The title, the three messages and the button all
                                                                    // take this theme colour as their text colour, and
                                                                    // the button also uses it as its background tint.
                                                                    int textColor = PrefsUtil.getThemeColor(context);
                                                                    int backgroundColor = PrefsUtil.getBackgroundColor(context);
                                                                    // Replaces the white or black background chosen by
                                                                    // the theme branch above with the stored background
                                                                    // colour.
                                                                    views.rootLayout.setBackgroundColor(backgroundColor);
                                                                    AppCompatTextView titleView = views.titleTv;
                                                                    Intrinsics.checkNotNullExpressionValue(titleView, "titleTv");
                                                                    TextSize headline = TextSize.HEAD_6;
                                                                    FontStyle fontStyle = FontStyle.BOLD;
                                                                    // The title and the button use HEAD_6, and the three
                                                                    // messages use SUB_1, all in BOLD.
                                                                    ViewExtensionsKt.applyTextAppearance(titleView, headline, fontStyle, 20, null, 8);
                                                                    views.titleTv.setTextColor(textColor);
                                                                    AppCompatTextView messageView1 = views.messageTv1;
                                                                    Intrinsics.checkNotNullExpressionValue(messageView1, "messageTv1");
                                                                    TextSize body = TextSize.SUB_1;
                                                                    ViewExtensionsKt.applyTextAppearance(messageView1, body, fontStyle, 16, null, 8);
                                                                    views.messageTv1.setTextColor(textColor);
                                                                    AppCompatTextView messageView2 = views.messageTv2;
                                                                    Intrinsics.checkNotNullExpressionValue(messageView2, "messageTv2");
                                                                    ViewExtensionsKt.applyTextAppearance(messageView2, body, fontStyle, 16, null, 8);
                                                                    views.messageTv2.setTextColor(textColor);
                                                                    AppCompatTextView messageView3 = views.messageTv3;
                                                                    Intrinsics.checkNotNullExpressionValue(messageView3, "messageTv3");
                                                                    ViewExtensionsKt.applyTextAppearance(messageView3, body, fontStyle, 16, null, 8);
                                                                    views.messageTv3.setTextColor(textColor);
                                                                    AppCompatTextView positiveView = views.positiveButton;
                                                                    Intrinsics.checkNotNullExpressionValue(positiveView, "positiveButton");
                                                                    ViewExtensionsKt.applyTextAppearance(positiveView, headline, fontStyle, 18, null, 8);
                                                                    views.positiveButton.setBackgroundTintList(ColorStateList.valueOf(textColor));
                                                                    views.positiveButton.setTextColor(textColor);
                                                                    // This is the only click handler set here; it
                                                                    // receives this instance, and the dialog holds no
                                                                    // other button.
                                                                    views.positiveButton.setOnClickListener(new OpenWebsiteClickListener(this));
                                                                }
                                                                // Stored in its own static slot, separate from
                                                                // CurrentDialogHolder, so it never displaces a
                                                                // UserFeedbackDialog. Showing it is left to code
                                                                // that reads FindStationsDialogHolder.
                                                                FindStationsDialogHolder.dialog = this.builder.create();
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the recorded id into
        // its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        // The exception leaves the constructor, so FindStationsDialogHolder keeps whatever dialog
        // it held before.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
