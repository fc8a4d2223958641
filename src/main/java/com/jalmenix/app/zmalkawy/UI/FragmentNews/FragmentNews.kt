/*
 * Lists the main news from NewsViewModel's data LiveData in a FeedsAdapter, starting a load only
 * when no data is held yet. Which load runs depends on connectivity at that moment.
 */
package com.jalmenix.app.zmalkawy.UI.FragmentNews

import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jalmenix.app.zmalkawy.Adapter.FeedsAdapter
import com.jalmenix.app.zmalkawy.R

class FragmentNews : Fragment(R.layout.fragment_list) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = FeedsAdapter(requireContext())
        view.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        val viewModel = ViewModelProvider(this).get(NewsViewModel::class.java)
        viewModel.data.observe(viewLifecycleOwner) { adapter.setlist(it) }
        if (viewModel.data.value != null) return
        val connectivity = requireContext().getSystemService(ConnectivityManager::class.java)
        // With no active network, activeNetworkInfo is null, the comparison with true fails, and
        // fetchData runs instead of getnews.
        if (connectivity.activeNetworkInfo?.isConnected == true) viewModel.getnews() else viewModel.fetchData()
    }
}
