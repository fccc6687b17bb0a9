/*
 * Builds a generic feedback dialog from an optional title, an optional message and two optional
 * buttons, and keeps it in the static CurrentDialogHolder slot, from where showDialog and
 * dismissDialog act. The constructor resolves default arguments from a bit mask, inflates and
 * binds the layout, themes it like FindStationsDialog, and fills and shows only the parts whose
 * text was given. Button clicks go to DialogCloseClickListener and NegativeButtonClickListener,
 * and dismissal of cancelable dialogs goes to DialogDismissListener; all three read this
 * instance's fields. Text colours are applied later through runnables posted to the main looper.
 */
package app.feedback.rename;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.brabera.radi_oh.R;
import app.ui.core.FontStyle;
import app.ui.core.TextSize;
import app.ui.views.ViewExtensionsKt;
import app.util.PrefsUtil;
import de.brabera.radi_oh.viewbinding.TitleCardBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UserFeedbackDialog {
    public final AlertDialog.Builder builder;
    public final Context context;
    /**
     * A null title or message leaves the matching view untouched by setText and visible(), so the
     * layout alone decides how it looks.
     */
    public final String title;
    public final String message;
    public final boolean cancelable;
    /**
     * Run by DialogDismissListener, which is attached only when cancelable is true.
     */
    public final Function0<Unit> onDismiss;
    /**
     * The positive button is filled and given a click handler only when this is non-null and
     * non-empty.
     */
    public final String positiveText;
    /**
     * Replaced by DismissAlertAction.INSTANCE under bit 128. This class only stores it, for
     * DialogCloseClickListener, which receives this instance.
     */
    public final Function0<Unit> positiveAction;
    public final String negativeText;
    /**
     * Run first by NegativeButtonClickListener, before that listener closes the held dialog.
     */
    public final Function0<Unit> negativeAction;
    public final boolean alignStart;
    public final boolean linkifyMessage;
    /**
     * Assigned once every view lookup succeeds; all later styling reads views through it.
     */
    public TitleCardBinding binding;

    /**
     * Bits 4, 8, 16, 64, 128, 256, 512, 1024 and 2048 replace title, message, cancelable,
     * positiveText, positiveAction, negativeText, negativeAction, alignStart and linkifyMessage.
     * No bit replaces context, id or onDismiss. For example, defaults 2128 = 2048 + 64 + 16 gives
     * a non-cancelable dialog with the R.string.ok label and no linkifying.
     */
    public UserFeedbackDialog(Context context, Integer id, String title, String message, boolean cancelable, Function0<Unit> onDismiss, String positiveText, Function0<Unit> positiveAction, String negativeText, Function0<Unit> negativeAction, boolean alignStart, boolean linkifyMessage, int defaults) {
        // every set bit of defaults replaces one argument by its default value
        if ((defaults & 16) != 0) {
            cancelable = false;
        }
        // Bit 64 reads the OK label from resources. Without it, a null or empty positiveText
        // leaves the positive button unfilled.
        String positive = (defaults & 64) != 0 ? context.getString(R.string.ok) : positiveText;
        Function0 positiveHandler = (defaults & 128) != 0 ? DismissAlertAction.INSTANCE : positiveAction;
        Function0 negativeHandler = (defaults & 512) != 0 ? DismissDialogAction.instance : negativeAction;
        if ((defaults & 1024) != 0) {
            alignStart = false;
        }
        if ((defaults & 2048) != 0) {
            linkifyMessage = false;
        }
        FontStyle fontStyle = FontStyle.BOLD;
        TextSize textSize = TextSize.HEAD_6;
        Intrinsics.checkNotNullParameter(context, "_mContext");
        // Defaulted title, message and negative text become null, which later skips filling and
        // showing those views.
        String titleValue = (defaults & 4) != 0 ? null : title;
        String messageValue = (defaults & 8) != 0 ? null : message;
        String negative = (defaults & 256) != 0 ? null : negativeText;
        this.context = context;
        this.title = titleValue;
        this.message = messageValue;
        this.cancelable = cancelable;
        this.onDismiss = onDismiss;
        this.positiveText = positive;
        this.positiveAction = positiveHandler;
        this.negativeText = negative;
        this.negativeAction = negativeHandler;
        this.alignStart = alignStart;
        this.linkifyMessage = linkifyMessage;
        this.builder = new AlertDialog.Builder(context);
        // Uses the same inflate-and-bind pattern as FindStationsDialog: missingId tracks the view
        // looked up next, and the first null lookup ends in the throw at the bottom.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_feedback_default, null, false);
        int missingId = R.id.buttonContainer;
        LinearLayout buttonContainer = (LinearLayout) view.findViewById(R.id.buttonContainer);
        if (buttonContainer != null) {
            missingId = R.id.dialogBackgroundImage;
            ImageView dialogBackgroundImage = (ImageView) view.findViewById(R.id.dialogBackgroundImage);
            if (dialogBackgroundImage != null) {
                missingId = R.id.dialogScrollView;
                ScrollView dialogScrollView = (ScrollView) view.findViewById(R.id.dialogScrollView);
                if (dialogScrollView != null) {
                    missingId = R.id.messageTv;
                    AppCompatTextView messageTv = (AppCompatTextView) view.findViewById(R.id.messageTv);
                    if (messageTv != null) {
                        missingId = R.id.negativeButton;
                        AppCompatTextView negativeButton = (AppCompatTextView) view.findViewById(R.id.negativeButton);
                        if (negativeButton != null) {
                            missingId = R.id.positiveButton;
                            AppCompatTextView positiveButton = (AppCompatTextView) view.findViewById(R.id.positiveButton);
                            if (positiveButton != null) {
                                missingId = R.id.titleTv;
                                AppCompatTextView titleTv = (AppCompatTextView) view.findViewById(R.id.titleTv);
                                if (titleTv != null) {
                                    // The root view is cast to ConstraintLayout, so the layout's
                                    // top element must be one or this throws ClassCastException.
                                    this.binding = new TitleCardBinding((ConstraintLayout) view, buttonContainer, dialogBackgroundImage, dialogScrollView, messageTv, negativeButton, positiveButton, titleTv);
                                    Object storedThemeId = PrefsUtil.getPref(context, "PREFS_COLOR_THEME_ID", 0);
                                    // A stored value that is missing or not an Integer counts as 0
                                    // and picks the light surface.
                                    int themeId = storedThemeId instanceof Integer ? (Integer) storedThemeId : 0;
                                    int themeColor = PrefsUtil.getThemeColor(context);
                                    // even theme ids use the light surface, odd ones the dark surface
                                    if (themeId % 2 == 0) {
                                        TitleCardBinding lightBinding = this.binding;
                                        if (lightBinding != null) {
                                            ConstraintLayout rootLayout = lightBinding.rootLayout;
                                            if (rootLayout != null) {
                                                // This white or black is replaced further down by
                                                // the stored background colour, so the branch mainly
                                                // decides the surface image.
                                                rootLayout.setBackgroundColor(Color.WHITE);
                                            }
                                        }
                                        TitleCardBinding lightImageBinding = this.binding;
                                        if (lightImageBinding != null) {
                                            ImageView backgroundImage = lightImageBinding.dialogBackgroundImage;
                                            if (backgroundImage != null) {
                                                backgroundImage.setImageResource(R.drawable.simple_surface_light1);
                                            }
                                        }
                                    } else {
                                        TitleCardBinding darkBinding = this.binding;
                                        if (darkBinding != null) {
                                            ConstraintLayout rootLayout = darkBinding.rootLayout;
                                            if (rootLayout != null) {
                                                rootLayout.setBackgroundColor(Color.BLACK);
                                            }
                                        }
                                        TitleCardBinding darkImageBinding = this.binding;
                                        if (darkImageBinding != null) {
                                            ImageView backgroundImage = darkImageBinding.dialogBackgroundImage;
                                            if (backgroundImage != null) {
                                                backgroundImage.setImageResource(R.drawable.simple_surface_dark1);
                                            }
                                        }
                                    }
                                    TitleCardBinding filterBinding = this.binding;
                                    if (filterBinding != null) {
                                        ImageView backgroundImage = filterBinding.dialogBackgroundImage;
                                        if (backgroundImage != null) {
                                            // OVERLAY blends the theme colour into the chosen
                                            // surface image.
                                            backgroundImage.setColorFilter(themeColor, PorterDuff.Mode.OVERLAY);
                                        }
                                    }
                                    TitleCardBinding rootBinding = this.binding;
                                    this.builder.setView(rootBinding == null ? null : rootBinding.rootLayout);
                                    // Uses the already defaulted value, so bit 16 yields a dialog
                                    // that back press and outside touches do not close.
                                    this.builder.setCancelable(cancelable);
                                    // DialogDismissListener is never attached to a dialog built
                                    // with cancelable false, so onDismiss is not run when such a
                                    // dialog is dismissed.
                                    if (cancelable) {
                                        this.builder.setOnDismissListener(new DialogDismissListener(this));
                                    }
                                    TitleCardBinding views = this.binding;
                                    if (views != null) {
                                        // Fetched again from the same preference as themeColor; it
                                        // colours the title, the message and both buttons.
                                        int textColor = PrefsUtil.getThemeColor(context);
                                        int backgroundColor = PrefsUtil.getBackgroundColor(context);
                                        views.rootLayout.setBackgroundColor(backgroundColor);
                                        if (this.title != null) {
                                            views.titleTv.setText(this.title);
                                            AppCompatTextView titleView = views.titleTv;
                                            Intrinsics.checkNotNullExpressionValue(titleView, "titleTv");
                                            ViewExtensionsKt.applyTextAppearance(titleView, textSize, fontStyle, 20, null, 8);
                                            // Posting defers the colour to a later run of the main
                                            // thread, after the style call here; each shown part
                                            // gets its own runnable.
                                            new Handler(Looper.getMainLooper()).post(new TitleColorSetter(views, textColor));
                                            AppCompatTextView shownTitleView = views.titleTv;
                                            Intrinsics.checkNotNullExpressionValue(shownTitleView, "titleTv");
                                            ViewExtensionsKt.visible(shownTitleView);
                                        }
                                        if (this.message != null) {
                                            views.messageTv.setText(this.message);
                                            AppCompatTextView messageView = views.messageTv;
                                            Intrinsics.checkNotNullExpressionValue(messageView, "messageTv");
                                            ViewExtensionsKt.applyTextAppearance(messageView, TextSize.SUB_1, FontStyle.NORMAL, 16, null, 8);
                                            // The message colour is deferred the same way, through
                                            // TextColorRunnable.
                                            new Handler(Looper.getMainLooper()).post(new TextColorRunnable(views, textColor));
                                            // Alignment and linkifying are applied only when a
                                            // message exists; without one, these flags have no
                                            // effect.
                                            if (alignStart) {
                                                views.messageTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                                            }
                                            if (linkifyMessage) {
                                                // Reads back the text just set. Newlines become <br>
                                                // because fromHtml treats them as plain whitespace:
                                                // "a\nb" becomes "a<br>b" and still shows on two
                                                // lines. Any markup already in the message is
                                                // interpreted as HTML as well.
                                                String s = views.messageTv.getText().toString().replace("\n", "<br>");
                                                // Html.fromHtml(String, int) exists only from API 24.
                                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                                    views.messageTv.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(s));
                                                } else {
                                                    views.messageTv.setText(Html.fromHtml(s));
                                                }
                                                // Runs after fromHtml, on the converted text, and
                                                // makes web and email addresses clickable.
                                                Linkify.addLinks(views.messageTv, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
                                            }
                                            AppCompatTextView shownMessageView = views.messageTv;
                                            Intrinsics.checkNotNullExpressionValue(shownMessageView, "messageTv");
                                            ViewExtensionsKt.visible(shownMessageView);
                                        }
                                        // An empty string counts as absent, so a positiveText of
                                        // "" leaves the positive button as the layout defines it
                                        // and sets no click listener.
                                        if (!(this.positiveText == null || this.positiveText.length() == 0)) {
                                            AppCompatTextView positiveView = views.positiveButton;
                                            Intrinsics.checkNotNullExpressionValue(positiveView, "positiveButton");
                                            ViewExtensionsKt.applyTextAppearance(positiveView, textSize, fontStyle, 18, null, 8);
                                            new Handler(Looper.getMainLooper()).post(new PositiveButtonColorSetter(views, textColor));
                                            AppCompatTextView shownPositiveView = views.positiveButton;
                                            Intrinsics.checkNotNullExpressionValue(shownPositiveView, "positiveButton");
                                            ViewExtensionsKt.visible(shownPositiveView);
                                            views.positiveButton.setText(this.positiveText);
                                            // DialogCloseClickListener receives this instance and
                                            // so can read positiveAction.
                                            views.positiveButton.setOnClickListener(new DialogCloseClickListener(this));
                                        }
                                        // The same rule applies to the negative button: null or ""
                                        // leaves it unfilled and without a handler.
                                        if (!(this.negativeText == null || this.negativeText.length() == 0)) {
                                            AppCompatTextView negativeView = views.negativeButton;
                                            Intrinsics.checkNotNullExpressionValue(negativeView, "negativeButton");
                                            ViewExtensionsKt.applyTextAppearance(negativeView, textSize, fontStyle, 18, null, 8);
                                            new Handler(Looper.getMainLooper()).post(new NegativeButtonColorSetter(views, textColor));
                                            AppCompatTextView shownNegativeView = views.negativeButton;
                                            Intrinsics.checkNotNullExpressionValue(shownNegativeView, "negativeButton");
                                            ViewExtensionsKt.visible(shownNegativeView);
                                            views.negativeButton.setText(this.negativeText);
                                            views.negativeButton.setOnClickListener(new NegativeButtonClickListener(this));
                                        }
                                    }
                                    // Overwrites the shared slot. Building a second
                                    // UserFeedbackDialog therefore makes showDialog, dismissDialog
                                    // and the first dialog's negative-button handler act on the
                                    // new dialog.
                                    CurrentDialogHolder.dialog = this.builder.create();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. Nothing is stored, so CurrentDialogHolder
        // keeps its previous dialog.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows whatever CurrentDialogHolder holds, which is the dialog of the most recently
     * constructed UserFeedbackDialog and not necessarily this one. Does nothing when the slot is
     * null.
     */
    public final void showDialog() {
        AlertDialog alertDialog = CurrentDialogHolder.dialog;
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    /**
     * Closes the held dialog. For a cancelable dialog that is showing, this also triggers
     * DialogDismissListener and so onDismiss.
     */
    public final void dismissDialog() {
        AlertDialog alertDialog = CurrentDialogHolder.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
