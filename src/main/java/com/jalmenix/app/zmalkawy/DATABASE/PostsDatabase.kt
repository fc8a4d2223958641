/*
 * Stores Article rows in a Room table named posts through PostsDAO. Its blocking calls add a row,
 * delete all rows or read them all, and with Room's defaults they must run off the main thread.
 */
package com.jalmenix.app.zmalkawy.DATABASE

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import com.jalmenix.app.zmalkawy.Pojo.Article

@Dao
interface PostsDAO {
    @Insert
    fun insert(article: Article)

    @Query("DELETE FROM posts")
    fun Clear()

    @Query("SELECT * FROM posts")
    fun getpost(): List<Article>
}

@Database(entities = [Article::class], version = 1, exportSchema = false)
abstract class PostsDatabase : RoomDatabase() {
    abstract fun postsDAO(): PostsDAO?

    companion object {
        var INSTANCE: PostsDatabase? = null

        @Synchronized
        fun getInstance(context: Context): PostsDatabase {
            // Uses the application context, so the cached database holds no activity.
            if (INSTANCE == null) INSTANCE = Room.databaseBuilder(context.applicationContext, PostsDatabase::class.java, "posts").build()
            return INSTANCE!!
        }
    }
}
