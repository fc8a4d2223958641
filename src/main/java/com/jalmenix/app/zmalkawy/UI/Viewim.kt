/*
 * Shows ImagePagerAdapter's pages in a ViewPager that forms the whole content view, opening at the
 * "pos" intent extra, or at page 0 without one.
 */
package com.jalmenix.app.zmalkawy.UI

import android.app.Activity
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.jalmenix.app.zmalkawy.Adapter.ImagePagerAdapter

class Viewim : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pager = ViewPager(this)
        pager.adapter = ImagePagerAdapter(this)
        pager.currentItem = intent.getIntExtra("pos", 0)
        setContentView(pager)
    }
}
