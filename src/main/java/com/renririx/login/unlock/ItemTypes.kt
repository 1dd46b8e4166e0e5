/*
 * Categories an unlock item can belong to, read through UnlockItem.itemType.
 */
package com.renririx.login.unlock

enum class ItemTypes {
    Premiums,
    FullHouse,
    Sound,
    Background
}
