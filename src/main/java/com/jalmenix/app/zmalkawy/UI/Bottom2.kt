/*
 * Shows a post's title, des and link arguments in a dialog, under the same keys
 * FragmentNewsDirections writes.
 */
package com.jalmenix.app.zmalkawy.UI

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.jalmenix.app.zmalkawy.R

class Bottom2 : DialogFragment(R.layout.fragment_bottom2) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the dialog was opened without arguments.
        view.findViewById<TextView>(R.id.title).text = requireArguments().getString("title")
        view.findViewById<TextView>(R.id.des).text = requireArguments().getString("des")
        view.findViewById<TextView>(R.id.link).text = requireArguments().getString("link")
    }
}
