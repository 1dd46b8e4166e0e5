/*
 * Lists every scroll key with its stored icon and label, and lets the user open an icon dialog for
 * one key at a time. refreshList rebuilds mKeyItems from UserKeyboardPrefs in enum order, so a
 * list position equals the key's ordinal. Each rebuild replaces the list, so it is handed to the
 * adapter again and the adapter is notified. Keys after the first ten are marked inactive, and
 * tapping one opens a locked-item screen unless the scrollable keys feature is activated. The list
 * is rebuilt on create, on resume and whenever the icon dialog is dismissed.
 */
package com.velrorex.activity.mainsettings.toprow

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrorex.Consts
import com.velrorex.R
import com.velrorex.activity.mainsettings.toprow.dialogs.DialogIcons
import com.velrorex.activity.shop.ui.ItemLockedActivity
import com.velrorex.databinding.ScrollKeySettingsActivityBinding
import com.velrorex.utils.IUserKeyboardPrefs
import com.velrorex.utils.UserKeyboardPrefs
import com.renririx.login.utils.isActivatedFeature
import kotlin.collections.emptyList

class ScrollKeysPreferencesActivity : AppCompatActivity() {

    /**
     * Replaced by a new list on each refreshList call; it stays empty until onCreate fills it.
     */
    private var mKeyItems: List<ScrollKeyItem> = emptyList()
    private lateinit var binding: ScrollKeySettingsActivityBinding
    private lateinit var userKeyboardPrefs: IUserKeyboardPrefs
    private var scrollKeyAdapter: ScrollKeysAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ScrollKeySettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Pads the root by the system bar insets, which edge-to-edge drawing requires, and
        // consumes them so child views do not pad a second time.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot()){ v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, inset.top, v.paddingRight, inset.bottom)
            WindowInsetsCompat.CONSUMED
        }

        userKeyboardPrefs = UserKeyboardPrefs(this)

        // Must run before the adapter receives mKeyItems below, or the list would start out empty.
        refreshList()

        scrollKeyAdapter = ScrollKeysAdapter(object : ScrollKeysAdapter.OnScrollKeyItemClickListener {
            override fun onItemClicked(position: Int) {
                // Index 10 onward is gated, which matches the i <= 9 check in refreshList.
                if (position > 9 && !isActivatedFeature("features_scrollable_keys")) {
                    ItemLockedActivity.show(
                        this@ScrollKeysPreferencesActivity,
                        getString(R.string.activation_required),
                        "activated002",
                        true
                    )
                    return
                }
                // Rows follow enum order, so the position picks the key; for example, position 3
                // opens the dialog for the fourth entry.
                DialogIcons(this@ScrollKeysPreferencesActivity, Consts.ScrollKey.entries[position]).run {
                    show()
                    setOnDismissListener {
                        saveData()

                        // Reloads after dismissal so the icon or label just chosen in the dialog
                        // appears in its row.
                        refreshList()
                        scrollKeyAdapter?.setScrollKeyItems(mKeyItems)
                        scrollKeyAdapter?.notifyDataSetChanged()
                    }
                }
            }
        })
        scrollKeyAdapter!!.setHasStableIds(true)
        scrollKeyAdapter!!.setScrollKeyItems(mKeyItems)
        binding.scrollKeysList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ScrollKeysPreferencesActivity)
            adapter = scrollKeyAdapter
        }

        binding.btnScrollKeyCancel.setOnClickListener {
            finish()
        }

        binding.btnScrollKeySave.setOnClickListener {
            saveData()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // Refreshing here also picks up a feature activation made on the locked-item screen.
        refreshList()

        scrollKeyAdapter?.setScrollKeyItems(mKeyItems)
        scrollKeyAdapter?.notifyDataSetChanged()
    }

    private fun saveData() {
        for (key in mKeyItems) {
            if (key.label.isEmpty()) {
                key.key.ordinal.toString()
            }
        }
    }

    private fun refreshList() {
        mKeyItems = ArrayList()
        for (i in 0 until Consts.ScrollKey.values().size) {
            val isActivated = (i <= 9 || isActivatedFeature("features_scrollable_keys"))
            val key = Consts.ScrollKey.values()[i]

            // Get the resource ID for the icon based on the userKey
            val userKey = userKeyboardPrefs.getUserKey(key)
            val resourceId = userKeyboardPrefs.getResId(userKey)
            val label = userKeyboardPrefs.getUserKeyLabel(key)

            // Set the drawable from the resource ID
            val icon: Drawable? = if (resourceId != -1) {
                ResourcesCompat.getDrawable(resources, resourceId, null)
            } else null

            val item = ScrollKeyItem(key, label, icon, isActivated)
            (mKeyItems as ArrayList<ScrollKeyItem>).add(item)
        }
    }
}
