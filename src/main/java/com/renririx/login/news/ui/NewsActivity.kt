/*
 * Displays the news list and keeps it in step with a background sync: on start it shows what
 * NewsViewModel.obtainNews returns, then asks the view model to refresh after a two-second delay.
 * Swipe-to-refresh and the reload menu item take the same delayed path through onRefresh. The list
 * is redrawn from obtainNews only when the observed sync work reports SUCCEEDED, and tapping a row
 * opens NewsDetailsActivity with the item's fields passed as string extras.
 */
package com.renririx.login.news.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.WorkInfo
import com.renririx.login.R
import com.renririx.login.database.models.NewsModel
import com.renririx.login.databinding.ActivityNewsBinding
import com.renririx.login.news.adapter.NewsAdapter
import com.renririx.login.news.viewmodel.NewsViewModel
import com.renririx.login.utils.getFormatLocalized
import com.renririx.login.utils.gone
import timber.log.Timber
import java.text.DateFormat

/**
 *
 *
 * NewsActivity lists all the news.
 * The user can scroll down to refresh the data and if the user clicks on a news it opens a new activity with a expanded view of the news.
 *
 */

class NewsActivity : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: ActivityNewsBinding
    private lateinit var newsAdapter: NewsAdapter
    private val newsViewModel: NewsViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityNewsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // Pads the root by the system bar heights, since edge-to-edge lets content draw under
        // them, and consumes the insets so child views do not apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(top = bars.top, bottom = bars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        // newsClick is a property initializer, so it already exists here even though it is
        // declared below onCreate.
        newsAdapter = NewsAdapter(newsClick)
        binding.newsList.layoutManager = LinearLayoutManager(this)
        binding.newsList.adapter = newsAdapter

        binding.apply {
            swipeRefreshLayout.setColorSchemeColors(
                resources.getColor(R.color.button_google_pressed, null),
                resources.getColor(R.color.button_facebook_pressed, null),
                resources.getColor(R.color.orange, null)
            )

            swipeRefreshLayout.setOnRefreshListener(this@NewsActivity)

            // Must run after the adapter is assigned above, because reloadNews writes to the
            // lateinit newsAdapter.
            reloadNews()
            onRefresh()

            val workerObservable = newsViewModel.getSyncingWorkInfo()

            workerObservable.observe(this@NewsActivity) { listOfWorkInfo ->
                if (listOfWorkInfo.isNullOrEmpty()) {
                    Timber.d("worker listOfWorkInfo null")
                    return@observe
                }

                // Only the first WorkInfo is checked; any other state leaves the list as it is.
                val state = listOfWorkInfo[0].state
                if (state == WorkInfo.State.SUCCEEDED) {
                    reloadNews()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.news_menu, menu)
        return true
    }

    private fun reloadNews() {
        val list = newsViewModel.obtainNews()

        // An empty result is ignored, so the previously shown list stays on screen rather than
        // being cleared.
        if (list.isNotEmpty()) {
            newsAdapter.newsList = list
            newsAdapter.notifyDataSetChanged()
        }
    }

    private fun refreshNews() {
        newsViewModel.refreshNews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.news_reload -> {
                // Shows the spinner by hand, because onRefresh is called directly here and not by
                // a swipe gesture.
                binding.swipeRefreshLayout.isRefreshing = true
                onRefresh()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onRefresh() {
        // The refresh request and the hiding of both indicators happen 2000 ms later on the main
        // thread, so the indicators clear at that point, not when the sync finishes.
        Handler().postDelayed({
            refreshNews()
            binding.swipeRefreshLayout.isRefreshing = false
            binding.contentLoadingProgressBar.gone()
        }, 2000)
    }

    private val newsClick = object : NewsAdapter.OnNewsClickListener {
        override fun onItemClick(news: NewsModel) {
            startActivity(
                Intent(this@NewsActivity, NewsDetailsActivity::class.java).apply {
                    putExtra("NEWS_TITLE", news.title)
                    putExtra("NEWS_MESSAGE", news.msg)
                    putExtra("NEWS_IMAGE_LINK", news.imgLink)
                    // Keys must match those read by NewsDetailsActivity; the date is formatted
                    // here so the detail screen receives ready text, and dateCreated must be
                    // non-null or the !! throws.
                    putExtra("NEWS_DATE", news.dateCreated!!.getFormatLocalized(DateFormat.MEDIUM))
                }
            )
        }
    }
}
