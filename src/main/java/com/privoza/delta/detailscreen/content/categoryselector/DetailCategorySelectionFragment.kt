package com.privoza.delta.detailscreen.content.categoryselector

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.content.DetailContentPagerAdapter
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.VideoListItem
import com.squareup.otto.Bus
import javax.inject.Inject

/**
 * The selector of a detail screen tab (its seasons, or its clip lists), titled with the option
 * shown now. Picking an entry hands it to the detail screen that opened the dialog, as its
 * [DetailContentPagerAdapter.OnCategorySelectedListener].
 */
class DetailCategorySelectionFragment : DialogFragment() {

    @Inject
    lateinit var bus: Bus

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getAppComponent(context).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val options: List<AbstractItem> = args.getParcelableArrayList<AbstractItem>(ARG_OPTIONS).orEmpty()
        val titles = options.map { titleOf(it) }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setItems(titles) { dialog, which ->
                (parentFragment as? DetailContentPagerAdapter.OnCategorySelectedListener)
                    ?.onCategorySelected(options[which])
                dialog.dismiss()
            }
            .create()
    }

    private fun titleOf(option: AbstractItem): String = when (option) {
        is SeasonItem -> option.headline?.takeIf { it.isNotBlank() }
            ?: getString(R.string.detail_title_season_fmt, option.seasonNumber)
        is VideoListItem -> option.name.orEmpty()
        else -> ""
    }

    companion object {
        private const val ARG_OPTIONS = "ARG_OPTIONS"
        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * @param selectorOptions the entries to choose from.
         * @param categoryTitle the title of the option shown now.
         */
        @JvmStatic
        fun newInstance(selectorOptions: ArrayList<AbstractItem>, categoryTitle: String) =
            DetailCategorySelectionFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_OPTIONS, selectorOptions)
                    putString(ARG_TITLE, categoryTitle)
                }
            }
    }
}
