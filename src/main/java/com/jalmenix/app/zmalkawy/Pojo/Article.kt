/*
 * One Article class serves both as a Room row of posts and as a parsed RSS item, and Feed gathers
 * every item under rss/channel into articleList.
 */
package com.jalmenix.app.zmalkawy.Pojo

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root

@Entity(tableName = "posts")
@Root(name = "item", strict = false)
class Article {
    /**
     * Left at 0, so Room assigns the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
    @field:Element
    var title = ""
    @field:Element
    var link = ""
    @field:Element
    var description = ""
}

@Root(name = "rss", strict = false)
class Feed {
    @field:Path("channel")
    @field:ElementList(entry = "item", inline = true)
    var articleList: List<Article> = ArrayList()
}
