/*
 * Shows a list of Article items in a RecyclerView, one card per article with its title and a
 * thumbnail pulled out of its description. The list starts empty and is filled only through
 * setlist, which swaps in the caller's list and redraws every row. Tapping a card navigates to a
 * detail destination, handing it the article's title, link and description.
 */
package com.jalmenix.app.zmalkawy.Adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.jalmenix.app.zmalkawy.Pojo.Article
import com.jalmenix.app.zmalkawy.R
import com.jalmenix.app.zmalkawy.UI.FragmentNews.FragmentNewsDirections
import com.squareup.picasso.Picasso

class FeedsAdapter(private val context: Context) : RecyclerView.Adapter<FeedsAdapter.MyViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until setlist is called.
     */
    private var feedItems: List<Article> = ArrayList()
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.custum_row_news_item, viewGroup, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, i: Int) {
        val article: Article = feedItems[i]
        holder.title.text = article.title
        // The thumbnail URL is characters 80 to 123 of the description.
        Picasso.get().load(article.description.takeIf { it.length > 123 }?.substring(80, 124)).into(holder.thumbnail)
        holder.cardView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // If the generated action can't be used from the current destination, the catch
                // tries a second action, passing the same three values under the keys title, des
                // and link.
                try {
                    view.findNavController().navigate(FragmentNewsDirections.actionFragmentNewsToBottom2(article.title, article.link, article.description))
                } catch (e: Exception) {
                    val bun = Bundle()
                    bun.putString("title", article.title)
                    bun.putString("des", article.description)
                    bun.putString("link", article.link)
                    view.findNavController().navigate(R.id.action_fragmentGenralNews_to_bottom2, bun)
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return feedItems.size
    }

    fun setlist(list: List<Article>) {
        feedItems = list
        // Rebinds every visible row, since no per-item change is worked out.
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById<TextView>(R.id.title_text)
        var date: TextView = itemView.findViewById<TextView>(R.id.tarehk)
        var thumbnail: ImageView = itemView.findViewById<ImageView>(R.id.thumb_img)
        var cardView: CardView = itemView.findViewById<CardView>(R.id.cardview)

    }

}
