package app.feedback.rename;

import android.app.AlertDialog;
import android.content.Context;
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
    public AlertDialog dialog;
    public ImageTextCardBinding binding;
    public final AlertDialog.Builder builder;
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
        // Example: defaults = 4 | 512 = 516 nulls the title and the negative text and keeps every
        // other argument. Bits not tested here have no effect.
        if ((defaults & 32) != 0) {
            cancelable = false;
        }
        // Bit 128 takes the text from R.string.ok. Otherwise the passed text is used as is, and a
        // null or empty text skips the positive-button setup further down.
        String resolvedPositiveText = (defaults & 128) != 0 ? context.getString(R.string.ok) : positiveText;
        Function0<Unit> resolvedPositiveAction = (defaults & 256) != 0 ? DismissDialogAction2.INSTANCE : positiveAction;
        Function0<Unit> resolvedNegativeAction = (defaults & 1024) != 0 ? CancelDialogAction.INSTANCE : negativeAction;
        if ((defaults & 2048) != 0) {
            centerMessage = false;
        }
        Intrinsics.checkNotNullParameter(context, "_mContext");
        this.context = context;
        // A title or message forced to null here also skips the setup of its view, since each
        // block below runs only for non-null text.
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
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_user_feedback_purchase, null, false);
        // n always holds the ID of the view being looked up, so the exception at the end can name
        // the first view that is missing from the layout.
        int n = R.id.buttonContainer;
        LinearLayout buttonContainer = (LinearLayout) view.findViewById(R.id.buttonContainer);
        if (buttonContainer != null) {
            n = R.id.dialogBackgroundImage;
            ImageView backgroundImage = (ImageView) view.findViewById(R.id.dialogBackgroundImage);
            if (backgroundImage != null) {
                n = R.id.dialogScrollView;
                ScrollView scrollView = (ScrollView) view.findViewById(R.id.dialogScrollView);
                if (scrollView != null) {
                    n = R.id.messageTv1;
                    AppCompatTextView messageTv1 = (AppCompatTextView) view.findViewById(R.id.messageTv1);
                    if (messageTv1 != null) {
                        n = R.id.messageTv2;
                        AppCompatTextView messageTv2 = (AppCompatTextView) view.findViewById(R.id.messageTv2);
                        if (messageTv2 != null) {
                            n = R.id.negativeButton;
                            AppCompatTextView negativeButton = (AppCompatTextView) view.findViewById(R.id.negativeButton);
                            if (negativeButton != null) {
                                n = R.id.positiveButton;
                                AppCompatTextView positiveButton = (AppCompatTextView) view.findViewById(R.id.positiveButton);
                                if (positiveButton != null) {
                                    n = R.id.titleTv;
                                    AppCompatTextView titleTv = (AppCompatTextView) view.findViewById(R.id.titleTv);
                                    if (titleTv != null) {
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
                                        // The stored preference may hold a type other than
                                        // Integer. Any non-Integer value, and a missing value,
                                        // falls back to theme 0.
                                        Object storedTheme = PrefsUtil.getPreference(context, "PREFS_COLOR_THEME_ID", 0);
                                        Integer themeValue = storedTheme instanceof Integer ? (Integer) storedTheme : null;
                                        int theme = themeValue == null ? 0 : themeValue.intValue();
                                        int tint = PrefsUtil.getTintColor(context);
                                        int resId;
                                        // Even theme IDs, including 0, get the light surface and
                                        // odd ones get the dark one. A negative odd ID gives -1
                                        // for % 2, so it also takes the dark branch.
                                        if (theme % 2 == 0) {
                                            ImageTextCardBinding binding = this.binding;
                                            if (binding != null && binding.rootLayout != null) {
                                                // -1 is 0xFFFFFFFF, opaque white.
                                                binding.rootLayout.setBackgroundColor(-1);
                                            }
                                            ImageTextCardBinding binding2 = this.binding;
                                            resId = R.drawable.simple_surface_light1;
                                            if (binding2 != null && binding2.dialogBackgroundImage != null) {
                                                binding2.dialogBackgroundImage.setImageResource(resId);
                                            }
                                        } else {
                                            ImageTextCardBinding binding3 = this.binding;
                                            if (binding3 != null && binding3.rootLayout != null) {
                                                // -16777216 is 0xFF000000, opaque black.
                                                binding3.rootLayout.setBackgroundColor(-16777216);
                                            }
                                            ImageTextCardBinding binding4 = this.binding;
                                            resId = R.drawable.simple_surface_dark1;
                                            if (binding4 != null && binding4.dialogBackgroundImage != null) {
                                                binding4.dialogBackgroundImage.setImageResource(resId);
                                            }
                                        }
                                        ImageTextCardBinding binding5 = this.binding;
                                        if (binding5 != null && binding5.dialogBackgroundImage != null) {
                                            // The tint is laid over the theme drawable chosen
                                            // above, so it must come after setImageResource.
                                            binding5.dialogBackgroundImage.setColorFilter(tint, PorterDuff.Mode.OVERLAY);
                                        }
                                        ImageTextCardBinding binding6 = this.binding;
                                        this.builder.setView(binding6 != null ? binding6.rootLayout : null);
                                        this.builder.setCancelable(cancelable);
                                        // A dismiss listener is installed only for cancelable
                                        // dialogs. Non-cancelable ones cannot be closed by back or
                                        // outside touch, so they need no such callback.
                                        if (cancelable) {
                                            this.builder.setOnDismissListener(new DialogDismissListener2(this));
                                        }
                                        ImageTextCardBinding b2 = this.binding;
                                        if (b2 != null) {
                                            int textColor = PrefsUtil.getTintColor(context);
                                            int backgroundColor = PrefsUtil.getBackgroundColor(context);
                                            // This replaces the white or black background set from
                                            // the theme parity. After this point the parity
                                            // decides only the drawable.
                                            b2.rootLayout.setBackgroundColor(backgroundColor);

                                            if (this.title != null) {
                                                b2.titleTv.setText(this.title);
                                                AppCompatTextView titleTv2 = b2.titleTv;
                                                Intrinsics.checkNotNullExpressionValue(titleTv2, "titleTv");
                                                ViewExtensionsKt.applyTextAppearance(titleTv2,
                                                        TextSize.HEAD_6,
                                                        FontStyle.BOLD,
                                                        20,
                                                        null,
                                                        8);
                                                // The colour is posted rather than set directly, so
                                                // it lands after applyTextAppearance on the same
                                                // view.
                                                new Handler(Looper.getMainLooper()).post(new GroupTextRunnable(b2, textColor));
                                                AppCompatTextView titleTv3 = b2.titleTv;
                                                Intrinsics.checkNotNullExpressionValue(titleTv3, "titleTv");
                                                ViewExtensionsKt.visible(titleTv3);
                                            }

                                            if (this.message1 != null) {
                                                b2.messageTv1.setText(this.message1);
                                                AppCompatTextView messageTv12 = b2.messageTv1;
                                                Intrinsics.checkNotNullExpressionValue(messageTv12, "messageTv1");
                                                ViewExtensionsKt.applyTextAppearance(messageTv12,
                                                        TextSize.SUB_1,
                                                        FontStyle.NORMAL,
                                                        16,
                                                        null,
                                                        8);
                                                new Handler(Looper.getMainLooper()).post(new CaptionTextRunnable(b2, textColor));
                                                if (centerMessage) {
                                                    // Alignment is changed only when centerMessage is
                                                    // true. With bit 2048 set, centerMessage is false,
                                                    // so the layout's alignment stays.
                                                    b2.messageTv1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                }
                                                AppCompatTextView messageTv13 = b2.messageTv1;
                                                Intrinsics.checkNotNullExpressionValue(messageTv13, "messageTv1");
                                                ViewExtensionsKt.visible(messageTv13);
                                                b2.messageTv1.setOnClickListener(new ToggleMessageListener(this, b2));
                                            }

                                            if (this.message2 != null) {
                                                b2.messageTv2.setText(this.message2);
                                                AppCompatTextView messageTv22 = b2.messageTv2;
                                                Intrinsics.checkNotNullExpressionValue(messageTv22, "messageTv2");
                                                ViewExtensionsKt.applyTextAppearance(messageTv22,
                                                        TextSize.SUB_1,
                                                        FontStyle.NORMAL,
                                                        16,
                                                        null,
                                                        8);
                                                new Handler(Looper.getMainLooper()).post(new MessageTextRunnable(b2, textColor));
                                                if (centerMessage) {
                                                    b2.messageTv2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                }
                                                b2.messageTv2.setOnClickListener(new MessageClickListener(this, b2));
                                            }

                                            // Both null and "" skip this block, so no visible()
                                            // call or click listener is added to the positive
                                            // button.
                                            if (!(this.positiveText == null || this.positiveText.length() == 0)) {
                                                AppCompatTextView positiveButton2 = b2.positiveButton;
                                                Intrinsics.checkNotNullExpressionValue(positiveButton2, "positiveButton");
                                                ViewExtensionsKt.applyTextAppearance(positiveButton2,
                                                        TextSize.HEAD_6,
                                                        FontStyle.BOLD,
                                                        18,
                                                        null,
                                                        8);
                                                new Handler(Looper.getMainLooper()).post(new PrimaryTintRunnable(b2, textColor));
                                                AppCompatTextView positiveButton3 = b2.positiveButton;
                                                Intrinsics.checkNotNullExpressionValue(positiveButton3, "positiveButton");
                                                ViewExtensionsKt.visible(positiveButton3);
                                                b2.positiveButton.setText(this.positiveText);
                                                b2.positiveButton.setOnClickListener(new PositiveClickListener(this));
                                            }

                                            // Bit 512 forces negativeText to null, which skips
                                            // this block in the same way.
                                            if (!(this.negativeText == null || this.negativeText.length() == 0)) {
                                                AppCompatTextView negativeButton2 = b2.negativeButton;
                                                Intrinsics.checkNotNullExpressionValue(negativeButton2, "negativeButton");
                                                ViewExtensionsKt.applyTextAppearance(negativeButton2,
                                                        TextSize.HEAD_6,
                                                        FontStyle.BOLD,
                                                        18,
                                                        null,
                                                        8);
                                                new Handler(Looper.getMainLooper()).post(new SecondaryTintRunnable(b2, textColor));
                                                AppCompatTextView negativeButton3 = b2.negativeButton;
                                                Intrinsics.checkNotNullExpressionValue(negativeButton3, "negativeButton");
                                                ViewExtensionsKt.visible(negativeButton3);
                                                b2.negativeButton.setText(this.negativeText);
                                                b2.negativeButton.setOnClickListener(new ResetClickListener(this));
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
        // Reached only when a findViewById above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    /**
     * Dismisses the dialog that this instance created.
     */
    public final void dismiss() {
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
