/*
 * Loads articles from a network client, caches general news in a local posts database and
 * publishes results through LiveData. getnews fetches, clears and refills the cache, then reads it
 * back into data; fetchData only reads the cache into data; legenews publishes fetched articles to
 * leage without caching them. The database and client are obtained once in init, and every loader
 * runs on the IO dispatcher inside viewModelScope.
 */
package com.jalmenix.app.zmalkawy.UI.FragmentNews

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalmenix.app.zmalkawy.DATABASE.PostsDatabase
import com.jalmenix.app.zmalkawy.Data.PostClint
import com.jalmenix.app.zmalkawy.Pojo.Article
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import retrofit2.awaitResponse

class NewsViewModel(application: Application) : AndroidViewModel(application) {
    var leage = MutableLiveData<List<Article?>>()

    var data = MutableLiveData<List<Article>>()
    var context: Context

    var database: PostsDatabase
    /**
     * Assigned only by getnews or fetchData, so reading it before either has run throws.
     */
    lateinit var list: ArrayList<Article>

    private var post: PostClint?

    fun getnews(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val client = PostClint.getInstance()!!
            val call = client.getnews()!!
            // Only IOException becomes null; any other failure propagates out of the coroutine.
            val news = try { call.awaitResponse().body() } catch (e: IOException) { null }
            // Replace the cached posts with the freshly fetched ones
            val b = news == null || async {
                val dao = database.postsDAO()!!
                dao.Clear()
                for (article in news.articleList) {
                    dao.insert(article)
                }
                true
            }.await()
            if (b) {
                val dao = database.postsDAO()!!
                // The cast requires getpost to return an ArrayList.
                list = dao.getpost() as ArrayList<Article>
                // LiveData.value may only be set on the main thread, hence the switch from IO.
                withContext(Dispatchers.Main) {
                    data.value = list
                    Log.d(ContentValues.TAG, "getnews: hit api to get news")
                }
            }
        }
    }

    fun legenews(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val call = post!!.leagenews()!!
            // A failed request or empty body returns early, leaving leage at its previous value.
            val leagenews = try { call.awaitResponse().body() } catch (e: IOException) { null } ?: return@launch
            withContext(Dispatchers.Main) {
                leage.value = leagenews.articleList
                Log.d(
                    "TAG",
                    "legenews:+ setdata " + Thread.currentThread().name + " "
                )
            }
        }
    }

    fun fetchData(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val dao = database.postsDAO()!!
            list = dao.getpost() as ArrayList<Article>
            withContext(Dispatchers.Main) {
                data.value = list
            }
        }
    }

    init {
        context = application
        database = PostsDatabase.getInstance(context)
        post = PostClint.getInstance()
    }
}
