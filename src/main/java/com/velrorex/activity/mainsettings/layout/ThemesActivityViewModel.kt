/*
 * Holds no state; it only forwards onCleared to AndroidViewModel.
 */
package com.velrorex.activity.mainsettings.layout

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class ThemesActivityViewModel(application: Application) : AndroidViewModel(application){

    override fun onCleared() {
        super.onCleared()
    }
}
