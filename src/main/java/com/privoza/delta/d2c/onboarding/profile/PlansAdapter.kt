/*
 * Shows plans in a RecyclerView, one row per PlanViewModel. The selection lives in the items' own
 * isSelected flags, not in the adapter. setPlans swaps the list and redraws, a tap rewrites the
 * flags and redraws every row, and selectedPosition reads the flags back.
 */
package com.privoza.delta.d2c.onboarding.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.accessibility.AccessibilityHelper
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.onboarding.viewmodel.PlanViewModel

/**
 * The plans on the plan picker, one of which can be selected: tapping a plan selects it alone and
 * tells the listener. For a screen reader each plan reads as one item, with its selected state.
 */
class PlansAdapter(
    private val listener: PlansAdapterListener,
    private val accessibilityHelper: AccessibilityHelper
) : RecyclerView.Adapter<PlansAdapter.PlanViewHolder>() {

    interface PlansAdapterListener {
        fun onPlanSelected(selectedPlan: PlanViewModel)
    }

    /**
     * setPlans keeps the list it is given. Taps write isSelected on these same items, so the
     * caller's objects change too.
     */
    private var plans: List<PlanViewModel> = emptyList()

    /** The position of the selected plan, -1 when none is selected. */
    val selectedPosition: Int
        get() = plans.indexOfFirst { it.isSelected }

    fun setPlans(plans: List<PlanViewModel>) {
        this.plans = plans
        notifyDataSetChanged()
    }

    override fun getItemCount() = plans.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PlanViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_plan, parent, false))

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val plan = plans[position]
        holder.bind(plan)
        holder.itemView.setOnClickListener {
            // A tap on an unselected row sets every flag by identity, so only the tapped item
            // stays on, even if another plan is equal to it. With A selected and B not, tapping B
            // leaves A off and B on, and every row rebinds. A tap on the selected row changes
            // nothing and skips the redraw.
            if (!plan.isSelected) {
                plans.forEach { it.isSelected = it === plan }
                notifyDataSetChanged()
            }
            // Called on every tap, including a repeat tap on the plan that is already selected.
            listener.onPlanSelected(plan)
        }
    }

    inner class PlanViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val banner: TextView = view.findViewById(R.id.plan_banner)
        private val name: TextView = view.findViewById(R.id.plan_name)
        private val price: TextView = view.findViewById(R.id.plan_price)
        private val description: TextView = view.findViewById(R.id.plan_description)

        fun bind(plan: PlanViewModel) {
            banner.text = plan.banner
            banner.visibility = if (plan.banner.isNullOrBlank()) View.GONE else View.VISIBLE
            name.text = plan.name
            price.text = "${plan.price} / ${plan.period}"
            description.text = plan.description
            itemView.isSelected = plan.isSelected
            // Reads price.text, which was set a few lines above, so that assignment must come
            // first. Nulls and blanks are dropped. Banner null, name Annual, price 9.99 / year,
            // blank description and selected give "Annual, 9.99 / year" followed by the selected
            // string.
            itemView.contentDescription = if (accessibilityHelper.isScreenReaderEnabled) {
                listOfNotNull(
                    plan.banner, plan.name, price.text.toString(), plan.description,
                    itemView.context.getString(R.string.iap_choosePlan_selected).takeIf { plan.isSelected }
                ).filter { it.isNotBlank() }.joinToString(", ")
            } else {
                // Cleared rather than left as it was, because a recycled holder may still carry
                // the previous row's description.
                null
            }
        }
    }
}
