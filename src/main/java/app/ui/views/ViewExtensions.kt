/*
 * Extension helpers for View visibility, keyboard dismissal and text styling, plus an object that
 * wraps some of them as plain functions. applyTextAppearance picks a font family from its argument
 * or the stored FONT_TYPE preference. It then maps family, style and size ordinals to a style
 * resource and offsets any given text size per family. Finally it scales that size by the stored
 * FONT_SIZE_ENUM_ORDINAL preference and applies style and size to text views. The five-argument
 * overloads take a mask of defaulted arguments and forward to it.
 */
package app.ui.views

import android.app.Activity
import android.content.Context.INPUT_METHOD_SERVICE
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.ui.core.FontFamily
import app.ui.core.FontStyle
import app.ui.core.TextSize
import app.util.PrefsUtil
import de.brabera.radi_oh.R

/**
 * GONE removes the view from layout, while invisible keeps its space.
 */
fun View.gone() {
    visibility = View.GONE
}

fun View.hideKeyboard(swallowFocus: Boolean) {
    // Focus is cleared only when the view's context is an Activity; in any other context this step
    // does nothing.
    if (swallowFocus) {
        (context as? Activity)?.currentFocus?.clearFocus()
    }
    val inputMethodManager = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses this view's window token, so the view must be attached to a window for the keyboard to
    // be hidden.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.applyTextAppearance(
    textAppearance: TextSize,
    fontStyle: FontStyle,
    textSize: Int? = null,
    fontFamily: FontFamily? = null
) {
    // A missing or non-Int preference reads as 0, which falls to FontFamily.DEFAULT.
    val storedFontType: Int = PrefsUtil.getPref(context, "FONT_TYPE", 0) as? Int ?: 0

    // An explicit font family wins over the stored preference
    val family = fontFamily ?: when (storedFontType) {
        1 -> FontFamily.SANS
        2 -> FontFamily.SERIF
        3 -> FontFamily.MONO
        else -> FontFamily.DEFAULT
    }

    // Style resource for family, style and size; -1 keeps the current appearance
    val resId = when (family.ordinal) {
        1 -> when (fontStyle.ordinal) {
            0 -> when (textAppearance.ordinal) {
                0 -> R.style.TextAppearance_Custom_Headline1_sans_pro
                1 -> R.style.TextAppearance_Custom_Headline6_sans_pro
                2 -> R.style.TextAppearance_Custom_Subtitle1_sans_pro
                3 -> R.style.TextAppearance_Custom_Subtitle2_sans_pro
                else -> throw NoWhenBranchMatchedException()
            }
            // Italic and bold styles use one resource for all four sizes, so textAppearance makes
            // no difference there.
            1 -> when (textAppearance.ordinal) {
                0, 1, 2, 3 -> R.style.TextAppearance_Custom_Headline1_sans_pro_italic
                else -> throw NoWhenBranchMatchedException()
            }
            2 -> when (textAppearance.ordinal) {
                0, 1, 2, 3 -> R.style.TextAppearance_Custom_Subtitle2_sans_pro_bold
                else -> throw NoWhenBranchMatchedException()
            }
            else -> throw NoWhenBranchMatchedException()
        }
        2 -> when (fontStyle.ordinal) {
            0 -> when (textAppearance.ordinal) {
                0 -> R.style.TextAppearance_Custom_Headline1_pt_serif
                1 -> R.style.TextAppearance_Custom_Headline6_pt_serif
                2 -> R.style.TextAppearance_Custom_Subtitle1_pt_serif
                3 -> R.style.TextAppearance_Custom_Subtitle2_pt_serif
                else -> throw NoWhenBranchMatchedException()
            }
            1 -> when (textAppearance.ordinal) {
                0, 1, 2, 3 -> R.style.TextAppearance_Custom_Headline1_pt_serif_italic
                else -> throw NoWhenBranchMatchedException()
            }
            2 -> when (textAppearance.ordinal) {
                0, 1, 2, 3 -> R.style.TextAppearance_Custom_Subtitle2_pt_serif_bold
                else -> throw NoWhenBranchMatchedException()
            }
            else -> throw NoWhenBranchMatchedException()
        }
        3 -> when (fontStyle.ordinal) {
            0 -> when (textAppearance.ordinal) {
                0 -> R.style.TextAppearance_Custom_Headline1_jet_mono
                1 -> R.style.TextAppearance_Custom_Headline6_jet_mono
                2 -> R.style.TextAppearance_Custom_Subtitle1_jet_mono
                3 -> R.style.TextAppearance_Custom_Subtitle2_jet_mono
                else -> throw NoWhenBranchMatchedException()
            }
            1 -> when (textAppearance.ordinal) {
                0, 1, 2, 3 -> R.style.TextAppearance_Custom_Subtitle2_jet_mono_italic
                else -> throw NoWhenBranchMatchedException()
            }
            2 -> when (textAppearance.ordinal) {
                0, 1, 2, 3 -> R.style.TextAppearance_Custom_Subtitle2_jet_mono_bold
                else -> throw NoWhenBranchMatchedException()
            }
            else -> throw NoWhenBranchMatchedException()
        }
        else -> -1
    }

    // Each font family gets its own size offset
    val originalSize: Int? = if (textSize != null) {
        // For example, textSize 14 with family ordinal 1 becomes 16, ordinal 2 gives 15 and
        // ordinal 3 gives 13.
        when (family.ordinal) {
            1 -> textSize + 2
            2 -> textSize + 1
            3 -> textSize - 1
            else -> textSize
        }
    } else {
        null
    }

    // Scale by the user's font size setting
    val adjustedTextSize: Int? = if (originalSize != null) {
        // The setting defaults to 1, meaning no change, when unset. A non-Int value reads as 0.
        // Continuing the example, 16 becomes 14 at setting 0 and 19 at setting 2.
        val fontSizeOrdinal = PrefsUtil.getPref(context, "FONT_SIZE_ENUM_ORDINAL", 1) as? Int ?: 0
        when (fontSizeOrdinal) {
            0 -> originalSize - 2
            2 -> originalSize + 3
            else -> originalSize
        }
    } else {
        null
    }

    // The size is set after the appearance so that an explicit size overrides the size the style
    // carries. Views that are not TextViews are left unchanged.
    if (this is TextView) apply {
        if (resId != -1)
            setTextAppearance(resId)
        if (adjustedTextSize != null)
            setTextSize(COMPLEX_UNIT_SP, adjustedTextSize.toFloat())
    }
    if (this is Button) apply {
        if (resId != -1)
            setTextAppearance(resId)
        if (adjustedTextSize != null)
            setTextSize(COMPLEX_UNIT_SP, adjustedTextSize.toFloat())
    }
    if (this is EditText) apply {
        if (resId != -1)
            setTextAppearance(resId)
        if (adjustedTextSize != null)
            setTextSize(COMPLEX_UNIT_SP, adjustedTextSize.toFloat())
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Java form of [applyTextAppearance] with the mask of defaulted arguments: bit 8 leaves the font
 * family to the stored preference.
 */
fun View.applyTextAppearance(
    textAppearance: TextSize,
    fontStyle: FontStyle,
    textSize: Int?,
    fontFamily: FontFamily?,
    defaults: Int
) = applyTextAppearance(textAppearance, fontStyle, textSize, if (defaults and 8 != 0) null else fontFamily)

/**
 * Same arguments and behaviour as the five-argument applyTextAppearance, under another name.
 */
fun View.setTextStyle(
    textAppearance: TextSize,
    fontStyle: FontStyle,
    textSize: Int?,
    fontFamily: FontFamily?,
    defaults: Int
) = applyTextAppearance(textAppearance, fontStyle, textSize, fontFamily, defaults)

/**
 * The view helpers as plain functions.
 */
object ViewExtensions {
    // show maps to visible and hide to invisible, so a hidden view keeps its layout space while
    // gone removes it.
    fun gone(view: View) = view.gone()

    fun show(view: View) = view.visible()

    fun hide(view: View) = view.invisible()

    fun hideKeyboard(view: View, swallowFocus: Boolean) = view.hideKeyboard(swallowFocus)
}
