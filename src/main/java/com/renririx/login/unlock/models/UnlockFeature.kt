package com.renririx.login.unlock.models

interface UnlockFeature {
    fun getSku(): String
    fun getFeatures(): List<String>
}
