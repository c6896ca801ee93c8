/*
 * Shows an error screen whose title and message lines come from the fragment arguments.
 * newInstance stores the messages and config.errorTitle in a Bundle. onCreate injects and then
 * copies that Bundle into the title and messages fields. onCreateView inflates the layout and
 * writes both into its two TextViews, so onCreate must find the arguments set before the view is
 * built.
 */
package com.privoza.delta.authentication.concurrency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privoza.delta.authentication.R
import com.privoza.delta.authentication.inject.getAuthenticationComponent
import com.privoza.delta.common.StringProvider
import javax.inject.Inject

@Suppress("unused")
class ConcurrencyConflictErrorSlateFragment : Fragment() {
    @Inject lateinit var stringProvider: StringProvider

    private val argMessages = "messages"
    private val argTitle = "title"

    companion object {
        @JvmStatic
        val errorSlateFragment = "ErrorSlateFragment"
        @JvmStatic
        fun newInstance(messages: ArrayList<String>, config: ConcurrencyConfig): ConcurrencyConflictErrorSlateFragment {
            // setArgs runs with the new instance as the apply receiver, so that instance's own key
            // names are used for the Bundle it receives.
            return ConcurrencyConflictErrorSlateFragment().apply { setArgs(this, messages, config) }
        }
    }

    private lateinit var title: String
    private lateinit var messages: List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onCreateView.
        getAuthenticationComponent(requireContext()).inject(this)
        // Fills title and messages before onCreateView reads them in populateView.
        extractArgs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_concurrency_conflict_error_slate, container, false)
        populateView(view)
        return view
    }

    private fun setArgs(fragment: Fragment, messages: ArrayList<String>, config: ConcurrencyConfig) {
        fragment.arguments = Bundle().apply {
            putStringArrayList(argMessages, messages)
            putString(argTitle, config.errorTitle)
        }
    }

    private fun extractArgs() {
        arguments?.let { arguments ->
            title = arguments.getString(argTitle, "")
            messages = arguments.getStringArrayList(argMessages) ?: emptyList()
        }
    }

    private fun populateView(view: View) {
        val titleText = title
        val messageText = getMessageText(messages)

        view.findViewById<TextView>(R.id.error_slate_title_tv).text = titleText
        view.findViewById<TextView>(R.id.error_slate_title_messages_tv).text = messageText
    }

    /**
     * Joins the messages with a newline between entries and none after the last, e.g. ["a", "b"]
     * gives "a\nb"; an empty list gives an empty string.
     */
    private fun getMessageText(messages: List<String>): String {
        val messageBuilder = StringBuilder()
        for (i in messages.indices) {
            messageBuilder.append(messages[i])
            if (i < messages.size - 1) {
                messageBuilder.append("\n")
            }
        }
        return messageBuilder.toString()
    }
}
