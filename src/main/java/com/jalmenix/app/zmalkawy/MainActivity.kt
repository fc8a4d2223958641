/*
 * Hosts the navigation graph and switches among the News, League and Logos screens from the
 * options menu.
 */
package com.jalmenix.app.zmalkawy

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Each item id is also a navigation destination id, so onOptionsItemSelected can pass the
        // id to navigate unchanged.
        menu.add(0, R.id.fragmentNews, 0, "News")
        menu.add(0, R.id.fragmentGenralNews, 0, "League")
        menu.add(0, R.id.fragmentLogos, 0, "Logos")
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Navigation.findNavController(this, R.id.nav_host).navigate(item.itemId)
        return true
    }
}
