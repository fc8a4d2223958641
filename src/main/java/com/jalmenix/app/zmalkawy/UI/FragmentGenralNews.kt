/*
 * Lists league news by feeding NewsViewModel's leage LiveData into a FeedsAdapter, and asks for a
 * download only while that data is still empty.
 */
package com.jalmenix.app.zmalkawy.UI

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jalmenix.app.zmalkawy.Adapter.FeedsAdapter
import com.jalmenix.app.zmalkawy.R
import com.jalmenix.app.zmalkawy.UI.FragmentNews.NewsViewModel

class FragmentGenralNews : Fragment(R.layout.fragment_list) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = FeedsAdapter(requireContext())
        view.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        val viewModel = ViewModelProvider(this).get(NewsViewModel::class.java)
        viewModel.leage.observe(viewLifecycleOwner) { adapter.setlist(it.filterNotNull()) }
        // A value already held, as when the same ViewModel survives recreation, skips a second
        // request; unlike FragmentNews there is no connectivity check here.
        if (viewModel.leage.value != null) return
        viewModel.legenews()
    }
}
