/*
 * Shows a list of applications in a RecyclerView and opens an entry's web address when it is
 * tapped. The layout is drawn edge to edge and padded by the system bar insets, and the up button
 * closes the screen. The adapter and its data are rebuilt on every resume, so the list reloads
 * from getAllAppsNotVelrorex each time the screen returns.
 */
package com.renririx.login.shop.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.renririx.login.databinding.ActivityAllAppsBinding
import com.renririx.login.shop.adapter.AllApplicationsAdapter
import com.renririx.login.utils.getAllAppsNotVelrorex

class AllAppsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAllAppsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityAllAppsBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Only the top and bottom padding follow the bars; returning CONSUMED keeps child views
        // from receiving the insets.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.getRoot()
        ) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        val actionBar = getSupportActionBar()
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
        }
    }

    override fun onResume() {
        super.onResume()

        val click = AllApplicationsAdapter.OnItemClick { selectedItem ->
            if (!selectedItem.url.isNullOrEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(selectedItem.url))
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            }
        }
        val adapter =
            AllApplicationsAdapter(click)

        val applications = getAllAppsNotVelrorex()

        // A null result leaves the new adapter empty.
        applications?.let { adapter.setApplications(it) }

        binding.applicationList.setLayoutManager(LinearLayoutManager(this))
        binding.applicationList.setAdapter(adapter)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar up button ends this activity instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
