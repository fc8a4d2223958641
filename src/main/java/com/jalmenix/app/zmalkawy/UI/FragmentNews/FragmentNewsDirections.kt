/*
 * Builds the NavDirections for the move from FragmentNews to Bottom2, carrying one post's fields.
 * The data class stays private, so callers reach it only through the companion factory as a plain
 * NavDirections.
 */
package com.jalmenix.app.zmalkawy.UI.FragmentNews

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalmenix.app.zmalkawy.R

/** Written by hand in the shape Safe Args generates. */
class FragmentNewsDirections private constructor() {
    private data class ActionFragmentNewsToBottom2(val title: String, val link: String, val des: String) : NavDirections {
        override fun getActionId() = R.id.action_fragmentNews_to_bottom2

        override fun getArguments() = Bundle().apply {
            // These keys must match the ones Bottom2 reads.
            putString("title", title)
            putString("link", link)
            putString("des", des)
        }
    }

    companion object {
        fun actionFragmentNewsToBottom2(title: String, link: String, des: String): NavDirections =
            ActionFragmentNewsToBottom2(title, link, des)
    }
}
