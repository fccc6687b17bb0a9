package app.feedback.rename;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.brabera.radi_oh.viewbinding.RenameDialogBinding;
import app.ui.core.FontStyle;
import app.ui.core.TextSize;
import app.ui.views.FocusRunnable;
import app.ui.views.ViewExtensionsKt;
import app.util.PrefsUtil;
import de.brabera.radi_oh.R;
import de.brabera.radi_oh.api.models.Favorite;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * a simple dialog to rename favorites.
 */
public final class RenameDialog {
    /**
     * Built once per instance; the dialog it produces is stored in RenameDialogHolder at the end of the
     * constructor.
     */
    public final AlertDialog.Builder dialogBuilder;
    /**
     * The caller's list is updated in place on save, and this same instance is handed to
     * positiveCallback.
     */
    public final ArrayList<Favorite> favList;
    public final Function1<List<Favorite>, Unit> positiveCallback;
    public final Favorite favorite;
    public final Context context;

    /**
     * Index in favList that a save overwrites; it must lie between 0 and size minus one when save
     * is clicked, or set throws.
     */
    public final int position;

    /**
     * Assigned only when every required view is found; otherwise the constructor throws before
     * anything uses it.
     */
    public RenameDialogBinding binding;

    /**
     * renaming dialog
     *
     * @param _mContext         context used to build the dialog
     * @param _favToUpdate      favorite object to be modified
     * @param _favList          favorites list used in favorites fragment
     * @param _position         the position of the favorite inside the list used in the favorites fragment
     * @param _positiveCallback callback to execute if user selects positive (= rename) button
     */
    public RenameDialog(final Context _mContext, final Favorite _favToUpdate, final ArrayList<Favorite> _favList, final int _position, final Function1<? super List<Favorite>, Unit> _positiveCallback) {
        super();

        // A null argument throws here, before the builder or any view is created.
        Intrinsics.checkNotNullParameter(_mContext, "_mContext");
        Intrinsics.checkNotNullParameter(_favToUpdate, "_favToUpdate");
        Intrinsics.checkNotNullParameter(_favList, "_favList");
        Intrinsics.checkNotNullParameter(_positiveCallback, "_positiveCallback");

        context = _mContext;
        favorite = _favToUpdate;
        favList = _favList;
        position = _position;
        // The double cast drops the wildcard; a callback accepting any supertype of List<Favorite>
        // still accepts the list passed on save.
        positiveCallback = (Function1<List<Favorite>, Unit>) (Function1) _positiveCallback;

        dialogBuilder = new AlertDialog.Builder(_mContext);

        // inflate the dialog layout
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_feedback_rename, null, false);

        // bind layout elements; every view is required, the id of the first missing one is reported
        int missingId = R.id.buttonContainer;
        LinearLayout buttonContainer = view.findViewById(R.id.buttonContainer);
        if (buttonContainer != null) {
            missingId = R.id.dialogBackgroundImage;
            ImageView dialogBackgroundImage = view.findViewById(R.id.dialogBackgroundImage);
            if (dialogBackgroundImage != null) {
                missingId = R.id.dialogSchrollView;
                ScrollView dialogScrollView = view.findViewById(R.id.dialogSchrollView);
                if (dialogScrollView != null) {
                    missingId = R.id.negativeButton;
                    AppCompatTextView negativeButton = view.findViewById(R.id.negativeButton);
                    if (negativeButton != null) {
                        missingId = R.id.positiveButton;
                        AppCompatTextView positiveButton = view.findViewById(R.id.positiveButton);
                        if (positiveButton != null) {
                            missingId = R.id.renameField;
                            EditText renameField = view.findViewById(R.id.renameField);
                            if (renameField != null) {
                                // The layout root is cast to ConstraintLayout, so a root of
                                // another type throws ClassCastException.
                                binding = new RenameDialogBinding((ConstraintLayout) view, buttonContainer, dialogBackgroundImage,
                                        dialogScrollView, negativeButton, positiveButton, renameField);
                            }
                        }
                    }
                }
            }
        }
        if (binding == null) {
            // getResourceName gives the package:type/name form of the first missing id for the
            // message.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // get info about user's theme settings
        final Object themePref = PrefsUtil.getPref(context, "PREFS_COLOR_THEME_ID", 0);
        // A missing or non-Integer preference yields theme 0, which takes the light branch.
        final Integer themeId = themePref instanceof Integer ? (Integer) themePref : null;
        // Parity picks the variant below: 4 is light, 3 is dark, and -1 is dark too, since -1 % 2
        // is -1 in Java.
        final int theme = themeId == null ? 0 : themeId;
        final int tintColor = PrefsUtil.getThemeColor(context);

        // check if its day or night to apply the correct background drawable and color to the root layout
        if (theme % 2 == 0) {
            if (binding != null) {
                ViewGroup rootLayout = binding.rootLayout;
                if (rootLayout != null) {
                    rootLayout.setBackgroundColor(Color.WHITE);
                }
            }

            if (binding != null) {
                ImageView backgroundImage = binding.dialogBackgroundImage;
                if (backgroundImage != null) {
                    backgroundImage.setImageResource(R.drawable.simple_surface_light1);
                }
            }
        } else {
            if (binding != null) {
                ViewGroup rootLayout = binding.rootLayout;
                if (rootLayout != null) {
                    rootLayout.setBackgroundColor(Color.BLACK);
                }
            }

            if (binding != null) {
                ImageView backgroundImage = binding.dialogBackgroundImage;
                if (backgroundImage != null) {
                    backgroundImage.setImageResource(R.drawable.simple_surface_dark1);
                }
            }
        }

        if (binding != null) {
            ImageView backgroundImage = binding.dialogBackgroundImage;
            if (backgroundImage != null) {
                // Overlay blends tintColor into whichever surface drawable was picked above, in
                // both branches.
                backgroundImage.setColorFilter(tintColor, PorterDuff.Mode.OVERLAY);
            }
        }

        // set the custom view for this dialog
        dialogBuilder.setView(binding != null ? binding.rootLayout : null);
        // make the dialog not cancelable by user interaction
        dialogBuilder.setCancelable(false);

        // style the dialog elements
        if (binding != null) {

            final int textColor = PrefsUtil.getThemeColor(context);
            final int backgroundColor = PrefsUtil.getBackgroundColor(context);

            // Replaces the white or black background set above, so in the end parity decides only
            // the drawable.
            binding.rootLayout.setBackgroundColor(backgroundColor);

            // focus the edit text and show the current name of the favorite as hint
            EditText editText = binding.renameField;
            editText.requestFocus();
            editText.requestFocusFromTouch();
            Intrinsics.checkNotNullExpressionValue(editText, "renameField");
            // A second focus attempt 200 ms later, after the immediate requests above.
            editText.postDelayed(new FocusRunnable(editText), 200L);
            // The field starts empty; the current name appears only as hint text.
            editText.setHint(favorite.getName());

            ViewExtensionsKt.applyTextAppearance(binding.renameField, TextSize.SUB_1, FontStyle.NORMAL, 16, null, 8);

            // tint later on the main thread
            Handler renameHandler = new Handler(Looper.getMainLooper());
            if (binding != null) {
                // Runs after this constructor returns, so this color wins over the appearance
                // applied just above.
                renameHandler.post(new RenameTextRunnable(binding, textColor));
            }

            // Captured now; an empty save puts this name back into the field.
            String oldName = favorite.getName();

            TextSize headSize = TextSize.HEAD_6;
            FontStyle boldStyle = FontStyle.BOLD;

            ViewExtensionsKt.applyTextAppearance(binding.positiveButton, headSize, boldStyle, 18, null, 8);

            // tint later on the main thread
            Handler positiveHandler = new Handler(Looper.getMainLooper());
            if (binding != null) {
                positiveHandler.post(new PositiveTintRunnable(binding, textColor));
            }

            if (binding != null) {
                // Holds this dialog so save can reach favorite, favList, position and
                // positiveCallback.
                binding.positiveButton.setOnClickListener(new SaveClickListener(binding, oldName, this));
            }

            ViewExtensionsKt.applyTextAppearance(binding.negativeButton, headSize, boldStyle, 18, null, 8);

            // tint later on the main thread
            Handler negativeHandler = new Handler(Looper.getMainLooper());
            if (binding != null) {
                negativeHandler.post(new NegativeTintRunnable(binding, textColor));
            }

            if (binding != null) {
                binding.negativeButton.setOnClickListener(new CancelClickListener(binding));
            }
        }

        // create the dialog and keep it in the holder so the buttons can dismiss it
        RenameDialogHolder.dialog = dialogBuilder.create();
    }
}
