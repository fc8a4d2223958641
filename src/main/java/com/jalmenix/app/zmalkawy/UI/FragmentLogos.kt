/*
 * Shows LogoAdapter's items in a three-column grid that reuses the list layout; the adapter
 * supplies both the content and the click handling.
 */
package com.jalmenix.app.zmalkawy.UI

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalmenix.app.zmalkawy.Adapter.LogoAdapter
import com.jalmenix.app.zmalkawy.R

class FragmentLogos : Fragment(R.layout.fragment_list) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val grid = view.findViewById<RecyclerView>(R.id.recycler)
        // Three spans per row, so item 4 lands at row 1, column 1, both counted from 0.
        grid.layoutManager = GridLayoutManager(context, 3)
        grid.adapter = LogoAdapter(requireContext())
    }
}
