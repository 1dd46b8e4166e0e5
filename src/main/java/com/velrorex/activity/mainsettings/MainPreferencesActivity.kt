/*
 * Main settings hub for the keyboard app: it sends the user to login or onboarding when needed,
 * then wires each settings row to the screen it opens. onCreate runs the entry checks, prepares
 * image loading, shows a progress dialog while the dictionary database upgrades, and shows a
 * one-time popup over the first top supporter. onResume checks the login again, fills in the
 * account name and up to two daily top supporters, refreshes the available languages and updates
 * the select-keyboard row. onWindowFocusChanged also updates that row. onResume relies on binding,
 * imageLoader and options having been set in onCreate, so those steps must stay before any early
 * return that still lets onResume run.
 */
package com.velrorex.activity.mainsettings

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.velrorex.KeyboardApplication
import com.velrorex.R
import com.velrorex.activity.info.InfoOnBoardActivity
import com.velrorex.activity.mainsettings.keyboard.AboutSettingsActivity
import com.velrorex.activity.mainsettings.keyboard.SettingsKeyboardActivity
import com.velrorex.activity.shop.ui.ShopActivity
import com.velrorex.activity.wizard.ConfigurationStepThreeActivity
import com.velrorex.databinding.ActivityMainPreferencesBinding
import com.velrorex.dialogs.FirsteToast
import com.velrorex.langs.FileLangsHelper
import com.velrorex.utils.IUserKeyboardPrefs
import com.velrorex.utils.UserKeyboardPrefs
import com.velrorex.utils.screenLocationSafe
import com.renririx.login.FirsteAppLogin
import com.renririx.login.account.ui.LoginActivity
import com.renririx.login.database.models.TopSupportersModel
import com.renririx.login.news.ui.NewsActivity
import com.renririx.login.shop.ui.FirstesActivity
import com.renririx.login.support.SupportSettingsActivity
import com.renririx.login.topsupporters.ui.TopSupporterDetailDialogFragment
import com.renririx.login.topsupporters.ui.TopSupportersActivity
import com.renririx.login.topsupporters.utils.getSupporterBalance
import com.renririx.login.topsupporters.utils.getSupporterName
import com.renririx.login.topsupporters.utils.loadFlagWithAssets
import com.renririx.login.utils.findTopSupportersDailyTop
import com.renririx.login.utils.getCurrentUser
import com.renririx.login.utils.gone
import com.renririx.login.utils.isActivatedFeature
import com.renririx.login.utils.show
import com.renririx.login.utils.customviews.LoadingDialog
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.skydoves.balloon.createBalloon
import com.skydoves.balloon.overlay.BalloonOverlayCircle

import java.util.Locale

import timber.log.Timber

class MainPreferencesActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainPreferencesBinding
    private lateinit var mInputMethodManager: InputMethodManager
    private lateinit var userKeyboardPrefs: IUserKeyboardPrefs
    private lateinit var options: DisplayImageOptions
    private lateinit var imageLoader: ImageLoader
    /**
     * Stays null unless a database upgrade was running when onCreate ran; after that, only the
     * upgrade-finished receiver touches it, to dismiss it.
     */
    private var dbUpgradeDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, so content draws under the system bars;
        // the inset listener below pads the root by the bar heights so views stay clear of them.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityMainPreferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            // Returning CONSUMED stops child views from getting the same insets and padding
            // themselves again.
            WindowInsetsCompat.CONSUMED
        }

        supportActionBar?.setTitle(R.string.main_pref_scr_label)

        userKeyboardPrefs = UserKeyboardPrefs(this)
        mInputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager


        // user is logged in or not
        if(!FirsteAppLogin.isLoggedIn()) {
            // The activity is not finished here, but the rest of onCreate is skipped; onResume
            // repeats the login check and finishes the activity at that point.
            val loginIntent = Intent(this, LoginActivity::class.java)
            startActivity(loginIntent)
            return
        }

        when {
            // First launch is checked before the customize state, so onboarding wins when both are
            // set; each branch finishes this screen, so the hub is never left behind the flow it
            // starts.
            userKeyboardPrefs.firstLaunchState -> {
                val firstStepIntent = Intent(applicationContext, InfoOnBoardActivity::class.java)
                firstStepIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(firstStepIntent)
                finish()
                return
            }
            userKeyboardPrefs.firstKeyboardCustomizeState -> {
                val stepThreeIntent = Intent(applicationContext, ConfigurationStepThreeActivity::class.java)
                // NO_HISTORY keeps the step-three screen out of the back stack once the user
                // leaves it.
                stepThreeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                startActivity(stepThreeIntent)
                finish()
                return
            }
        }

        // These options cache supporter avatars in memory and on disk and downsample them by
        // powers of two; setDataOneItem and setDataTwoItem use them.
        imageLoader = ImageLoader.getInstance()
        options = DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .build()

        // update upgrading dictionary dialog, before starting the settings UI
        if(KeyboardApplication.isDbUpgrading()){
            Timber.d("isDbUpgrading()")
            dbUpgradeDialog = LoadingDialog(this)
            dbUpgradeDialog?.setProgressMessage(resources.getString(R.string.upgrading_dictionaries))
            dbUpgradeDialog?.show()
            val dbUpgradeDoneReceiver = object : BroadcastReceiver(){
                override fun onReceive(context: Context, intent: Intent) {
                    // Any exception from dismissing is printed and swallowed, so a late broadcast
                    // cannot crash the app.
                    try {
                        dbUpgradeDialog?.dismiss()
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            }
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(dbUpgradeDoneReceiver, IntentFilter("BROADCAST_DB_UPGRADE_FINISH"))
        }


        binding.updateKeyboardLayout.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(FirsteAppLogin.googlePlayURL))
            // If no installed app can handle the store URL, the click does nothing.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }

        // account
        binding.mainPreferenceAccount.setOnClickListener{
            FirsteAppLogin.viewAccount(this, FirsteAppLogin.isLoggedIn())
        }

        // keyboard configuration
        binding.mainPreferenceKeyboardConfiguration.setOnClickListener{
            goToSettings(SettingsKeyboardActivity::class.java)
        }

        // support
        binding.mainPreferenceSupport.setOnClickListener{
            goToSettings(SupportSettingsActivity::class.java)
        }

        // top supporters
        binding.mainPreferenceTopSupporters.setOnClickListener{
            goToSettings(TopSupportersActivity::class.java)
        }

        // news
        binding.mainPreferenceNews.setOnClickListener{
            goToSettings(NewsActivity::class.java)
        }

        // about
        binding.mainPreferenceAbout.setOnClickListener{
            goToSettings(AboutSettingsActivity::class.java)
        }

        // SINGLE_TOP with CLEAR_TOP reuses a ShopActivity already in the task and removes the
        // activities above it, rather than stacking another copy.
        binding.mainPreferenceActivation.setOnClickListener {
            val intent = Intent(this, ShopActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }


        /**
         * Top Supporters
         */
        binding.btnViewLayout.setOnClickListener {
            goToSettings(TopSupportersActivity::class.java)
        }

        // top supporters
        binding.btnJoinLayout.setOnClickListener{
            goToSettings(FirstesActivity::class.java)
        }

        // show the popup above the first top supporter only once
        if (!userKeyboardPrefs.isPopupShownState) {
            val targetView = binding.topSupporterOneLogo
            // The callback receives the target view's screen position. The overlay centre is moved
            // up by 24 dp, so at density 2.0 a view at y = 500 px puts the circle centre at 452
            // px.
            targetView.screenLocationSafe { locationX, locationY ->
                val densityScale = resources.displayMetrics.density
                val y = locationY - 24 * densityScale

                val balloon = createBalloon(this) {
                    setLayout(R.layout.popup_layout_ads)
                    setCornerRadius(8f)
                    setIsVisibleArrow(false)
                    setElevation(0)
                    setMarginRight(16)
                    setMarginLeft(16)
                    setIsVisibleOverlay(true)
                    setDismissWhenTouchOutside(true)
                    setDismissWhenOverlayClicked(false)
                    setOverlayColorResource(R.color.colorSubtitleTextOverlay)
                    // The circle cut-out has a radius of 25 dp, which is 50 px at density 2.0,
                    // around the logo being highlighted.
                    setOverlayShape(BalloonOverlayCircle(25 * densityScale))
                    setOverlayPosition(Point(locationX, y.toInt()))
                    setBackgroundColor(getColor(android.R.color.transparent))
                    // Binding the balloon to the activity lifecycle lets the balloon library
                    // dismiss it when the activity is destroyed.
                    setLifecycleOwner(lifecycleOwner)
                }
                // Find the dismiss button and set its click listener
                val dismissButton = balloon.getContentView().findViewById<View>(R.id.btnDismiss)
                dismissButton.setOnClickListener {
                    balloon.dismiss()
                }
                balloon.showAlignTop(targetView)
                // The flag is saved as soon as the popup is shown, not when it is dismissed, so it
                // appears once even if the user never taps the button.
                userKeyboardPrefs.isPopupShownState = true
            }
        }

    }



    override fun onResume() {
        super.onResume()
        // The prefs object is created again on every resume, not kept from onCreate.
        userKeyboardPrefs = UserKeyboardPrefs(this)
        // user is logged in or not
        if(!FirsteAppLogin.isLoggedIn()) {
            val loginIntent = Intent(this, LoginActivity::class.java)
            startActivity(loginIntent)
            finish()
            return
        }
        val user = getCurrentUser(this)
        // The account summary changes only when the login name is not empty; otherwise the
        // layout's existing text stays.
        if (user.loginName?.isNotEmpty()!!) {
            binding.mainPreferenceAccountSummary.text = user.loginName
        }

        // Slot visibility follows the list size. With 1 entry, only slot one shows. With 2
        // entries, both show. With 0 or 3 or more entries, both are hidden. A null list leaves
        // both slots as they were.
        val listTop3 = findTopSupportersDailyTop()
        if(listTop3 != null){
            when (listTop3.size) {
                1 -> {
                    setDataOneItem(listTop3[0])
                    binding.topSupporterOneLayout.show()
                    binding.topSupporterTwoLayout.gone()
                }
                2 -> {
                    binding.topSupporterOneLayout.show()
                    setDataOneItem(listTop3[0])
                    binding.topSupporterTwoLayout.show()
                    setDataTwoItem(listTop3[1])
                }
                else -> {
                    binding.topSupporterTwoLayout.gone()
                    binding.topSupporterOneLayout.gone()
                }
            }
        }
        FileLangsHelper(applicationContext).refreshAvailableLangs()
        // Runs on every resume, so the row reflects keyboard changes made in system settings while
        // the user was away.
        this.setKeyboardSelectUI()
    }

    override fun onPause() {
        super.onPause()
        // Set every time the screen loses the foreground; this class never clears it.
        userKeyboardPrefs.reloadKeyboardState = true
    }


    /**
     * There are three outcomes. If the IME with ID is enabled and is the default, the row is
     * hidden. If it is not enabled, tapping the row opens the system input-method settings. If it
     * is enabled but not the default, tapping shows the input-method picker.
     */
    private fun setKeyboardSelectUI() {
        val installedKeyboard = mInputMethodManager.enabledInputMethodList
        var isInstalled = false
        for (inputMethodInfo in installedKeyboard) {
            val imeId = inputMethodInfo.id
            // The match is an exact string comparison with the full IME id, and the loop stops at
            // the first hit.
            if (imeId == ID) {
                isInstalled = true
                break
            }
        }
        val defaultKeyboard = defaultKeyboardId
        // defaultKeyboardId is empty when the default IME is not in the enabled list, so isDefault
        // is then false.
        val isDefault = ID == defaultKeyboard

        if (isInstalled && isDefault) {
            binding.mainPreferenceSelectKeyboard.visibility = View.GONE
            return
        }
        if (!isInstalled) {
            binding.mainPreferenceSelectKeyboard.setOnClickListener {
                val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                // NEW_TASK is set because the system settings screen belongs to another app.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    FirsteToast.makeText(
                        this@MainPreferencesActivity, R.string.ime_not_supported,
                        Toast.LENGTH_LONG, FirsteToast.ToastType.Error
                    )
                }
            }
        } else {
            binding.mainPreferenceSelectKeyboard.setOnClickListener {
                mInputMethodManager.showInputMethodPicker()
            }
        }
    }

    /**
     * Every screen opened this way gets the "activated002" extra, holding the current state of the
     * "features_activated" feature, and starts with NEW_TASK because the intent is built from the
     * application context.
     */
    private fun goToSettings(className: Class<*>) {
        val intent = Intent(applicationContext, className)
        val activationState = isActivatedFeature("features_activated")
        intent.putExtra("activated002", activationState)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Fills top-supporter slot one. A null supporter returns at once and leaves the slot's views
     * unchanged. When getSupporterName returns null, the name falls back to the without_name
     * string.
     */
    private fun setDataOneItem(supporter: TopSupportersModel?) {
        if(supporter == null){
            return
        }

        // name
        binding.topSupporterOneName.text = getSupporterName(supporter) ?: getString(R.string.without_name)

        // supported
        binding.topSupporterOneCount.text = getSupporterBalance(supporter)

        // logo
        if(supporter.avatar != null && supporter.avatar?.isNotEmpty()!!){
            val url = "http://apps.example" + supporter.avatar
            imageLoader.displayImage(url, binding.topSupporterOneLogo, options)
        }

        // flag
        if(supporter.country != null){
            binding.topSupporterOneFlag.loadFlagWithAssets(this, supporter.country!!.lowercase(
                Locale.getDefault()))
        }

        // on click
        binding.topSupporterOneLayout.setOnClickListener{
            val topSupporterDetailDialogFragment = TopSupporterDetailDialogFragment.newInstance(supporter)
            topSupporterDetailDialogFragment.show(supportFragmentManager, "top_supporter_detail_dialog_fragment")
        }
    }

    /**
     * Does the same as setDataOneItem for slot two's views, including the null check, the name
     * fallback, the avatar and flag loading, and the detail dialog on click.
     */
    private fun setDataTwoItem(supporter: TopSupportersModel?) {
        if(supporter == null){
            return
        }

        // name
        binding.topSupporterTwoName.text = getSupporterName(supporter) ?: getString(R.string.without_name)

        // supported
        binding.topSupporterTwoCount.text = getSupporterBalance(supporter)

        // logo
        if(supporter.avatar != null && supporter.avatar?.isNotEmpty()!!){
            val url = "http://apps.example" + supporter.avatar
            imageLoader.displayImage(url, binding.topSupporterTwoLogo, options)
        }

        // flag
        if(supporter.country != null){
            binding.topSupporterTwoFlag.loadFlagWithAssets(this, supporter.country!!.lowercase(
                Locale.getDefault()))
        }

        // on click
        binding.topSupporterTwoLayout.setOnClickListener{
            val topSupporterDetailDialogFragment = TopSupporterDetailDialogFragment.newInstance(supporter)
            topSupporterDetailDialogFragment.show(supportFragmentManager, "top_supporter_detail_dialog_fragment")
        }
    }

    // returns the id of the default IME, or an empty string if none matches
    private val defaultKeyboardId: String
        get() {
            var defaultKeyboardId = ""
            val imm = applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            val installedKeyboard = imm.enabledInputMethodList
            for (i in installedKeyboard.indices) {
                // The secure setting is read again for each enabled IME until one matches.
                if (installedKeyboard[i].id == Settings.Secure.getString(
                        this.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)) {
                    defaultKeyboardId = installedKeyboard[i].id
                    break
                }
            }

            return defaultKeyboardId
        }

    /**
     * Focus comes back after the input-method picker or another window closes, so the
     * select-keyboard row is recomputed here as well as in onResume.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        this.setKeyboardSelectUI()
    }

    companion object {
        /**
         * This id is compared with each enabled IME's id to decide whether this app's keyboard is
         * enabled and whether it is the default.
         */
        private const val ID = "com.velrorex/.SoftKeyboard"
        private const val REQUEST_UPDATE = 100
    }
}
