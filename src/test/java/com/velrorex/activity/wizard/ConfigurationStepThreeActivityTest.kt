/*
 * Checks the restore button on the third wizard step. The first test saves a transparency of 120
 * through SettingsManager, waits until the account's settings hold it, then saves 40 locally so
 * that only a restore can bring 120 back. The second spoils both tokens so that restore cannot
 * reach the account, and waits until the loading dialog is no longer showing.
 */
package com.velrorex.activity.wizard

import org.robolectric.shadows.ShadowDialog
import com.renririx.login.network.common.token.TokenManager
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.network.account.AccountRepository
import com.velrorex.R
import com.velrorex.activity.startLoggedIn
import com.velrorex.config.KeyboardSettings
import com.velrorex.settings.SettingsManager
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigurationStepThreeActivityTest {

    @Test
    fun restoreAppliesTheSettingsSavedOnTheAccount() {
        val app = startLoggedIn("rs@example.com")
        SettingsManager(app).saveTransparencyValue(120)
        settle {
            // getAccountSettings is a flow; the data of its last emission is searched, and settle
            // repeats the whole read until the account holds Transparency as "120".
            runBlocking { AccountRepository(app).getAccountSettings().toList().last().data }
                ?.any { it.key == "Transparency" && it.value == "120" } == true
        }
        // The local value is changed only after the account holds 120, so local and account values
        // differ when restore runs.
        KeyboardSettings(app).saveTransparencyValue(40)

        val activity = Robolectric.buildActivity(ConfigurationStepThreeActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.btnRestoreAccess).performClick()
        settle { KeyboardSettings(app).loadTransparencyValue() == 120 }
    }

    @Test
    fun aFailedRestoreClosesTheLoadingDialog() {
        val app = startLoggedIn("rf@example.com")
        TokenManager(app).apply { accessToken = "spoilt"; refreshToken = "spoilt" }
        val activity = Robolectric.buildActivity(ConfigurationStepThreeActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.btnRestoreAccess).performClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == false }
    }
}
