/*
 * Supplies a ViewPager with one ImageView per URL in the link string array, which is read once
 * from resources at construction. Each page shows the local lo drawable until Picasso replaces it
 * with the downloaded image. The page view itself is the key returned by instantiateItem, so
 * isViewFromObject is an identity check and destroyItem just removes that view from the container.
 */
package com.jalmenix.app.zmalkawy.Adapter

import android.content.Context
import android.graphics.Matrix
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.jalmenix.app.zmalkawy.R
import com.squareup.picasso.Picasso

class ImagePagerAdapter (var context: Context) : PagerAdapter() {
    private val mDataset: Array<String>
    val matrix: Matrix = Matrix()
        val savedMatrix: Matrix = Matrix()

        // We can select some states using int
        var NONE = 0
            private set
        val DRAG = 1
        val ZOOM = 2
        val mode = NONE

    init {
        mDataset = context.resources.getStringArray(R.array.link)
    }

    // Now we have the img urls we should load single img for each of them
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imgv = ImageView(context)
        // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
        imgv.scaleType = ImageView.ScaleType.FIT_XY
        imgv.setImageResource(R.drawable.lo)
        Picasso.get().load(mDataset[position]).into(imgv)
        container.addView(imgv, 0)
        return imgv

    }

    override fun getCount(): Int {
        return mDataset.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return `object` === view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
