/*
 * Offers four delete actions for dictionaries (server, local, contacts and Facebook entries), and
 * each one runs only after the user confirms it in a dialog. initUi wires each button to
 * showConfirmDeleteDialog with a title and one of the companion's integer codes. The dialog's
 * positive handler switches on that code to start the matching sync task. initUi runs from both
 * onCreate and onResume, so the listeners are set again on every resume. Each new listener
 * replaces the previous one, because a view holds a single click listener.
 */
package com.velrorex.activity.mainsettings.dictionary

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.velrorex.Consts
import com.velrorex.R
import com.velrorex.databinding.SettingsDictionaryDeleteLayoutBinding
import com.velrorex.sync.DeleteIdentifierWordsTask
import com.velrorex.sync.DeleteLocalDictionaryTask
import com.velrorex.sync.DeleteServerDictionaryTask
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DeleteDictionarySettings : AppCompatActivity() {

    private lateinit var binding: SettingsDictionaryDeleteLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // enableEdgeToEdge is called before super.onCreate so the window draws behind the system
        // bars; the insets listener below pads the root so the buttons are not hidden under them.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = SettingsDictionaryDeleteLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads only the top and bottom by the system-bar insets, and returns CONSUMED so child
        // views do not apply the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        initUi()
    }

    /**
     * The action-bar Up arrow (android.R.id.home) simply finishes this screen; any other item
     * falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        initUi()
        super.onResume()
    }

    private fun initUi() {
        binding.settingsDictionaryDeleteFromServer.setOnClickListener {
            showConfirmDeleteDialog(
                getString(R.string.dict_scr_delete_server_dictionary),
                deleteServerDicsPosition
            )
        }

        binding.settingsDictionaryDeleteFromLocal.setOnClickListener {
            showConfirmDeleteDialog(
                getString(R.string.dict_scr_delete_local_dictionary),
                deleteLocalDicsPosition
            )
        }

        binding.settingsDictionaryDeleteContacts.setOnClickListener {
            // The contacts and Facebook dialogs are posted to the main looper, so they appear on a
            // later pass of the message loop rather than inside the click callback itself.
            Handler(Looper.getMainLooper()).post {
                showConfirmDeleteDialog(
                    getString(R.string.dict_scr_delete_contacts_dictionary),
                    deleteContactsDicsPosition
                )
            }
        }

        binding.settingsDictionaryDeleteFacebook.setOnClickListener {
            Handler(Looper.getMainLooper()).post {
                showConfirmDeleteDialog(
                    getString(R.string.dict_scr_delete_facebook_dictionary),
                    deleteFacebookDicsPosition
                )
            }
        }
    }

    /**
     * type is used only as the dialog title; mode must be one of the four companion codes, and any
     * other value leaves the positive button doing nothing because the when has no else branch.
     */
    private fun showConfirmDeleteDialog(type: String, mode: Int) {
        val builder: MaterialAlertDialogBuilder =
            MaterialAlertDialogBuilder(this, R.style.AlertDialogThemeKeyboard)
        builder.setCancelable(true)
        builder.setTitle(type)
        builder.setMessage(R.string.confirm_message)
        builder.setPositiveButton(android.R.string.yes) { _, _ ->
            when (mode) {
                deleteServerDicsPosition -> DeleteServerDictionaryTask.run(this)
                deleteLocalDicsPosition -> DeleteLocalDictionaryTask.run(this)
                deleteContactsDicsPosition -> DeleteIdentifierWordsTask.run(
                    this,
                    Consts.Identifiers.Contact.toString()
                )
                deleteFacebookDicsPosition -> DeleteIdentifierWordsTask.run(
                    this,
                    Consts.Identifiers.Contact.toString()
                )
            }
        }
        // The "no" answer sits on the neutral button and only dismisses; setCancelable(true) also
        // lets back or an outside tap close the dialog without running any task.
        builder.setNeutralButton(android.R.string.no) { dialog, _ ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * These codes tie each button to its task in showConfirmDeleteDialog; they only need to differ
     * from one another.
     */
    companion object {
        private const val deleteServerDicsPosition = 0
        private const val deleteLocalDicsPosition = 1
        private const val deleteContactsDicsPosition = 2
        private const val deleteFacebookDicsPosition = 3
    }
}
