package com.renririx.login.unlock.models

import com.renririx.login.unlock.ItemTypes

interface UnlockItem {
    fun getSku(): String
    fun getItemType(): ItemTypes
}
