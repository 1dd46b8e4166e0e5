/*
 * Checks the first two wizard steps. In step one, picking FR in the language spinner and pressing
 * next must save FR as the user's language, install the FR pack and, after the dialog's neutral
 * button, start step two. The pack must still install when that button is pressed and the activity
 * destroyed before the server answers. Step two reacts to window focus: it must not move on while
 * this keyboard is only enabled, and must start step three once it is also the default input
 * method.
 */
package com.velrorex.activity.wizard

import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.utils.FALang
import com.renririx.login.utils.getAllLanguages
import com.renririx.login.utils.getLanguageNameNative
import com.renririx.login.utils.getCurrentUser
import com.velrorex.activity.installLanguage
import com.velrorex.activity.startLoggedIn
import com.velrorex.langs.FileLangsHelper
import com.velrorex.langs.KbdLang
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConfigurationWizardTest {

    @Test
    fun stepOneSavesTheLanguageAndInstallsItsPack() {
        val app = startLoggedIn("cy@example.com")
        installLanguage(KbdLang.Lang.EN_US) // an installed language ahead of FR in the list of languages
        val controller = Robolectric.buildActivity(ConfigurationStepOneActivity::class.java).setup()
        val activity = controller.get()
        val spinner = activity.findViewById<android.widget.Spinner>(com.velrorex.R.id.spLanguages)
        // The spinner index is found by FR's native name in getAllLanguages, so the spinner is
        // taken to list languages in that order.
        spinner.setSelection(getAllLanguages().indexOf(FALang.Lang.FR.getLanguageNameNative()))

        activity.findViewById<android.view.View>(com.velrorex.R.id.btnNextStep).performClick()
        // settle waits for the FR pack to be on disk; the user's language is read only after that.
        settle { FileLangsHelper(app).doesLangExists(KbdLang.Lang.FR, true) }

        assertEquals(FALang.Lang.FR, getCurrentUser(app).language)
        // android.R.id.button3 is the neutral button of the dialog shown after next.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(android.R.id.button3).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(ConfigurationStepTwoActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun okBeforeTheServerAnswersStillInstallsThePack() {
        val app = startLoggedIn("co@example.com")
        val controller = Robolectric.buildActivity(ConfigurationStepOneActivity::class.java).setup()
        val spinner = controller.get().findViewById<android.widget.Spinner>(com.velrorex.R.id.spLanguages)
        spinner.setSelection(getAllLanguages().indexOf(FALang.Lang.FR.getLanguageNameNative()))

        controller.get().findViewById<android.view.View>(com.velrorex.R.id.btnNextStep).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(android.R.id.button3).performClick()
        // The activity is paused, stopped and destroyed straight after OK, so the install checked
        // below must finish without the activity alive.
        controller.pause().stop().destroy()
        settle { FileLangsHelper(app).doesLangExists(KbdLang.Lang.FR, true) }
    }

    @Test
    fun stepTwoMovesOnOnceThisKeyboardIsTheDefault() {
        val app = AccountTestEnv.start()
        // An InputMethodInfo for the keyboard service; it is first only enabled, and later its id
        // is written as the default.
        val info = InputMethodInfo("com.velrorex", "com.velrorex.SoftKeyboard", "Velrorex", null)
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(info))
        val controller = Robolectric.buildActivity(ConfigurationStepTwoActivity::class.java).setup()
        // Enabled but not the default: this focus gain must start nothing.
        controller.windowFocusChanged(true)
        assertEquals(null, shadowOf(controller.get()).nextStartedActivity)

        // Writing the default input method into secure settings is the only change between this
        // focus event and the one before.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, info.id)
        controller.windowFocusChanged(true)
        assertEquals(ConfigurationStepThreeActivity::class.java.name,
            shadowOf(controller.get()).nextStartedActivity.component!!.className)
        // losing the focus to step three starts nothing more
        controller.windowFocusChanged(false)
        // nextStartedActivity removes the intent it returns, so the check above already took step
        // three's intent and null here means the focus loss started nothing new.
        assertEquals(null, shadowOf(controller.get()).nextStartedActivity)
    }
}
