/*
 * Shows each OptOutRow as a switch labelled with its partner's name. setRows replaces the whole
 * list, and each bind wires the switch to OptOutViewModel.setOptedOut, whose status change comes
 * back later as new rows.
 */
package com.privoza.delta.legal.optout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R
import javax.inject.Inject

/** One switch per analytics partner; a change goes to the view model. */
class OptOutAdapter @Inject constructor(
    private val optOutViewModel: OptOutViewModel
) : RecyclerView.Adapter<OptOutAdapter.RowViewHolder>() {

    private var rows: List<OptOutRow> = emptyList()

    fun setRows(newRows: List<OptOutRow>) {
        rows = newRows
        // Rebinds every visible row, so each switch's listener is rewired to its row's partner.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder =
        RowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_opt_out, parent, false) as SwitchCompat)

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val row = rows[position]
        // Cleared first because holders are reused: setting isChecked with the previous row's
        // listener still attached would write that row's partner. For example, a holder moved from
        // APPS_FLYER to ADOBE would flip APPS_FLYER.
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.text = holder.switch.context.getString(
            when (row.partner) {
                OptOutPartner.APPS_FLYER -> R.string.opt_out_apps_flyer
                OptOutPartner.LOCALYTICS -> R.string.opt_out_localytics
                OptOutPartner.ADOBE -> R.string.opt_out_adobe
            }
        )
        holder.switch.isChecked = row.optedOut
        holder.switch.setOnCheckedChangeListener { _, checked -> optOutViewModel.setOptedOut(row.partner, checked) }
    }

    class RowViewHolder(val switch: SwitchCompat) : RecyclerView.ViewHolder(switch)
}
