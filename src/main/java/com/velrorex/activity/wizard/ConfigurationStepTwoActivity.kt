/*
 * Guides the user through enabling the app's keyboard in system settings and then choosing it as
 * the default. A click opens the input method settings screen. On return, the result callback
 * checks whether ID is enabled and sets isKeyboardTurnedOn, which onResume uses to mark the step
 * done and unlock the picker button. When the window regains focus with ID as the default input
 * method, the step is saved and the flow moves on to ConfigurationStepThreeActivity.
 */
package com.velrorex.activity.wizard

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.velrorex.R
import com.velrorex.databinding.ConfigurationStepTwoBinding
import com.velrorex.dialogs.FirsteToast
import com.velrorex.utils.IUserKeyboardPrefs
import com.velrorex.utils.UserKeyboardPrefs

class ConfigurationStepTwoActivity : AppCompatActivity(){

    private lateinit var userKeyboardPrefs : IUserKeyboardPrefs
    private lateinit var binding : ConfigurationStepTwoBinding
    private lateinit var inputMethodManager: InputMethodManager
    /**
     * Set only by the activity-result callback and read in onResume. It starts false on each new
     * instance because it is not saved in the bundle.
     */
    private var isKeyboardTurnedOn: Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Window features must be requested before content is added, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        super.onCreate(savedInstanceState)
        binding = ConfigurationStepTwoBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Marks the first launch as over as soon as this screen is created.
        userKeyboardPrefs = UserKeyboardPrefs(this).apply {this.setFirstLaunchState(false) }

        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        // Handle Enable Ake Keyboard under Installed Keyboards
        val activationRequest = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ActivityResultCallback { result ->
                if (result.resultCode == Activity.RESULT_OK || result.resultCode == Activity.RESULT_CANCELED
                ){
                    // Both result codes are accepted because the settings screen does not report a
                    // result, so the enabled list is checked either way.
                    for (info in inputMethodManager.enabledInputMethodList) {
                        if (info.id == ID) {
                            isKeyboardTurnedOn = true
                        }
                    }
                }
        })

        binding.btnTurnKeyboardOnLayout.setOnClickListener{
            try{
                activationRequest.launch(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
            }catch (_: ActivityNotFoundException){
                FirsteToast.makeText(this@ConfigurationStepTwoActivity, R.string.ime_not_supported,
                    Toast.LENGTH_LONG, FirsteToast.ToastType.Error)
            }
        }

        binding.btnSelectKeyboardLayout.apply {
            // The picker stays locked until onResume sees the keyboard enabled.
            isEnabled = false
            isClickable = false
        }

        binding.btnSelectKeyboardLayout.setOnClickListener{
            inputMethodManager.showInputMethodPicker()
        }
    }

    //when we return to our app we must check what happened with the keyboard (if it was turned on or not )
    override fun onResume() {
        // When returning from settings, the result callback runs before onResume, so the flag is
        // already current here.
        super.onResume()
        if (isKeyboardTurnedOn){
            userKeyboardPrefs.setKeyInitializationStep(STEP_SET_DEFAULT)
            binding.btnTurnKeyboardOnLayout.background = ContextCompat.getDrawable(this, R.drawable.bg_green_shape_filled)
            binding.btnTurnOn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_check), null, null, null)

            binding.btnSelectKeyboardLayout.apply {
                isEnabled = true
                isClickable = true
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Runs again whenever focus returns, for example when the input method picker closes, so a
        // new default is detected without any callback from the picker.
        val defaultKeyboardId : String = getDefaultKeyboardId()

        if (hasFocus && defaultKeyboardId == ID){
              userKeyboardPrefs.setKeyInitializationStep(STEP_SELECT_KEYBOARD_ACTIVATION)
              val intent = Intent(this, ConfigurationStepThreeActivity::class.java)
              // Clearing the task removes this wizard screen from the back stack, so Back cannot
              // return to it.
              intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
              startActivity(intent)
        }
        super.onWindowFocusChanged(hasFocus)
    }

    private fun getDefaultKeyboardId():String{
        val imeManager = applicationContext.
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val infos = imeManager.enabledInputMethodList

        for (info in infos)
            // Returns the ID only when the system default is also in the enabled list; otherwise
            // the empty string is returned, which never equals ID.
            if (info.id == Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD))
                return info.id

        return ""
    }

    companion object {
        private const val ID = "com.velrorex/.SoftKeyboard"
        private const val STEP_SET_DEFAULT = 2
        private const val STEP_SELECT_KEYBOARD_ACTIVATION = 3
    }
}
