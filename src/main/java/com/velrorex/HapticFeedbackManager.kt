/*
 * Gives keyboard-tap haptic feedback through one shared instance, which is created eagerly in the
 * companion object. init stores a Vibrator from the given context on that instance.
 * performHapticFeedback does not use the stored Vibrator; it asks the passed view to perform the
 * tap itself.
 */
package com.velrorex

import android.content.Context
import android.os.Vibrator
import android.view.HapticFeedbackConstants
import android.view.View

class HapticFeedbackManager private constructor() {
    private var mVibrator: Vibrator? = null

    private fun initInternal (context : Context) {
        // The cast throws if the service lookup returns null or a different type.
        mVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    fun performHapticFeedback(viewToPerformHapticFeedbackOn: View?) {
        // A null view makes this a no-op; FLAG_IGNORE_GLOBAL_SETTING requests the tap even when
        // the system haptic setting is off.
        viewToPerformHapticFeedbackOn?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
    }

    companion object {
        fun getInstance(): HapticFeedbackManager {
            return instance
        }

        private val instance = HapticFeedbackManager()

        @JvmStatic
        fun init(context: Context) {
            getInstance().initInternal(context)
        }
    }
}
