/*
 * Runs the app under Robolectric, with MockWebServer answering the RSS requests and one row stored
 * in Room first. shownList and shownTitles wait for a list to fill and lay it out so tests can
 * read the screen. Each AppTest test checks one path: online, offline, failure, league, logos or
 * push.
 */
package com.jalmenix.app.zmalkawy

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import android.view.View.MeasureSpec.*
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.jalmenix.app.zmalkawy.DATABASE.PostsDatabase
import com.jalmenix.app.zmalkawy.Data.PostClint
import com.jalmenix.app.zmalkawy.Pojo.Article
import com.jalmenix.app.zmalkawy.UI.Viewim
import com.squareup.picasso.PicassoProvider
import okhttp3.mockwebserver.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import kotlin.concurrent.thread

fun shownList(activity: Activity): RecyclerView {
    // Polls for up to 10 seconds, idling the main looper every 20 ms so posted work runs; after
    // the deadline it returns the list even if it is empty.
    val end = System.currentTimeMillis() + 10_000
    var list: RecyclerView
    do {
        Thread.sleep(20)
        shadowOf(getMainLooper()).idle()
        list = activity.findViewById(R.id.recycler)
    } while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < end)
    // Rows become children only through layout, so the list is laid out at 1080 by 5000 pixels;
    // rows beyond that height are not counted.
    list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(5000, EXACTLY))
    list.layout(0, 0, 1080, 5000)
    return list
}

fun shownTitles(activity: Activity) = shownList(activity).run { (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.title_text).text.toString() } }

/** The app's start (see README), not a test. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        shownTitles(Robolectric.buildActivity(MainActivity::class.java).setup().get()).forEach(::println)
    }
}

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val long = "-".repeat(124)

    @Before
    fun setUp() {
        // Both singletons outlive a test and PostClint reads BASE_URL only when built, so clearing
        // them gives each test its own server and application.
        PostClint.BASE_URL = server.url("/").toString()
        PostClint.INSTANCE = null
        PostsDatabase.INSTANCE = null
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /**
     * Queues one response holding an item per title, each with link l and a 124-dash description.
     */
    private fun serve(vararg titles: String) = server.enqueue(MockResponse().setBody(titles.joinToString("", "<rss><channel>", "</channel></rss>") {
        "<item><title>$it</title><link>l</link><description>$long</description></item>"
    }))

    private fun launch(online: Boolean = true): Activity {
        // With a null active network, FragmentNews takes its offline path.
        if (!online) shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // Inserted on another thread because Room refuses main-thread queries by default; every
        // launch starts with one row titled Stored.
        thread { PostsDatabase.getInstance(app).postsDAO()!!.insert(Article().apply { title = "Stored"; description = "Short" }) }.join()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun tap(activity: Activity, row: Int): CharSequence {
        shownList(activity).getChildAt(row).performClick()
        shadowOf(getMainLooper()).idle()
        // The idle lets the click open Bottom2, whose title is returned.
        return ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.title).text
    }

    @Test
    fun onlineNewsReplacesStoredPostsAndOpensDetails() {
        serve("First", "Second")
        val activity = launch()
        assertEquals(listOf("First", "Second"), shownTitles(activity))
        assertEquals("Second", tap(activity, 1))
    }

    @Test
    fun offlineNewsShowsStoredPosts() {
        assertEquals(listOf("Stored"), shownTitles(launch(online = false)))
        assertEquals(0, server.requestCount)
    }

    @Test
    fun failedRequestsKeepStoredNewsAndDoNotCrash() {
        var crash: Throwable? = null
        // Records an exception thrown on any background thread instead of losing it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        // The news request gets a 500, so the stored row stays on screen.
        server.enqueue(MockResponse().setResponseCode(500))
        val activity = launch()
        assertEquals(listOf("Stored"), shownTitles(activity))
        // With the server gone, the league request cannot connect; only the absence of a recorded
        // crash is checked.
        server.shutdown()
        shadowOf(activity).clickMenuItem(R.id.fragmentGenralNews)
        shownList(activity)
        assertNull(crash)
    }

    @Test
    fun leagueNewsShowsLeagueFeedAndOpensDetails() {
        serve("Club")
        // MockWebServer answers in queue order, so Club goes to the first request and the league
        // items to the second.
        serve("League one", "League two")
        val activity = launch()
        // Waiting for the news list makes the news request take Club before the league screen
        // asks.
        shownList(activity)
        shadowOf(activity).clickMenuItem(R.id.fragmentGenralNews)
        assertEquals(listOf("League one", "League two"), shownTitles(activity))
        assertEquals("League two", tap(activity, 1))
    }

    @Test
    fun logoSaysNoAdAndOpensViewerAtItsPage() {
        val activity = launch(online = false)
        shadowOf(activity).clickMenuItem(R.id.fragmentLogos)
        val grid = shownList(activity)
        val links = app.resources.getStringArray(R.array.link)
        assertEquals(links.size, grid.childCount)
        grid.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Viewim::class.java.name, started.component!!.className)
        assertEquals(links[1], started.getStringExtra("link"))
        // Compares only the first 16 characters, the length of "Ad is not loaded".
        assertEquals("Ad is not loaded", ShadowToast.getTextOfLatestToast().take(16))
        val viewer = Robolectric.buildActivity(Viewim::class.java, started).setup().get()
        val pager = viewer.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager
        assertEquals(links.size, pager.adapter!!.count)
        // Viewim reads the pos extra, so page 1 means the click passed position 1.
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun pushMessageReachesServiceAndIsIgnored() {
        val found = app.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertEquals(MyFirebaseMessagingService::class.java.name, found.serviceInfo.name)
        // Passes if handling a message with one data pair throws nothing.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("k", "v"))
    }
}
