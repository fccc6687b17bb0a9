/*
 * Styles the search screen's text views and fills three rows with letter chips, A to I, J to R and
 * S to Z, each row with its own click listener type. This setup happens only when ifReady returns
 * non-null. ThemeColorRunnable is posted to the main looper in either case. Each run appends chips
 * and never removes any, so the rows grow by 26 chips per run on the same binding.
 */
package stationlist

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.core.FontStyle
import app.ui.core.TextSize
import app.ui.views.applyTextAppearance
import de.brabera.radi_oh.R
import app.util.PrefsUtil.ifReady

class LetterIndexSetup(val searchFragment: StationListFragment) : Runnable {

    override fun run() {

        searchFragment.ifReady()?.let {

            val binding = searchFragment.binding

            binding.resultTextView.applyTextAppearance(TextSize.SUB_2, FontStyle.NORMAL, 16)
            binding.requestText.applyTextAppearance(TextSize.SUB_1, FontStyle.NORMAL, 14)
            binding.searchField.applyTextAppearance(TextSize.SUB_1, FontStyle.NORMAL, 16)
            binding.filterButton.applyTextAppearance(TextSize.HEAD_6, FontStyle.BOLD, 18)
            binding.clearFilterButton.applyTextAppearance(TextSize.HEAD_6, FontStyle.BOLD, 18)
            binding.saveFilterCheckBox.applyTextAppearance(TextSize.SUB_2, FontStyle.NORMAL, 16)

            // nextLetter carries over from loop to loop. The first loop stops before 'J' (A..I, 9
            // chips), the second before 'S' (J..R, 9), and the third after 'Z' (S..Z, 8).
            var nextLetter = 'A'
            while (nextLetter != 'J') {
                // The row is passed as parent only so its layout params apply; attachToRoot is
                // false, and addView below attaches the chip.
                val letterChip: View = LayoutInflater.from(searchFragment.context).inflate(
                    R.layout.view_letter,
                    binding.letterRow1, false
                )
                // The chip is not attached yet, so rootView is the chip itself; its top view must
                // be a ConstraintLayout whose first child is the TextView.
                val letterView = (letterChip.rootView as ConstraintLayout).getChildAt(0) as TextView
                letterView.text = nextLetter.toString()
                letterView.applyTextAppearance(TextSize.HEAD_6, FontStyle.NORMAL, 24)
                letterView.setTextColor(searchFragment.accentColor)
                letterChip.setOnClickListener(
                    LetterChipClickListener(
                        searchFragment,
                        nextLetter
                    )
                )
                binding.letterRow1.addView(letterChip)
                nextLetter++
            }

            while (nextLetter != 'S') {
                val letterChip: View = LayoutInflater.from(searchFragment.context).inflate(
                    R.layout.view_letter,
                    binding.letterRow2, false
                )
                val letterView = (letterChip.rootView as ConstraintLayout).getChildAt(0) as TextView
                letterView.text = nextLetter.toString()
                letterView.applyTextAppearance(TextSize.HEAD_6, FontStyle.NORMAL, 24)
                letterView.setTextColor(searchFragment.accentColor)
                // This row uses LetterScrollClickListener, while the rows above and below use
                // LetterChipClickListener and LetterButtonClickListener.
                letterChip.setOnClickListener(
                    LetterScrollClickListener(
                        searchFragment,
                        nextLetter
                    )
                )
                binding.letterRow2.addView(letterChip)
                nextLetter++
            }

            // 'Z' + 1 is the Char right after 'Z', so 'Z' itself is included.
            while (nextLetter != ('Z' + 1)) {
                val letterChip: View = LayoutInflater.from(searchFragment.context).inflate(
                    R.layout.view_letter,
                    binding.letterRow3, false
                )
                val letterView = (letterChip.rootView as ConstraintLayout).getChildAt(0) as TextView
                letterView.text = nextLetter.toString()
                letterView.applyTextAppearance(TextSize.HEAD_6, FontStyle.NORMAL, 24)
                letterView.setTextColor(searchFragment.accentColor)
                letterChip.setOnClickListener(
                    LetterButtonClickListener(
                        searchFragment,
                        nextLetter
                    )
                )
                binding.letterRow3.addView(letterChip)
                nextLetter++
            }
        }

        // Continue on the main thread
        Handler(Looper.getMainLooper()).post(
            ThemeColorRunnable(
                searchFragment
            )
        )
    }
}
