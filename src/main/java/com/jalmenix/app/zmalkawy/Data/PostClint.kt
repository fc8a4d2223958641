/*
 * Builds one Retrofit client that reads two RSS files under BASE_URL into Feed through the Simple
 * XML converter. Both methods return unstarted Calls for the caller to execute or enqueue.
 */
package com.jalmenix.app.zmalkawy.Data

import com.jalmenix.app.zmalkawy.Pojo.Feed
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import retrofit2.http.GET

interface PostInterface {
    @GET("news.xml")
    fun getnews(): Call<Feed>

    @GET("league.xml")
    fun leagenews(): Call<Feed>
}

class PostClint {
    /**
     * BASE_URL is read only here, so a new value takes effect only after INSTANCE is cleared;
     * Retrofit rejects a base URL that does not end in a slash.
     */
    private val postInterface = Retrofit.Builder().baseUrl(BASE_URL)
        .addConverterFactory(SimpleXmlConverterFactory.create()).build().create(PostInterface::class.java)

    fun getnews(): Call<Feed>? = postInterface.getnews()

    fun leagenews(): Call<Feed>? = postInterface.leagenews()

    companion object {
        /** The news site; stubs/site by default. */
        var BASE_URL = "http://localhost:8080/"
        var INSTANCE: PostClint? = null

        @Synchronized
        fun getInstance(): PostClint? {
            if (INSTANCE == null) INSTANCE = PostClint()
            return INSTANCE
        }
    }
}
