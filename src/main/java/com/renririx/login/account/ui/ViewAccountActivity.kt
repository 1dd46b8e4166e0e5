/*
 * Shows the signed-in user's account screen: it fills its views from the locally stored user row,
 * refreshes that row from the view model's account request and handles logout. onCreate starts
 * collecting two view-model state flows while the activity is at least STARTED, then requests
 * fresh account data; a successful result is merged into the current user model, saved, and setUi
 * re-reads it from the database. Logout runs from the menu item through a confirmation dialog,
 * Google sign-out and the view model's logout call; on success the local session is cleared and
 * the login screen opened. Between onResume and onPause a local broadcast receiver re-runs setUi
 * when a name or reload broadcast arrives.
 */
package com.renririx.login.account.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import coil.imageLoader
import coil.request.ImageRequest
import com.activeandroid.query.Select
import com.renririx.login.FirsteAppLogin
import com.renririx.login.R
import com.renririx.login.account.viewmodel.ViewAccountViewModel
import com.renririx.login.database.models.UserModel
import com.renririx.login.databinding.ActivityViewAccountBinding
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.utils.NetworkErrorUtils
import com.renririx.login.shop.ui.FirstesActivity
import com.renririx.login.shop.ui.GemsActivity
import com.renririx.login.utils.LocaleUtils
import com.renririx.login.utils.copyToUser
import com.renririx.login.utils.firsteprefs.FirstePrefs
import com.renririx.login.utils.firsteprefs.IFirstePrefs
import com.renririx.login.utils.getCurrentUser
import com.renririx.login.utils.logOutUser
import com.renririx.login.utils.showErrorToastLongIfCan
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import timber.log.Timber

class ViewAccountActivity : AppCompatActivity() {

    private val viewAccountViewModel: ViewAccountViewModel by viewModels()

    /**
     * Built in onCreate and used only to sign out of Google before the server-side logout is
     * requested.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    private lateinit var binding: ActivityViewAccountBinding

    /**
     * Reassigned on every onResume, so onPause unregisters the same instance that was last
     * registered.
     */
    private lateinit var receiver: LoginReceiver

    /**
     * Supplies the current user ID that setUi queries by; it is set in onCreate, before onResume
     * can call setUi.
     */
    private lateinit var firstePrefs: IFirstePrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityViewAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root by the system bar heights so edge-to-edge content is not drawn under the
        // status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            // Consuming the insets stops child views from receiving them too, so the padding is
            // not applied twice.
            WindowInsetsCompat.CONSUMED
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        firstePrefs = FirstePrefs(this)

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

        lifecycleScope.launch {
            // Both collectors are cancelled when the activity drops below STARTED and relaunched
            // when it returns, so no toast or UI update runs while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewAccountViewModel.userAccountDataState.collect { resource ->
                        if (resource.status === ResourceStatus.NOCONNECTION) {
                            val message = getString(R.string.msg_error_connection_no_internet)
                            showErrorToastLongIfCan(this@ViewAccountActivity, message)
                        }
                        if (resource.status === ResourceStatus.ERROR) {
                            // An error without a code shows nothing, and so does a code for which
                            // getProperErrorMessage returns null.
                            resource.errorCode?.let { errorCode ->
                                NetworkErrorUtils.getProperErrorMessage(
                                    errorCode,
                                    this@ViewAccountActivity,
                                )?.apply {
                                    showErrorToastLongIfCan(this@ViewAccountActivity, this)
                                }
                            }
                        }
                        if (resource.status === ResourceStatus.LOADING) {
                            Timber.d("userAccountDataState loading")
                        }
                        if (resource.status === ResourceStatus.SUCCESS) {
                            resource.data?.apply {
                                // Server data is copied onto the existing local user row rather
                                // than into a new one, then saved so that setUi's database query
                                // reads the updated values.
                                val userModel = getCurrentUser(this@ViewAccountActivity)
                                copyToUser(this, userModel)
                                userModel.save()
                                setUi()
                            }
                        }
                    }
                }
                launch {
                    viewAccountViewModel.userAccountLogoutState.collect { resource ->
                        if (resource.status === ResourceStatus.NOCONNECTION) {
                            val message = getString(R.string.msg_error_connection_no_internet)
                            showErrorToastLongIfCan(this@ViewAccountActivity, message)
                        }
                        if (resource.status === ResourceStatus.ERROR) {
                            resource.errorCode?.let { errorCode ->
                                NetworkErrorUtils.getProperErrorMessage(
                                    errorCode,
                                    this@ViewAccountActivity,
                                )?.apply {
                                    showErrorToastLongIfCan(this@ViewAccountActivity, this)
                                }
                            }
                        }
                        if (resource.status === ResourceStatus.LOADING) {
                            Timber.d("userAccountLogoutState loading")
                        }
                        if (resource.status === ResourceStatus.SUCCESS) {
                            // Only clears the session and opens the login screen while still
                            // logged in; in either case this screen closes.
                            if (FirsteAppLogin.isLoggedIn()) {
                                logOutUser(this@ViewAccountActivity)
                                startActivity(Intent(this@ViewAccountActivity, LoginActivity::class.java))
                            }
                            finish()
                        }
                    }
                }
            }
        }
        // The result does not come back here; it arrives through userAccountDataState once the
        // collectors above are running.
        viewAccountViewModel.getUserAccountData()
        binding.userAvatar.setOnClickListener {
            startActivity(
                Intent(
                    this@ViewAccountActivity,
                    ViewAvatarsActivity::class.java,
                ),
            )
        }
        binding.btnAddFirstesApp.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, "market://search?q=pub:ExamplePublisher".toUri())
            // With no app able to handle the market URI, resolveActivity returns null and the
            // click does nothing instead of throwing ActivityNotFoundException.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }
        binding.btnAddFirstes.setOnClickListener {
            startActivity(Intent(this@ViewAccountActivity, FirstesActivity::class.java))
        }
        binding.btnAddGems.setOnClickListener {
            startActivity(Intent(this@ViewAccountActivity, GemsActivity::class.java))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.view_account_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            // Opens RegistrationActivity, launched from the application context.
            R.id.account_settings -> {
                startActivity(
                    Intent(
                        applicationContext,
                        RegistrationActivity::class.java,
                    ),
                )
                true
            }

            R.id.account_exit -> {
                val alertDialogBuilder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                alertDialogBuilder.setTitle(R.string.view_account_dialog_logout_title)
                alertDialogBuilder.setMessage(R.string.view_account_dialog_logout_confirm)
                alertDialogBuilder.setCancelable(true)
                alertDialogBuilder.setPositiveButton(
                    resources.getString(android.R.string.yes),
                ) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    // The server logout is requested from the completion listener, which fires
                    // whether Google sign-out succeeded or failed, so the logout request goes out
                    // either way.
                    mGoogleSignInClient.signOut()
                        .addOnCompleteListener {
                            Timber.d("account signed out ")
                            viewAccountViewModel.logoutUserAccount()
                        }
                }
                // The neutral button carries the "no" label and only cancels the dialog; no cancel
                // listener is set, so nothing else happens.
                alertDialogBuilder.setNeutralButton(
                    resources.getString(android.R.string.no),
                ) { dialog: DialogInterface, _: Int -> dialog.cancel() }
                alertDialogBuilder.show()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        // A fresh receiver is registered on each resume and kept in the field for onPause to
        // unregister.
        setReceiverEnabled(LoginReceiver().also { receiver = it }, true)
        // setUi is only run when logged in, since it reads the row for the stored current user ID.
        if (FirsteAppLogin.isLoggedIn()) {
            setUi()
        }
        super.onResume()
    }

    fun setUi() {
        // Loads the row whose _id matches the stored current user ID; executeSingle returns the
        // first match.
        val userModel = Select()
            .from(UserModel::class.java)
            .where("_id =?", firstePrefs.getCurrentUserID())
            .executeSingle<UserModel>()
        Timber.d("User id= %s", userModel.id)
        binding.userEmail.text = userModel.email
        // The name is shown only when at least one part is non-empty; with first and last name
        // both empty, wholeName becomes null and the view keeps its previous text.
        var wholeName: String? = userModel.firstName + " " + userModel.lastName
        if (userModel.firstName.isNullOrEmpty() && userModel.lastName.isNullOrEmpty()) {
            wholeName = null
        }
        if (wholeName != null) {
            binding.userFullName.text = wholeName
        }
        // A null nickname leaves the view's current text unchanged.
        if (userModel.nickName != null) {
            binding.userNickName.text = userModel.nickName
        }
        // An empty stored country falls back to the device's current country from LocaleUtils.
        val countryName = if (userModel.country.isEmpty()) {
            LocaleUtils.getCurrentCountry()
        } else {
            userModel.country
        }
        binding.userCountry.text = countryName
        binding.userPhone.text = userModel.phone
        showAvatar(userModel.avatar)
        binding.accountGemsCreditCount.text = userModel.gems.toString() + ""
        binding.accountFirsteCreditCount.text = userModel.credits.toString() + ""
        // Shows installedAppsCount minus one, clamped at zero: 3 gives "2", while 1 or 0 both give
        // "0".
        binding.accountOtherAppsCount.text =
            if (userModel.installedAppsCount - 1 >= 0) {
                (userModel.installedAppsCount - 1).toString() + ""
            } else {
                0.toString() + ""
            }
    }

    override fun onPause() {
        setReceiverEnabled(receiver, false)
        super.onPause()
    }

    /**
     * Any exception from registering or unregistering is caught and only logged as a warning, so a
     * failure here never stops onResume or onPause.
     */
    private fun setReceiverEnabled(receiver: BroadcastReceiver, enabled: Boolean) {
        try {
            if (enabled) {
                // The filter matches both broadcast actions; BROADCAST_GOT_NAME is passed to the
                // constructor and added again.
                val intentFilter = IntentFilter("BROADCAST_GOT_NAME")
                intentFilter.addAction("BROADCAST_GOT_NAME")
                intentFilter.addAction("BROADCAST_RELOAD_ACTIVITY")
                LocalBroadcastManager.getInstance(applicationContext)
                    .registerReceiver(receiver, intentFilter)
            } else {
                LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(receiver)
            }
        } catch (e: Exception) {
            Timber.w("Can't set receiver as: %s", enabled)
        }
    }

    /**
     * Inner class, so onReceive can call the activity's setUi directly.
     */
    inner class LoginReceiver : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            // Only the two actions in the filter reach this receiver, and any intent carrying a
            // non-null action triggers a refresh from the database.
            if (intent.action != null) {
                setUi()
            }
        }
    }

    private fun showAvatar(avatarUrlPath: String?) {
        // A null or empty path skips loading and leaves the current avatar image in place.
        if (!avatarUrlPath.isNullOrEmpty()) {
            // The stored value is a path appended to a fixed base host to form the full image URL.
            val avatarPath = "http://appmaker.example$avatarUrlPath"
            val imageView = binding.userAvatar
            val loader = imageView.context.imageLoader
            val builder = ImageRequest.Builder(imageView.context)
                .data(avatarPath)
                .target(imageView)
            builder.crossfade(true)
            val request = builder.build()
            // Coil loads the image asynchronously and crossfades it into the avatar view when
            // ready.
            loader.enqueue(request)
        }
    }
}
