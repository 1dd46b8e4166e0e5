/*
 * Opens one of three shop screens, passing the SKU to buy under the "ITEM_TO_BUY_KEY" extra, which
 * may be null. Each launcher sets CLEAR_TOP together with SINGLE_TOP. If the shop activity is
 * already in the task, the activities above it are removed, and that existing instance receives
 * the intent through onNewIntent instead of a new instance being created.
 */
package com.velrorex.activity.shop

import android.content.Context
import android.content.Intent

import com.velrorex.activity.shop.ui.ShopActivationActivity
import com.velrorex.activity.shop.ui.ShopThemesActivity
import com.renririx.login.shop.ui.ShopAvatarsActivity

fun launchActivationShop(ctx: Context, sku: String?) {
    val intent = Intent(ctx, ShopActivationActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    intent.putExtra("ITEM_TO_BUY_KEY", sku)
    ctx.startActivity(intent)
}

fun launchThemesShop(ctx: Context, sku: String?) {
    val intent = Intent(ctx, ShopThemesActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    intent.putExtra("ITEM_TO_BUY_KEY", sku)
    ctx.startActivity(intent)
}

fun launchAvatarsShop(ctx: Context, sku: String?) {
    val intent = Intent(ctx, ShopAvatarsActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    intent.putExtra("ITEM_TO_BUY_KEY", sku)
    ctx.startActivity(intent)
}
