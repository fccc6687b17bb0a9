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

/**
 * Fills three rows with letter chips, then posts ThemeColorRunnable to the main looper.
 */
class LetterIndexSetup(val searchFragment: StationListFragment) : Runnable {

    /**
     * ThemeColorRunnable is posted even when ifReady yields null and no chips are built.
     */
    override fun run() {

        searchFragment.ifReady()?.let {

            val binding = searchFragment.binding

            binding.resultTextView.applyTextAppearance(TextSize.SUB_2, FontStyle.NORMAL, 16)
            binding.requestText.applyTextAppearance(TextSize.SUB_1, FontStyle.NORMAL, 14)
            binding.searchField.applyTextAppearance(TextSize.SUB_1, FontStyle.NORMAL, 16)
            binding.filterButton.applyTextAppearance(TextSize.HEAD_6, FontStyle.BOLD, 18)
            binding.clearFilterButton.applyTextAppearance(TextSize.HEAD_6, FontStyle.BOLD, 18)
            binding.saveFilterCheckBox.applyTextAppearance(TextSize.SUB_2, FontStyle.NORMAL, 16)

            // nextLetter carries across all three loops. The rows get 'A'..'I' (9 chips), 'J'..'R'
            // (9) and 'S'..'Z' (8). Each loop stops at the letter the next loop starts from.
            var nextLetter = 'A'
            while (nextLetter != 'J') {
                val view1: View = LayoutInflater.from(searchFragment.context).inflate(
                    R.layout.view_letter,
                    binding.letterRow1, false
                )
                // Before addView the inflated view has no parent, so rootView is the view itself.
                // Its root must be a ConstraintLayout whose first child is a TextView.
                val letterView1 = (view1.rootView as ConstraintLayout).getChildAt(0) as TextView
                letterView1.text = nextLetter.toString()
                letterView1.applyTextAppearance(TextSize.HEAD_6, FontStyle.NORMAL, 24)
                letterView1.setTextColor(searchFragment.accentColor)
                // Each row uses a different listener class, so moving a letter to another row
                // changes which listener handles its clicks.
                view1.setOnClickListener(
                    LetterChipClickListener(
                        searchFragment,
                        nextLetter
                    )
                )
                // addView appends. Chips already in the row stay.
                binding.letterRow1.addView(view1)
                nextLetter++
            }

            while (nextLetter != 'S') {
                val view2: View = LayoutInflater.from(searchFragment.context).inflate(
                    R.layout.view_letter,
                    binding.letterRow2, false
                )
                val letterView2 = (view2.rootView as ConstraintLayout).getChildAt(0) as TextView
                letterView2.text = nextLetter.toString()
                letterView2.applyTextAppearance(TextSize.HEAD_6, FontStyle.NORMAL, 24)
                letterView2.setTextColor(searchFragment.accentColor)
                view2.setOnClickListener(
                    LetterScrollClickListener(
                        searchFragment,
                        nextLetter
                    )
                )
                binding.letterRow2.addView(view2)
                nextLetter++
            }

            // 'Z' + 1 is the Char after 'Z', so 'Z' itself gets a chip.
            while (nextLetter != ('Z' + 1)) {
                val view3: View = LayoutInflater.from(searchFragment.context).inflate(
                    R.layout.view_letter,
                    binding.letterRow3, false
                )
                val letterView3 = (view3.rootView as ConstraintLayout).getChildAt(0) as TextView
                letterView3.text = nextLetter.toString()
                letterView3.applyTextAppearance(TextSize.HEAD_6, FontStyle.NORMAL, 24)
                letterView3.setTextColor(searchFragment.accentColor)
                view3.setOnClickListener(
                    LetterButtonClickListener(
                        searchFragment,
                        nextLetter
                    )
                )
                binding.letterRow3.addView(view3)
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
