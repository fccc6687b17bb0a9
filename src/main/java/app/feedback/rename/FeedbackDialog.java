/*
 * Builds a themed AlertDialog around a card layout with a title, two messages and up to two
 * buttons. A bit mask lets callers fall back to default values for single arguments. The
 * constructor first resolves the mask, then inflates the layout and binds its views, throwing if
 * any view is missing. It then picks a light or dark background from a stored theme preference,
 * fills and styles each text that is present, and wires click listeners that read this object's
 * fields. The last step creates the dialog and stores it both here and in
 * FeedbackDialogState.currentDialog, which the button listeners dismiss.
 */
package app.feedback.rename;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.brabera.radi_oh.viewbinding.ImageTextCardBinding;
import app.ui.core.FontStyle;
import app.ui.core.TextSize;
import app.ui.views.ViewExtensionsKt;
import app.util.PrefsUtil;
import de.brabera.radi_oh.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor creates the AlertDialog but does not show it. The result is stored in dialog and
 * in the shared static FeedbackDialogState.currentDialog, which the callers show.
 */
public final class FeedbackDialog {
    /**
     * Assigned only as the constructor's last step, after every view is filled and wired.
     */
    public AlertDialog dialog;
    /**
     * Holds the nine views found in the inflated layout; the click listeners and posted runnables
     * act on these.
     */
    public ImageTextCardBinding binding;
    public final AlertDialog.Builder builder;
    /**
     * The final fields hold the arguments after the defaults mask is applied. A masked-out title,
     * message or negative text is null here, and a masked action is the shared default instance.
     */
    public final boolean cancelable;
    public final Context context;
    public final boolean centerMessage;
    public final String message1;
    public final String message2;
    public final Function0<Unit> onCancel;
    public final Function0<Unit> positiveAction;
    public final String positiveText;
    public final Function0<Unit> negativeAction;
    public final String negativeText;
    public final String title;

    // Each set bit in defaults replaces the matching argument with its default value.
    public FeedbackDialog(Context context, Integer appIconId, String title, String message1, String message2, boolean cancelable, Function0<Unit> onCancel, String positiveText, Function0<Unit> positiveAction, String negativeText, Function0<Unit> negativeAction, boolean centerMessage, int defaults) {
        // Bit 32 forces a non-cancelable dialog. For example, defaults 36 (32 | 4) gives
        // cancelable false and a null title.
        if ((defaults & 32) != 0) {
            cancelable = false;
        }
        // Bit 128 swaps the positive text for the localized ok string. Bits 256 and 1024 swap the
        // positive and negative actions for the singletons DismissFeedbackDialogAction and
        // CancelDialogAction.
        String resolvedPositiveText = (defaults & 128) != 0 ? context.getString(R.string.ok) : positiveText;
        Function0<Unit> resolvedPositiveAction = (defaults & 256) != 0 ? DismissFeedbackDialogAction.INSTANCE : positiveAction;
        Function0<Unit> resolvedNegativeAction = (defaults & 1024) != 0 ? CancelDialogAction.INSTANCE : negativeAction;
        if ((defaults & 2048) != 0) {
            centerMessage = false;
        }
        Intrinsics.checkNotNullParameter(context, "_mContext");
        this.context = context;
        // Bits 4, 8, 16 and 512 clear the title, the two messages and the negative text; each null
        // text later leaves its view untouched.
        this.title = (defaults & 4) != 0 ? null : title;
        this.message1 = (defaults & 8) != 0 ? null : message1;
        this.message2 = (defaults & 16) != 0 ? null : message2;
        this.cancelable = cancelable;
        this.onCancel = onCancel;
        this.positiveText = resolvedPositiveText;
        this.positiveAction = resolvedPositiveAction;
        this.negativeText = (defaults & 512) != 0 ? null : negativeText;
        this.negativeAction = resolvedNegativeAction;
        this.centerMessage = centerMessage;
        this.builder = new AlertDialog.Builder(context);
        // Inflated without a parent, so its root can become the dialog's content view further
        // down.
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_user_feedback_purchase, null, false);
        // missingId always holds the ID of the view being looked up, so the exception at the end can name
        // the first view that is missing from the layout.
        int missingId = R.id.buttonContainer;
        // The views are looked up in a fixed order, and the chain goes deeper only when the
        // previous lookup found its view; any null falls through to the exception at the end.
        LinearLayout buttonContainer = (LinearLayout) view.findViewById(R.id.buttonContainer);
        if (buttonContainer != null) {
            missingId = R.id.dialogBackgroundImage;
            ImageView backgroundImage = (ImageView) view.findViewById(R.id.dialogBackgroundImage);
            if (backgroundImage != null) {
                missingId = R.id.dialogScrollView;
                ScrollView scrollView = (ScrollView) view.findViewById(R.id.dialogScrollView);
                if (scrollView != null) {
                    missingId = R.id.messageTv1;
                    AppCompatTextView messageTv1 = (AppCompatTextView) view.findViewById(R.id.messageTv1);
                    if (messageTv1 != null) {
                        missingId = R.id.messageTv2;
                        AppCompatTextView messageTv2 = (AppCompatTextView) view.findViewById(R.id.messageTv2);
                        if (messageTv2 != null) {
                            missingId = R.id.negativeButton;
                            AppCompatTextView negativeButton = (AppCompatTextView) view.findViewById(R.id.negativeButton);
                            if (negativeButton != null) {
                                missingId = R.id.positiveButton;
                                AppCompatTextView positiveButton = (AppCompatTextView) view.findViewById(R.id.positiveButton);
                                if (positiveButton != null) {
                                    missingId = R.id.titleTv;
                                    AppCompatTextView titleTv = (AppCompatTextView) view.findViewById(R.id.titleTv);
                                    if (titleTv != null) {
                                        // The root is cast to ConstraintLayout, so a layout with
                                        // another root type fails here with a ClassCastException,
                                        // not the missing-view exception.
                                        this.binding = new ImageTextCardBinding(
                                            (ConstraintLayout) view,
                                            buttonContainer,
                                            backgroundImage,
                                            scrollView,
                                            messageTv1,
                                            messageTv2,
                                            negativeButton,
                                            positiveButton,
                                            titleTv
                                        );
                                        // The stored theme id is used only when it is an Integer;
                                        // a missing or differently typed value falls back to 0,
                                        // which takes the light branch.
                                        Object storedTheme = PrefsUtil.getPreference(context, "PREFS_COLOR_THEME_ID", 0);
                                        Integer themeValue = storedTheme instanceof Integer ? (Integer) storedTheme : null;
                                        int theme = themeValue == null ? 0 : themeValue.intValue();
                                        int tint = PrefsUtil.getTintColor(context);
                                        int resId;
                                        // Even ids take the light look and odd ids the dark one:
                                        // id 4 gives white and the light surface image, id 3 gives
                                        // black and the dark image. A negative odd id such as -1
                                        // gives -1 % 2 == -1, so it also goes dark.
                                        if (theme % 2 == 0) {
                                            ImageTextCardBinding lightBinding = this.binding;
                                            if (lightBinding != null && lightBinding.rootLayout != null) {
                                                // The background colour set in either branch is
                                                // replaced further down by the preference background
                                                // colour, so this branch's lasting effect is the
                                                // choice of surface image.
                                                lightBinding.rootLayout.setBackgroundColor(Color.WHITE);
                                            }
                                            ImageTextCardBinding lightImageBinding = this.binding;
                                            resId = R.drawable.simple_surface_light1;
                                            if (lightImageBinding != null && lightImageBinding.dialogBackgroundImage != null) {
                                                lightImageBinding.dialogBackgroundImage.setImageResource(resId);
                                            }
                                        } else {
                                            ImageTextCardBinding darkBinding = this.binding;
                                            if (darkBinding != null && darkBinding.rootLayout != null) {
                                                darkBinding.rootLayout.setBackgroundColor(Color.BLACK);
                                            }
                                            ImageTextCardBinding darkImageBinding = this.binding;
                                            resId = R.drawable.simple_surface_dark1;
                                            if (darkImageBinding != null && darkImageBinding.dialogBackgroundImage != null) {
                                                darkImageBinding.dialogBackgroundImage.setImageResource(resId);
                                            }
                                        }
                                        ImageTextCardBinding filterBinding = this.binding;
                                        if (filterBinding != null && filterBinding.dialogBackgroundImage != null) {
                                            // The preference tint is laid over whichever surface
                                            // image was chosen, using OVERLAY mode, in both theme
                                            // branches.
                                            filterBinding.dialogBackgroundImage.setColorFilter(tint, PorterDuff.Mode.OVERLAY);
                                        }
                                        ImageTextCardBinding rootBinding = this.binding;
                                        // The view must be set before create so the card layout
                                        // becomes the dialog's content.
                                        this.builder.setView(rootBinding != null ? rootBinding.rootLayout : null);
                                        this.builder.setCancelable(cancelable);
                                        // The dismiss listener is attached only to cancelable
                                        // dialogs. PositiveClickListener removes it before it
                                        // dismisses, so the listener runs when the dialog closes
                                        // some other way but not after that button.
                                        if (cancelable) {
                                            this.builder.setOnDismissListener(new FeedbackDialogDismissListener(this));
                                        }
                                        ImageTextCardBinding views = this.binding;
                                        if (views != null) {
                                            // Reads the same tint preference as tint above; it
                                            // colours every text through the posted runnables.
                                            int textColor = PrefsUtil.getTintColor(context);
                                            int backgroundColor = PrefsUtil.getBackgroundColor(context);
                                            views.rootLayout.setBackgroundColor(backgroundColor);

                                            // Each block below runs only for a non-null text, so a
                                            // masked or null part keeps the layout's default
                                            // state.
                                            if (this.title != null) {
                                                views.titleTv.setText(this.title);
                                                AppCompatTextView styledTitle = views.titleTv;
                                                Intrinsics.checkNotNullExpressionValue(styledTitle, "titleTv");
                                                ViewExtensionsKt.applyTextAppearance(styledTitle,
                                                        TextSize.HEAD_6,
                                                        FontStyle.BOLD,
                                                        20,
                                                        null,
                                                        8);
                                                // The text colour is applied by a runnable posted to
                                                // the main looper. It takes effect only after the
                                                // current main-thread work finishes, not during this
                                                // constructor.
                                                new Handler(Looper.getMainLooper()).post(new TitleTextRunnable(views, textColor));
                                                AppCompatTextView shownTitle = views.titleTv;
                                                Intrinsics.checkNotNullExpressionValue(shownTitle, "titleTv");
                                                ViewExtensionsKt.visible(shownTitle);
                                            }

                                            if (this.message1 != null) {
                                                views.messageTv1.setText(this.message1);
                                                AppCompatTextView styledMessage1 = views.messageTv1;
                                                Intrinsics.checkNotNullExpressionValue(styledMessage1, "messageTv1");
                                                ViewExtensionsKt.applyTextAppearance(styledMessage1,
                                                        TextSize.SUB_1,
                                                        FontStyle.NORMAL,
                                                        16,
                                                        null,
                                                        8);
                                                new Handler(Looper.getMainLooper()).post(new CaptionTextRunnable(views, textColor));
                                                // Centering applies to each message on its own, and
                                                // only when that message is present.
                                                if (centerMessage) {
                                                    views.messageTv1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                }
                                                AppCompatTextView shownMessage1 = views.messageTv1;
                                                Intrinsics.checkNotNullExpressionValue(shownMessage1, "messageTv1");
                                                ViewExtensionsKt.visible(shownMessage1);
                                                // Tapping the first message passes this object and
                                                // the binding to ToggleMessageListener.
                                                views.messageTv1.setOnClickListener(new ToggleMessageListener(this, views));
                                            }

                                            if (this.message2 != null) {
                                                views.messageTv2.setText(this.message2);
                                                AppCompatTextView styledMessage2 = views.messageTv2;
                                                Intrinsics.checkNotNullExpressionValue(styledMessage2, "messageTv2");
                                                ViewExtensionsKt.applyTextAppearance(styledMessage2,
                                                        TextSize.SUB_1,
                                                        FontStyle.NORMAL,
                                                        16,
                                                        null,
                                                        8);
                                                // The second message gets its own runnable and click
                                                // listener, built from the same binding and colour
                                                // as the first.
                                                new Handler(Looper.getMainLooper()).post(new MessageTextRunnable(views, textColor));
                                                if (centerMessage) {
                                                    views.messageTv2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                }
                                                views.messageTv2.setOnClickListener(new MessageClickListener(this, views));
                                            }

                                            // A button is styled, shown and wired only when its
                                            // text is non-empty. A null or empty text, such as a
                                            // negative text cleared by bit 512, leaves that button
                                            // as the layout defines it.
                                            if (!(this.positiveText == null || this.positiveText.length() == 0)) {
                                                AppCompatTextView styledPositive = views.positiveButton;
                                                Intrinsics.checkNotNullExpressionValue(styledPositive, "positiveButton");
                                                ViewExtensionsKt.applyTextAppearance(styledPositive,
                                                        TextSize.HEAD_6,
                                                        FontStyle.BOLD,
                                                        18,
                                                        null,
                                                        8);
                                                new Handler(Looper.getMainLooper()).post(new PrimaryTintRunnable(views, textColor));
                                                AppCompatTextView shownPositive = views.positiveButton;
                                                Intrinsics.checkNotNullExpressionValue(shownPositive, "positiveButton");
                                                ViewExtensionsKt.visible(shownPositive);
                                                views.positiveButton.setText(this.positiveText);
                                                // PositiveClickListener runs positiveAction and then
                                                // dismisses the dialog in FeedbackDialogState, which
                                                // may be a newer one than this instance's.
                                                views.positiveButton.setOnClickListener(new PositiveClickListener(this));
                                            }

                                            if (!(this.negativeText == null || this.negativeText.length() == 0)) {
                                                AppCompatTextView styledNegative = views.negativeButton;
                                                Intrinsics.checkNotNullExpressionValue(styledNegative, "negativeButton");
                                                ViewExtensionsKt.applyTextAppearance(styledNegative,
                                                        TextSize.HEAD_6,
                                                        FontStyle.BOLD,
                                                        18,
                                                        null,
                                                        8);
                                                new Handler(Looper.getMainLooper()).post(new SecondaryTintRunnable(views, textColor));
                                                AppCompatTextView shownNegative = views.negativeButton;
                                                Intrinsics.checkNotNullExpressionValue(shownNegative, "negativeButton");
                                                ViewExtensionsKt.visible(shownNegative);
                                                views.negativeButton.setText(this.negativeText);
                                                // The negative button gets a NegativeClickListener
                                                // built from this object, so it reads the
                                                // negativeAction resolved above.
                                                views.negativeButton.setOnClickListener(new NegativeClickListener(this));
                                            }

                                            // Each new FeedbackDialog overwrites the shared
                                            // static, which the buttons act on; dismiss acts on
                                            // this instance's own dialog.
                                            this.dialog = this.builder.create();
                                            FeedbackDialogState.currentDialog = this.dialog;
                                            return;
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then names that view. For example, a
        // layout without messageTv2 puts that id's resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Dismisses the dialog that this instance created.
     */
    public final void dismiss() {
        // Unlike the button listeners, this leaves any newer dialog in FeedbackDialogState open.
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
