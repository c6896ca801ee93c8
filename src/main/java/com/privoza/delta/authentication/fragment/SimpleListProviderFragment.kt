/*
 * Fetches the whitelisted providers through the injected AuthManager and sorts them by name
 * regardless of case. It shows them in a vertical RecyclerView, followed by one last row for users
 * who can't find their provider. Clicks go to an OnProviderItemClickedListener that onAttach
 * requires. The load runs on the io scheduler, the adapter is set on the main thread, and
 * onDestroyView disposes the subscription.
 */
package com.privoza.delta.authentication.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.acdcauth.authentication.network.model.Provider
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.R
import com.privoza.delta.authentication.fragment.adapter.OnProviderItemClickedListener
import com.privoza.delta.authentication.inject.getAuthenticationComponent
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.configuration.repository.DcgConfigRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Every TV provider the user may sign in with, by name in alphabetical order, ending with a row
 * for users who don't find theirs.
 */
class SimpleListProviderFragment : Fragment() {

    @Inject lateinit var dcgConfigRepository: DcgConfigRepository
    @Inject lateinit var authManager: AuthManager

    private lateinit var listener: OnProviderItemClickedListener
    private var providersDisposable = Disposables.disposed()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getAuthenticationComponent(context).inject(this)
        // A null from FragmentUtils.getParent makes attaching throw IllegalArgumentException, so
        // listener is always set once onAttach has returned.
        listener = FragmentUtils.getParent(this, OnProviderItemClickedListener::class.java)
            ?: throw IllegalArgumentException("Parent Activity or Fragment must implement OnProviderItemClickedListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_simple_list_provider, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.simple_provider_list)
        list.layoutManager = LinearLayoutManager(view.context)
        // firstOrError keeps only the first collection and ignores any later ones; if the source
        // completes without emitting, the error is logged and the list gets no adapter. Sorting on
        // the lowercased name mixes cases: "Xfinity", "at&t", "Cox" become "at&t", "Cox",
        // "Xfinity", where a plain string sort would put "at&t" last. A null name counts as empty
        // and sorts first.
        providersDisposable = authManager.fetchWhitelistProviders()
            .firstOrError()
            .map { collection -> collection.member.sortedBy { it.name.orEmpty().lowercase() } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list.adapter = Adapter(it) }, { Timber.e(it, "error loading the provider list") })
    }

    override fun onDestroyView() {
        providersDisposable.dispose()
        super.onDestroyView()
    }

    private inner class Adapter(private val providers: List<Provider>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * One more than the number of providers. With three providers, positions 0 to 2 are
         * providers and 3 is the extra row; an empty list still shows that row.
         */
        override fun getItemCount() = providers.size + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_simple_provider, parent, false)
            ) {}

        /**
         * Both kinds of row share one layout, so every bind sets the text and the click listener
         * again; otherwise a recycled holder would keep the previous row's action.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val name = holder.itemView.findViewById<TextView>(R.id.simple_provider_name)
            if (position < providers.size) {
                val provider = providers[position]
                name.text = provider.name
                holder.itemView.setOnClickListener { listener.onProviderItemClicked(provider) }
            } else {
                name.setText(R.string.provider_list_dont_see_provider)
                holder.itemView.setOnClickListener { listener.onDontSeeYourProviderItemClicked() }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SimpleListProviderFragment = SimpleListProviderFragment()
    }
}
