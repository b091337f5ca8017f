/*
 * Shows a static help page: onCreateView inflates the layout, then onViewCreated renders an HTML
 * string resource into its text view and writes the help title into a title view that belongs to
 * the host activity, not to this fragment.
 */
package org.dalribex.mobileotp.fragment.help

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds

class HelpFragment : Fragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_help, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val helpTextView = requireView().findViewById<TextView>(ViewIds.Help)
        // The string resource holds HTML markup, so it is parsed into styled text rather than
        // shown as raw tags.
        helpTextView.text = Html.fromHtml(resources.getString(R.string.help_text))
        val pageTitle = activity!!.findViewById<TextView>(ViewIds.pageTitle)
        pageTitle.text = resources.getString(R.string.help)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
