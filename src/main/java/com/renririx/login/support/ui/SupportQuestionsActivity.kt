/*
 * Shows the user's support questions in a vertical list. On creation it asks the view model to
 * fetch messages, then reacts to each state the view model publishes. No-connection and error
 * states raise a long toast, and loading is only logged. Success either fills the adapter or swaps
 * the list for an empty-state title. The toolbar's up button closes the screen.
 */
package com.renririx.login.support.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.renririx.login.R
import com.renririx.login.databinding.ActivitySupportQuestionsBinding
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.utils.NetworkErrorUtils
import com.renririx.login.support.adapter.SupportQuestionsAdapter
import com.renririx.login.support.viewmodel.SupportQuestionsViewModel
import com.renririx.login.utils.gone
import com.renririx.login.utils.show
import com.renririx.login.utils.showErrorToastLongIfCan

class SupportQuestionsActivity : AppCompatActivity() {
    private val supportQuestionsViewModel by viewModels<SupportQuestionsViewModel>()
    private lateinit var binding: ActivitySupportQuestionsBinding
    private lateinit var questionsAdapter: SupportQuestionsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivitySupportQuestionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edge-to-edge drawing lets content run under the system bars, so this listener pads the
        // root back inside them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only top and bottom come from the system bars. Left and right keep the layout's own
            // padding, and returning CONSUMED stops child views from receiving these insets again.
            v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        questionsAdapter = SupportQuestionsAdapter()
        supportQuestionsViewModel.getMessages()
        binding.messagesList.layoutManager = LinearLayoutManager(this)
        binding.messagesList.adapter = questionsAdapter

        supportQuestionsViewModel.getSupportMessagesState.observe(this) { result ->
            if (result.status == ResourceStatus.NOCONNECTION) {
                showErrorToastLongIfCan(this, this.getString(R.string.msg_error_connection_no_internet))
            }
            if (result.status == ResourceStatus.LOADING) {
                timber.log.Timber.d("get message loading")
            }

            if (result.status == ResourceStatus.ERROR) {
                // An error with no code, or a code for which no message resolves, shows nothing to
                // the user.
                result.errorCode?.let { errorCode ->
                    val resString = NetworkErrorUtils.getProperErrorMessage(errorCode, this)
                    resString?.let {
                        showErrorToastLongIfCan(this, resString)
                    }
                }
            }

            if (result.status == ResourceStatus.SUCCESS) {
                // A success state with null data leaves both views as they were.
                result?.data?.let {
                    when {
                        it.isNotEmpty() -> {
                            gone(binding.emptyTitle)
                            show(binding.messagesList)
                            // The whole list is replaced, so every row is redrawn rather than
                            // diffed.
                            questionsAdapter.setSupportQuestionsList(it.toList())
                            questionsAdapter.notifyDataSetChanged()
                        }
                        else -> {
                            // An empty result hides the list but does not clear the adapter, so it
                            // keeps any earlier items.
                            show(binding.emptyTitle)
                            gone(binding.messagesList)
                        }
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the up arrow is handled here. Any other item falls through to the default handling.
        return if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else super.onOptionsItemSelected(item)
    }
}
