/*
 * Shows the private-tournament filters in a RecyclerView. Every CategoryFamily except the last
 * becomes a titled chip group, and the last becomes a country picker row. Checked chips and the
 * chosen country are read from the shared PrivateFilterManager on each bind, so the adapter keeps
 * no selection state of its own. Chip taps and country picks are reported through
 * OnFilterClickListener as a family key and a category key. The adapter does not change checked
 * flags on a tap, so a new selection only shows after a rebind.
 */
package com.seldalin.funbridge.screens.tournaments.privateTournaments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheDrapeau
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.screens.tournaments.privateTournaments.PrivateFilterManager
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.countries.CountriesUtils
import com.seldalin.funbridge.utils.countries.CountryEntry
import com.seldalin.funbridge.webservices.Category
import com.seldalin.funbridge.webservices.CategoryFamily

class PrivateFilterAdapter(
        val mListener: OnFilterClickListener,
        private val filterList: List<CategoryFamily>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row for one category family: a title and a chip group whose tag records which family's chips
     * it currently holds.
     */
    class ViewHolderFilter(view: View): RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.holder_private_filter_title)
        val chipGroup: ChipGroup = view.findViewById(R.id.holder_private_filter_chip_group)
    }

    /**
     * Country row: a click on the text field opens the country chooser, and the image shows the
     * selected country's flag.
     */
    class ViewHolderCountry(view: View): RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.holder_private_country_title)
        val country: TextInputEditText = view.findViewById(R.id.holder_private_country)
        val image: ImageView = view.findViewById(R.id.holder_private_country_image)
    }

    /**
     * View types returned by getItemViewType; any type other than FILTER_TYPE inflates the country
     * row.
     */
    companion object {
        const val FILTER_TYPE: Int = 0
        const val COUNTRY_TYPE: Int = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FILTER_TYPE -> {
                val itemView = LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.holder_private_filter, parent, false)

                ViewHolderFilter(itemView)
            }
            else -> {
                val itemView = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.holder_private_country, parent, false)

                ViewHolderCountry(itemView)
            }
        }
    }

    /**
     * Chips are built once per holder and family. Later binds only re-sync their checked state from
     * PrivateFilterManager.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context: Context = holder.itemView.context
        // Country rows also index filterList, so the last CategoryFamily supplies the country
        // row's title; its filters are not read.
        val categoryFamily: CategoryFamily = filterList[position]

        when (getItemViewType(position)) {
            COUNTRY_TYPE -> {
                val viewHolderCountry: ViewHolderCountry = holder as ViewHolderCountry
                viewHolderCountry.title.text = categoryFamily.familyTitle

                // The row is built from the manager, not from its own text, so a rebind after a
                // pick or a clear shows the current filter. The flag is loaded at 24 by 16 dp
                // converted to pixels.
                if (PrivateFilterManager.containsGroupFilter("COUNTRY")) {
                    val country: String? = PrivateFilterManager.getCountryFilter()
                    viewHolderCountry.country.setText(CountriesUtils.getDisplayCountryName(context, country))
                    val drapeau = CacheDrapeau.loadBitmap(context, country, null, Utils.pxFromDp(context, 24f).toInt(),
                        Utils.pxFromDp(context, 16f).toInt(), false)
                    viewHolderCountry.image.setImageBitmap(drapeau)
                } else {
                    viewHolderCountry.country.setText(context.getString(R.string.All))
                    viewHolderCountry.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.flag_default))
                }

                // This is set again on each bind, and the lambda captures this holder, so the
                // chooser updates whichever row is bound.
                viewHolderCountry.country.setOnClickListener {
                    showCountryChooser(viewHolderCountry)
                }
            }
            else -> {
                val viewHolderFilter: ViewHolderFilter = holder as ViewHolderFilter
                // The tag holds the family key of the chips already in the group, so a holder
                // recycled from another family is emptied before the childCount check.
                if (viewHolderFilter.chipGroup.tag != categoryFamily.familyKey) {
                    viewHolderFilter.chipGroup.removeAllViews()
                    viewHolderFilter.chipGroup.tag = categoryFamily.familyKey
                }
                val childCount: Int = viewHolderFilter.chipGroup.childCount
                // A holder whose chip group already has children for this family is treated as
                // built. A recycled holder from another family has its chips cleared and rebuilt.
                if (childCount <= 0 && viewHolderFilter.chipGroup.visibility != View.GONE) {
                    // The title is set only while chips are being built; a holder kept for the
                    // same family keeps the title it already shows.
                    viewHolderFilter.title.text = categoryFamily.familyTitle

                    for (category: Category in categoryFamily.filters) {
                        // isTablette picks the chip layout. The chip is inflated without being
                        // attached, so the addView call below places it.
                        val chip: Chip = if (context.resources.getBoolean(R.bool.isTablette)) {
                            LayoutInflater.from(context)
                                    .inflate(R.layout.view_chip_tablet, viewHolderFilter.chipGroup, false) as Chip
                        } else {
                            LayoutInflater.from(context)
                                    .inflate(R.layout.view_chip, viewHolderFilter.chipGroup, false) as Chip
                        }
                        chip.text = Utils.formatStringFinDeDonne(context, category.title, false)
                        // The tag holds the category key, which the re-sync branch reads back to
                        // look up the checked state.
                        chip.tag = category.key
                        chip.isClickable = false
                        chip.typeface = Constants.getTfBold(context)
                        chip.isChecked = PrivateFilterManager.containsFilter(categoryFamily.familyKey, chip.tag.toString())
                        // The tap only reports the family and category keys and does not change
                        // the checked flag; that flag comes from PrivateFilterManager here and on
                        // the next bind.
                        chip.setOnClickListener {
                            mListener.onFilterClick(categoryFamily.familyKey, category.key)
                        }

                        viewHolderFilter.chipGroup.addView(chip)
                    }
                } else {
                    // When this family's chips are already built, only the checked flags are
                    // refreshed, by matching each chip's tag against the manager.
                    val childCount: Int = viewHolderFilter.chipGroup.childCount
                    for (i: Int in 0 until childCount) {
                        val chip: Chip = viewHolderFilter.chipGroup[i] as Chip
                        chip.isChecked = PrivateFilterManager.containsFilter(categoryFamily.familyKey, chip.tag.toString())
                    }
                }
            }
        }
    }

    /**
     * Only the last position is the country row. With four families, positions 0 to 2 are chip
     * rows and 3 is the country row. A one-item list has just the country row, and an empty list
     * has no rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            filterList.size - 1 -> COUNTRY_TYPE
            else -> FILTER_TYPE
        }
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    /**
     * Opens the chooser and applies its result to the given row. A picked country first drops the
     * current country filter from the manager, then updates the text and flag and reports COUNTRY
     * with the country code to the listener. A null entry passes the stored country filter, if
     * there is one, to addRemoveFilter and shows All with the default flag, without calling the
     * listener.
     */
    private fun showCountryChooser(holder: ViewHolderCountry) {
        val context: Context = holder.itemView.context
        CountriesUtils.ShowCountryChooser(
                context,
                { entry: CountryEntry? ->
                    if (entry != null) {
                        val drapeau = CacheDrapeau.loadBitmap(context, entry.countryCode, null, Utils.pxFromDp(context, 24f).toInt(),
                            Utils.pxFromDp(context, 16f).toInt(), false)

                        PrivateFilterManager.removeCountryFilter()

                        holder.country.setText(CountriesUtils.getDisplayCountryName(context, entry.countryCode))
                        holder.image.setImageBitmap(drapeau)

                        mListener.onFilterClick("COUNTRY", entry.countryCode)
                    } else {
                        val countryFilter: String? = PrivateFilterManager.getCountryFilter()
                        if (countryFilter != null) PrivateFilterManager.addRemoveFilter("COUNTRY", countryFilter)

                        holder.country.setText(context.getString(R.string.All))
                        holder.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.flag_default))
                    }
                },
                true
        )
    }

    /**
     * Callback for chip taps and country picks. familyKey is a CategoryFamily key or COUNTRY, and
     * key is a category key or a country code.
     */
    interface OnFilterClickListener {
        fun onFilterClick(familyKey: String, key: String)
    }
}
