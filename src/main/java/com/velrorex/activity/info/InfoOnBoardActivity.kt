/*
 * Onboarding screen that pages through three feature cards in a ViewPager2, with a row of dot
 * indicators kept in step by a page-change callback. onCreate builds the adapter, then the dots,
 * then highlights the first dot. It also looks up the activation item that the "get full version"
 * button sells. The next button advances one page at a time and, on the last page, replaces the
 * task with the first configuration step.
 */
package com.velrorex.activity.info

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.velrorex.R
import com.velrorex.activity.shop.launchActivationShop
import com.velrorex.activity.shop.ui.ShopPurchasingActivity
import com.velrorex.activity.shop.unlock.models.ActivationItem
import com.velrorex.activity.shop.unlock.utils.asActivationItems
import com.velrorex.activity.wizard.ConfigurationStepOneActivity
import com.velrorex.databinding.InfoActivityLayoutBinding
import com.renririx.login.unlock.ItemTypes
import com.renririx.login.unlock.UnlockHelper
import com.renririx.login.utils.convertToBoldSpanFromEnd
import com.renririx.login.utils.getCurrentUser
import com.renririx.login.utils.isActivatedFeature
import com.renririx.login.utils.showInfoToastLongIfCan

class InfoOnBoardActivity : AppCompatActivity() {

    private lateinit var binding: InfoActivityLayoutBinding
    private lateinit var onboardAdapter: InfoOnboardAdapter

    private var activationItem : ActivationItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        // Edge-to-edge is enabled before super.onCreate so the window draws behind the system bars
        // from the start; the insets listener below pads the content back out of them.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = InfoActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only top and bottom padding follow the system bars; left and right keep their layout
        // values, and the insets are consumed so children do not pad again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val top = systemBars.top
            val bottom = systemBars.bottom
            view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
            WindowInsetsCompat.CONSUMED
        }

        // Order matters: setupIndicators reads the item count of the adapter that setupItems
        // creates, and setupCurrentPageState(0) needs the dots to exist before it can mark the
        // first one.
        setupItems()
        setupIndicators()
        setupCurrentPageState(0)

        // Keeps the last premium item whose activateName is R.string.activation_1; if none match
        // it stays null and the full-version button then opens nothing.
        activationItem =
            UnlockHelper.getUnlockItems().asActivationItems()
                .filter {
                    it.itemType == ItemTypes.Premiums && (R.string.activation_1 == it.activateName)
                }.lastOrNull()
    }

    @SuppressLint("SetTextI18n")
    private fun setupItems () {

        val onboardItems = mutableListOf<InfoOnboardItem>()

        onboardItems.add(
            InfoOnboardItem(
                R.drawable.ic_info_t9,
                getString(R.string.unlock_full_t9_title),
                getString(R.string.unlock_full_t9_description)
            )
        )

        onboardItems.add(
            InfoOnboardItem(
                R.drawable.ic_info_language,
                getString(R.string.unlock_full_language_title),
                getString(R.string.unlock_full_language_description)
            )
        )

        onboardItems.add(
            InfoOnboardItem(
                R.drawable.ic_info_advanced,
                getString(R.string.unlock_full_advanced_title),
                getString(R.string.unlock_full_advanced_description)
            )
        )

        onboardAdapter = InfoOnboardAdapter(onboardItems)

        // The second argument, 10, is the character count passed to convertToBoldSpanFromEnd along
        // with the support text.
        binding.infoOtherApps.setText(convertToBoldSpanFromEnd(
            getString(R.string.init_zero_scr_support_renririx),
            10))

        binding.onboardPager.adapter = onboardAdapter
        // Keeps the indicator dots in step when the user swipes as well as when the next button
        // moves the pager.
        binding.onboardPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    setupCurrentPageState(position)
                }
            }
        )
        (binding.onboardPager.getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        binding.btnGetFullVersion.setOnClickListener{

            // When the "features_activated" feature is already active, a toast is shown and no
            // shop flow starts.
            if (isActivatedFeature("features_activated")) {
                showInfoToastLongIfCan(this, getString(R.string.item_already_activated))
                return@setOnClickListener
            }

            // The shop launches only for a user with a non-empty email and only when an activation
            // item was found in onCreate.
            getCurrentUser(this).let {
                if (it.email.isNotEmpty())
                    activationItem?.let { activationItem ->
                        launchActivationShop(this, activationItem.sku)
                    }
            }
        }

        binding.btnFreeTrial.setOnClickListener{
            this@InfoOnBoardActivity.startActivity(
                Intent(
                    this@InfoOnBoardActivity,
                    ShopPurchasingActivity::class.java
                ).apply {
                    // Tells ShopPurchasingActivity, through the "key_next_is_show" extra, to show
                    // its "show_gems" content.
                    putExtra("key_next_is_show", "show_gems")
                }
            )
        }

        binding.btnNextLayout.setOnClickListener{
            val position = binding.onboardPager.currentItem

            // With three items, a tap on page 0 or 1 moves to the next page, and a tap on page 2
            // opens the configuration step.
            if (position  != onboardAdapter.itemCount - 1){
                binding.onboardPager.currentItem  = position + 1
            } else {
                val intent = Intent(this@InfoOnBoardActivity, ConfigurationStepOneActivity::class.java)
                // CLEAR_TASK together with NEW_TASK drops this activity and everything below it,
                // so Back from the configuration step does not return to onboarding.
                intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }
        }
    }

    private fun setupIndicators() {

        val totalItemsCount = onboardAdapter.itemCount
        val indicators = arrayOfNulls<ImageView>(totalItemsCount)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // setMargins takes pixels, so each dot gets 10 px on both sides whatever the screen
        // density.
        layoutParams.setMargins(10,0,10,0)

        // One dot is made per adapter item, all drawn as default; setupCurrentPageState picks
        // which one is selected.
        for (i in 0 until totalItemsCount) {
            indicators[i] = ImageView(applicationContext)
            indicators[i].apply {
                this!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.indicator_default
                    )
                )
                this?.layoutParams = layoutParams
            }
            binding.indicatorLayout.addView(indicators[i])
        }

    }

    private fun setupCurrentPageState (position: Int) {

        // Every dot is reset on each call, so exactly one is selected for a valid position, and
        // none if the position is outside 0 until childCount.
        for (i in 0 until binding.indicatorLayout.childCount){
            val imageView = binding.indicatorLayout.getChildAt(i) as ImageView
            if (i == position)
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.indicator_selected
                    )
                )
            else
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.indicator_default
                    )
                )
        }
    }
}
