/*
 * Builds a statistics AlertDialog from a layout. The constructor inflates the layout and binds its
 * views. It themes the dialog light or dark from a stored preference, fills the text from
 * preferences plus the caller's total string and station views, and then attaches the button
 * listeners. The built dialog and three lazily created formatters are kept in static fields of
 * StatsDialogState, so every instance shares them. The constructor only builds the dialog; nothing
 * here shows it.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.core.FontStyle;
import app.ui.core.TextSize;
import app.ui.views.ViewExtensionsKt;
import app.ui.widgets.StatsView;
import app.util.PrefsUtil;

import de.brabera.radi_oh.R;
import de.brabera.radi_oh.viewbinding.StatsDialogBinding;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StatsDialog {

	public final Context context;
	/**
	 * Added to the station container in list order. Each view must not already have a parent,
	 * because addView then throws IllegalStateException.
	 */
	public final List<StatsView> stationStatsViews;
	public final String stationStatsTotal;
	public final Function0<Unit> resetCallback;
	public final AlertDialog.Builder builder;
	public StatsDialogBinding views;


	public StatsDialog(final Context context,
				 final String stationStatsTotalString,
				 final List<StatsView> stationStatsViewList,
				 final Function0<Unit> resetCallback) {

		// copy parameters
		this.context = context;
		this.stationStatsTotal = stationStatsTotalString;
		this.stationStatsViews = stationStatsViewList;
		this.resetCallback = resetCallback;

		// The builder is created first because setView and setCancelable configure it further
		// down, and create() runs only at the end of the constructor.
		builder = new AlertDialog.Builder(context);

		// inflate
		final LayoutInflater inflater = LayoutInflater.from(context);
		// The layout is inflated with no parent and not attached, so it is handed to the builder
		// on its own. The cast to ConstraintLayout below throws ClassCastException if the layout's
		// root is another type.
		final View root = inflater.inflate(R.layout.dialog_user_feedback_stats, null, false);
		// Each lookup fails at once with the missing resource name, so the binding below never
		// holds a null view.
		final AppCompatTextView appStatsText = findRequiredView(root, R.id.appStats);
		final AppCompatTextView appStatsTitleText = findRequiredView(root, R.id.appStatsTitle);
		final LinearLayout buttonContainer = findRequiredView(root, R.id.buttonContainer);
		final ImageView backgroundImage = findRequiredView(root, R.id.dialogBackgroundImage);
		final ScrollView scrollView = findRequiredView(root, R.id.dialogScrollView);
		final AppCompatTextView firstAppStartText = findRequiredView(root, R.id.firstAppStart);
		final AppCompatTextView firstAppStartTitleText = findRequiredView(root, R.id.firstAppStartTitle);
		final AppCompatTextView metaStatsText = findRequiredView(root, R.id.metaStats);
		final AppCompatTextView metaStatsTitleText = findRequiredView(root, R.id.metaStatsTitle);
		final AppCompatTextView positiveButton = findRequiredView(root, R.id.positiveButton);
		final LinearLayout stationStatsContainer = findRequiredView(root, R.id.stationStatsContainer);
		final AppCompatTextView stationStatsTitleText = findRequiredView(root, R.id.stationStatsTitle);
		final AppCompatTextView statsResetHintText = findRequiredView(root, R.id.statsResetHint);
		final AppCompatTextView titleText = findRequiredView(root, R.id.titleTv);
		final AppCompatTextView totalStatsText = findRequiredView(root, R.id.totalStats);
		final AppCompatTextView totalStatsTitleText = findRequiredView(root, R.id.totalStatsTitle);
		views = new StatsDialogBinding((ConstraintLayout) root,
				appStatsText, appStatsTitleText, buttonContainer, backgroundImage, scrollView,
				firstAppStartText, firstAppStartTitleText, metaStatsText, metaStatsTitleText, positiveButton,
				stationStatsContainer, stationStatsTitleText, statsResetHintText, titleText, totalStatsText,
				totalStatsTitleText);

		// set view
		final ImageView dialogBackgroundImage;
		final Object colorThemePref = PrefsUtil.getPref(context, "PREFS_COLOR_THEME_ID", 0);
		// A missing or non-Integer preference falls back to theme 0, which counts as light.
		final int colorTheme = colorThemePref instanceof Integer ? (Integer) colorThemePref : 0;
		final int themeColor = PrefsUtil.getThemeColor(context);
		// Even theme ids are light and odd ids are dark. For example, id 3 gives 3 % 2 = 1, which
		// is dark; id -1 gives -1, which is also dark.
		if (colorTheme % 2 == 0) {
			// light
			if (views != null && views.rootLayout != null) {
				views.rootLayout.setBackgroundColor(Color.WHITE);
			}
			dialogBackgroundImage = views != null ? views.dialogBackgroundImage : null;
			if (dialogBackgroundImage != null) {
				dialogBackgroundImage.setImageResource(R.drawable.simple_surface_light1);
			}
		} else {
			// dark
			if (views != null && views.rootLayout != null) {
				views.rootLayout.setBackgroundColor(Color.BLACK);
			}
			dialogBackgroundImage = views != null ? views.dialogBackgroundImage : null;
			if (dialogBackgroundImage != null) {
				dialogBackgroundImage.setImageResource(R.drawable.simple_surface_dark1);
			}
		}
		if (dialogBackgroundImage != null) {
			// The theme color is laid over the chosen light or dark surface image with OVERLAY
			// blending, whichever branch ran.
			dialogBackgroundImage.setColorFilter(themeColor, PorterDuff.Mode.OVERLAY);
		}
		// Hands the root layout to the builder, so everything styled below appears in the created
		// dialog.
		builder.setView(views != null ? views.rootLayout : null);

		// set properties
		builder.setCancelable(true);

		// styling
		if (views != null) {
			final int textColor = PrefsUtil.getThemeColor(context);
			final int backgroundColor = PrefsUtil.getThemeBackgroundColor(context);
			// This runs after the light or dark branch, so this background color replaces the
			// white or black set there.
			views.rootLayout.setBackgroundColor(backgroundColor);

			// get stats
			final Locale locale = Locale.getDefault();
			final long now = System.currentTimeMillis();
			final Object resetTimePref = PrefsUtil.getPref(context, "STATS_RESET_TIME_STAMP", -1L);
			// If no reset time is stored, or it is not a Long, the value is -1.
			final long timeResetStats = resetTimePref instanceof Long ? (Long) resetTimePref : -1L;
			final Object appLaunchesPref = PrefsUtil.getPref(context, "NUMBER_OF_APP_LAUNCHES_STATS", 0L);
			final long statAppLaunches = appLaunchesPref instanceof Long ? (Long) appLaunchesPref : 0L;
			final Object metaDataUpdatesPref = PrefsUtil.getPref(context, "META_DATA_UPDATES_TOTAL", 0L);
			// These counts are stored as Long; any other type shows as 0.
			final long statMetaDataUpdates = metaDataUpdatesPref instanceof Long ? (Long) metaDataUpdatesPref : 0L;

			final NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
			numberFormat.setMaximumFractionDigits(2);
			// The cast assumes the locale's number instance is a DecimalFormat and throws
			// ClassCastException otherwise. The counts are whole numbers, so the
			// two-fraction-digit limit has no effect. For example, 12345 shows as "12,345" in an
			// English locale.
			final DecimalFormat decimalFormat = (DecimalFormat) numberFormat;

			// The formatters are created once with the locale current at that time and are then
			// reused by every later dialog in the process. "E, " yields the short day name
			// followed by a comma and a space.
			if (StatsDialogState.dayFormat == null) {
				StatsDialogState.dayFormat = new SimpleDateFormat("E, ", locale);
			}
			if (StatsDialogState.dateFormat == null) {
				StatsDialogState.dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
			}
			if (StatsDialogState.timeFormat == null) {
				StatsDialogState.timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, locale);
			}

			// set styles

			ViewExtensionsKt.applyTextAppearance(views.titleTv, TextSize.HEAD_6, FontStyle.BOLD, 24,null, 8);
			views.titleTv.setTextColor(textColor);
			views.titleTv.setText(context.getString(R.string.stats_title));

			ViewExtensionsKt.applyTextAppearance(views.firstAppStartTitle, TextSize.SUB_2, FontStyle.BOLD, 18, null, 8);
			views.firstAppStartTitle.setTextColor(textColor);

			ViewExtensionsKt.applyTextAppearance(views.firstAppStart, TextSize.SUB_1, FontStyle.NORMAL, 16, null, 8);
			views.firstAppStart.setTextColor(textColor);

			// set stats text
			String firstAppStart = (StatsDialogState.dayFormat == null ? null : StatsDialogState.dayFormat.format(timeResetStats)) +
					(StatsDialogState.dateFormat == null ? null : StatsDialogState.dateFormat.format(timeResetStats)) + ", " +
					(StatsDialogState.timeFormat == null ? null : StatsDialogState.timeFormat.format(timeResetStats));
			// The result reads "<day>, <date>, <time>", then a new line and the elapsed time since
			// the reset in parentheses. The elapsed time is computed as now minus the reset
			// timestamp.
			firstAppStart = firstAppStart + "\n(" + PrefsUtil.formatElapsedTime(context, now - timeResetStats, true) + ")";
			views.firstAppStart.setText(firstAppStart);

			ViewExtensionsKt.applyTextAppearance(views.appStatsTitle, TextSize.SUB_2, FontStyle.BOLD, 18, null, 8);
			views.appStatsTitle.setTextColor(textColor);

			ViewExtensionsKt.applyTextAppearance(views.appStats, TextSize.SUB_1, FontStyle.NORMAL, 16, null, 8);
			views.appStats.setTextColor(textColor);
			// App launches and metadata updates below go through the same locale-aware formatter.
			views.appStats.setText(decimalFormat.format(statAppLaunches));

			ViewExtensionsKt.applyTextAppearance(views.metaStatsTitle, TextSize.SUB_2, FontStyle.BOLD, 18, null, 8);
			views.metaStatsTitle.setTextColor(textColor);

			ViewExtensionsKt.applyTextAppearance(views.metaStats, TextSize.SUB_1, FontStyle.NORMAL, 16, null, 8);
			views.metaStats.setTextColor(textColor);
			views.metaStats.setText(decimalFormat.format(statMetaDataUpdates));

			ViewExtensionsKt.applyTextAppearance(views.totalStatsTitle, TextSize.SUB_2, FontStyle.BOLD, 18, null, 8);
			views.totalStatsTitle.setTextColor(textColor);

			ViewExtensionsKt.applyTextAppearance(views.totalStats, TextSize.SUB_1, FontStyle.NORMAL, 16, null, 8);
			views.totalStats.setTextColor(textColor);
			// The total is shown exactly as the caller formatted it.
			views.totalStats.setText(stationStatsTotal);

			ViewExtensionsKt.applyTextAppearance(views.stationStatsTitle, TextSize.SUB_2, FontStyle.BOLD, 18, null, 8);
			views.stationStatsTitle.setTextColor(textColor);

			for (final StatsView stationStatsView : stationStatsViews) {
				views.stationStatsContainer.addView(stationStatsView);
			}

			ViewExtensionsKt.applyTextAppearance(views.positiveButton, TextSize.HEAD_6, FontStyle.BOLD, 20,null, 8);
			views.positiveButton.setBackgroundTintList(ColorStateList.valueOf(textColor));
			views.positiveButton.setTextColor(textColor);
			// The close button and the long-pressed reset hint each get a listener built with this
			// dialog, so they can reach its fields.
			views.positiveButton.setOnClickListener(new CloseStatsClickListener(this));

			ViewExtensionsKt.applyTextAppearance(views.statsResetHint, TextSize.SUB_1, FontStyle.ITALIC, 14,null, 8);
			views.statsResetHint.setTextColor(textColor);
			views.statsResetHint.setOnLongClickListener(new ResetStatsLongClickListener(this));
		}

		// Overwrites any previously stored dialog, so the static field always points at the dialog
		// built last.
		StatsDialogState.dialog = builder.create();
	}

	/**
	 * Finds a view of the inflated layout, failing with the resource name when it is missing
	 */
	@SuppressWarnings("unchecked")
	private static <T extends View> T findRequiredView(final View root, final int id) {
		// Looks the id up anywhere in the inflated tree.
		final View view = root.findViewById(id);
		if (view == null) {
			// The resource name makes a layout mismatch identifiable in the exception message.
			final String resourceName = root.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
		// The cast is unchecked; a view of the wrong type only fails with ClassCastException where
		// the caller assigns it.
		return (T) view;
	}

	/**
	 * Dismiss this dialog
	 */
	public final void dismiss() {
		// Acts on the dialog built last by any instance, not necessarily the one this object
		// built. It does nothing if none was built.
		if (StatsDialogState.dialog != null) {
			StatsDialogState.dialog.dismiss();
		}
	}
}
