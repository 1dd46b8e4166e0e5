/*
 * Sets each form field of RegistrationViewModel to a bad value and checks the validation code that
 * the matching isXValid() LiveData reports. The main looper is drained after each batch of
 * assignments so the codes are read only after the pending main-thread work has run.
 */
package com.renririx.login.account.viewmodel

import android.os.Looper
import com.renririx.login.AccountTestEnv
import com.renririx.login.utils.ValidationCodes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegistrationViewModelTest {

    @Test
    fun formFieldsGetTheirValidationCodes() {
        val model = RegistrationViewModel(AccountTestEnv.start())
        model.email = "bob@"
        model.password = "secret12"
        model.passwordConfirm = "secret13"
        model.phone = "12-34"
        model.lastName = ""
        // Without draining the main looper the validation values read below may not yet reflect
        // the assignments above.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ValidationCodes.NotEmail.code, model.isEmailValid().value)
        assertEquals(ValidationCodes.NotEqual.code, model.isPasswordConfirmValid().value)
        assertEquals(ValidationCodes.TooShort.code, model.isPhoneValid().value)
        assertEquals(ValidationCodes.EmptyValue.code, model.isLastNameValid().value)

        // "phone" has the same five characters as "12-34" but yields NotPhone rather than
        // TooShort, so length alone does not decide the code.
        model.phone = "phone"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ValidationCodes.NotPhone.code, model.isPhoneValid().value)
    }
}
