/*
 * Shows country filter chips in a list, each row having an optional first-letter header, a flag
 * read from bundled assets, the upper-case code and a tappable card. onCreateViewHolder inflates
 * the row layout and builds a binding from four looked-up children, throwing if any one is
 * missing. onBindViewHolder then fills that binding from the CountryModel at the position. Taps go
 * through a CountryClickListener that holds the constructor's callback and the bound item.
 */
package stationlist

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.core.FontStyle
import app.ui.core.TextSize
import app.ui.views.applyTextAppearance
import app.ui.views.gone
import app.ui.views.visible
import de.brabera.radi_oh.R
import de.brabera.radi_oh.viewbinding.CountryItemBinding
import java.io.IOException
import java.util.Locale

class CountryFilterAdapter(
    private val onFilterClickCallback: (String) -> Unit,
    @ColorInt val titleColor: Int,
    @ColorInt val countryCodeColor: Int
) : ListAdapter<CountryModel, CountryViewHolder>(ItemDiffCallback()) {

    class ItemDiffCallback : DiffUtil.ItemCallback<CountryModel>() {
        /**
         * Both checks return false, so DiffUtil matches no old item to a new one and every
         * submitted list is treated as wholly new, with each row rebound.
         */
        override fun areItemsTheSame(oldItem: CountryModel, newItem: CountryModel) = false

        override fun areContentsTheSame(oldItem: CountryModel, newItem: CountryModel) = false
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {

        val item = getItem(position) ?: return

        val binding = holder.binding

        // Render new letter header where necessary
        if (item.isFirstOfStartingLetter) {
            // An empty countryCode makes [0] throw, and the header then shows an empty string but
            // is still made visible below.
            try {
                val firstLetter = item.countryCode[0].toString()
                binding.newLetterTitle.text = firstLetter
            } catch (e: Exception) {
                binding.newLetterTitle.text = ""
            }
            binding.newLetterTitle.visible()
            binding.newLetterTitle.applyTextAppearance(TextSize.HEAD_6, FontStyle.BOLD, 24)

            binding.newLetterTitle.setTextColor(titleColor)
        } else {
            binding.newLetterTitle.gone()
        }

        // Flag assets are named by the upper-case code, e.g. "de" opens
        // "flags/gosquared/24/DE.png". open throws IOException when no such asset exists, and the
        // row then shows no flag.
        val country = item.countryCode.uppercase(Locale.ROOT)
        val flagDrawable = try {
            binding.root.context.assets.open("flags/gosquared/24/$country.png")
                .use { Drawable.createFromStream(it, null) }
        } catch (e: IOException) {
            null
        }
        binding.countryFlagIcon.setImageDrawable(flagDrawable)
        binding.countryCode.text = country

        binding.countryCode.applyTextAppearance(TextSize.SUB_2, FontStyle.BOLD, 18)
        binding.countryCode.setTextColor(countryCodeColor)

        // The card background takes titleColor, the same color as the header text, while the code
        // text uses countryCodeColor.
        binding.filterCard.setCardBackgroundColor(titleColor)

        // A fresh listener is set on every bind, so a recycled card reports the item it holds now,
        // not one from an earlier bind.
        binding.filterCard.setOnClickListener(
            CountryClickListener(
                onFilterClickCallback,
                item
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_holder_filter_code_and_flag, parent, false)
        // Bind the child views, reporting the first one that is missing
        var missingId = R.id.countryCode
        val countryCode = view.findViewById<TextView>(R.id.countryCode)
        if (countryCode != null) {
            missingId = R.id.countryFlagIcon
            val countryFlagIcon = view.findViewById<ImageView>(R.id.countryFlagIcon)
            if (countryFlagIcon != null) {
                missingId = R.id.filterCard
                val filterCard = view.findViewById<CardView>(R.id.filterCard)
                if (filterCard != null) {
                    missingId = R.id.newLetterTitle
                    val newLetterTitle = view.findViewById<TextView>(R.id.newLetterTitle)
                    if (newLetterTitle != null) {
                        // The root is cast to LinearLayout, so the layout's top-level view must be
                        // one or this cast throws.
                        return CountryViewHolder(
                            CountryItemBinding(
                                view as LinearLayout,
                                countryCode,
                                countryFlagIcon,
                                filterCard,
                                newLetterTitle
                            )
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
