/*
 * Shows the image URLs from the link string array as thumbnails in a RecyclerView, each loaded by
 * Picasso from its cache first and from the network only if that fails. Rows bound for the first
 * time scale in from their center. Tapping a thumbnail opens the Viewim activity with the URL and
 * its position, then shows an interstitial ad if one has loaded. Each onCreateViewHolder call
 * builds a fresh interstitial and starts loading it, and showAD reads that field, so a click
 * relies on a holder having been created first.
 */
package com.jalmenix.app.zmalkawy.Adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.jalmenix.app.zmalkawy.R
import com.jalmenix.app.zmalkawy.UI.Viewim
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import java.util.Random

class LogoAdapter(private val context: Context) : RecyclerView.Adapter<LogoAdapter.ViewHolder>() {
    private val mDataset: Array<String>
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private var lastPosition = -1
    var mInterstitialAd: InterstitialAd? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var img_logo: ImageView= view.findViewById(R.id.zamakek)

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        preperAD()
        val v: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.rv_itme, viewGroup, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        setAnimation(viewHolder.itemView, i)
        // The cache attempt uses the trimmed URL, while the network retry below uses it untrimmed.
        Picasso.get().load(mDataset[i].trim()).networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.img_logo, object : Callback {
            override fun onSuccess() {}
            override fun onError(e: Exception) {
                //Try again online if cache failed
                Picasso.get()
                        .load(mDataset[i])
                        .error(android.R.drawable.stat_notify_error)
                        .into(viewHolder.img_logo)
            }
        })
        viewHolder.img_logo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val context = view.context
                val intent = Intent(context, Viewim::class.java)
                intent.putExtra("link", mDataset[i])
                intent.putExtra("pos", i)
                // NEW_TASK is needed because the adapter's Context is not known to be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this@LogoAdapter.context.startActivity(intent)
                showAD()
            }
        })
    }

    override fun getItemCount(): Int {
        return mDataset.size
    }

    private fun setAnimation(viewToAnimate: View, position: Int) {
        // Only positions past lastPosition animate, so scrolling back doesn't replay it: after
        // binding 0 to 5, rebinding 3 skips the animation.
        if (position > lastPosition) {
            val animation = ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            // random duration for the scale-in
            animation.duration = Random().nextInt(1000).toLong()
            // nextInt(1000) gives 0 to 999 ms, so some rows appear almost at once.
            viewToAnimate.startAnimation(animation)
            lastPosition = position
        }
    }


    private fun preperAD() {
        mInterstitialAd = InterstitialAd(context)
        mInterstitialAd!!.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        mInterstitialAd!!.loadAd(AdRequest.Builder().build())
        mInterstitialAd!!.adListener = object : AdListener() {
            override fun onAdClosed() {
                // Reloading on close gives the next click a fresh ad to show.
                mInterstitialAd!!.loadAd(AdRequest.Builder().build())
            }
        }
    }

    private fun showAD() {
        if (mInterstitialAd!!.isLoaded()) {
            mInterstitialAd!!.show()
        } else {
            Toast.makeText(context, "Ad is not loadedِ", Toast.LENGTH_SHORT).show()
        }
    }

    init {
        mDataset = context.resources.getStringArray(R.array.link)
    }
}
