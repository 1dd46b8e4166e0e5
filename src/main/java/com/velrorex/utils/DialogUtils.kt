/*
 * Builds an unlock confirmation dialog for a shop item. It inflates the unlock layout and looks
 * the full item up through UnlockHelper by its sku. By itemType it fills the description and the
 * price button, and it styles the logo only for background and sound items. Both buttons only
 * forward to the caller's lambdas, and the dialog is created but not shown, so the caller shows it
 * and dismisses it from confirmClick or discardClick.
 */
package com.velrorex.utils

import android.app.Activity
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.velrorex.activity.shop.unlock.models.ActivationItem
import com.velrorex.activity.shop.unlock.models.SoundItem
import com.velrorex.activity.shop.unlock.models.SubscriptionItem
import com.velrorex.activity.shop.unlock.models.ThemeItem
import com.renririx.login.R
import com.renririx.login.databinding.DialogUnlockPremiumBinding
import com.renririx.login.unlock.ItemTypes
import com.renririx.login.unlock.UnlockHelper
import com.renririx.login.unlock.models.UnlockItem
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import timber.log.Timber

fun createUnlockItemDialog(
    activity: Activity,
    item: UnlockItem,
    confirmClick: () -> Unit,
    discardClick: () -> Unit,
): AlertDialog {
    val builder = MaterialAlertDialogBuilder(activity)
    // Inflated with no parent; setView then attaches the root to the dialog.
    val dialogUnlockPremiumBinding = DialogUnlockPremiumBinding.inflate(LayoutInflater.from(activity))
    builder.setView(dialogUnlockPremiumBinding.root)
    when (item.itemType) {
        ItemTypes.Premiums -> {
            // The cast succeeds only if the sku resolves to an ActivationItem, so an itemType that
            // disagrees with the sku's real class throws here.
            val activationItem = UnlockHelper.getUnlockItemBySku(item.sku) as ActivationItem
            val creditsToUnlock = activationItem.creditsToUnlock
            // activateName is a string resource id, resolved here through the inflated view's
            // context.
            val activateTitle = dialogUnlockPremiumBinding.root.context
                .getString(activationItem.activateName)
            dialogUnlockPremiumBinding.itemUnlockDescription.text =
                activity.getString(R.string.unlock_dlg_want_to_unlock, activateTitle)
            // A positive price shows the credit amount, so 50 fills balance_firstes with 50. Zero
            // or a negative value shows the free title instead.
            if (creditsToUnlock > 0) {
                dialogUnlockPremiumBinding.btnBuyTitle.text =
                    activity.getString(R.string.balance_firstes, creditsToUnlock)
            } else {
                dialogUnlockPremiumBinding.btnBuyTitle.text =
                    activity.getString(R.string.shop_scr_activation_free_title)
            }
        }
        ItemTypes.Background -> {
            val themeItem = UnlockHelper.getUnlockItemBySku(item.sku) as ThemeItem
            val creditsToUnlock = themeItem.creditsToUnlock
            val themeTitle = themeItem.name
            // FIT_XY stretches the preview to the logo bounds, and clipToOutline trims it to the
            // outline of the rounded background set below.
            dialogUnlockPremiumBinding.itemLogo.scaleType = ImageView.ScaleType.FIT_XY
            dialogUnlockPremiumBinding.itemLogo.setBackgroundResource(
                R.drawable.background_transparent_border_round)
            dialogUnlockPremiumBinding.itemLogo.clipToOutline = true
            dialogUnlockPremiumBinding.itemLogo.setImageResource(themeItem.image)
            dialogUnlockPremiumBinding.itemUnlockDescription.text =
                activity.getString(R.string.unlock_dlg_want_to_unlock, themeTitle)
            if (creditsToUnlock > 0) {
                dialogUnlockPremiumBinding.btnBuyTitle.text =
                    activity.getString(R.string.balance_firstes, creditsToUnlock)
            } else {
                dialogUnlockPremiumBinding.btnBuyTitle.text =
                    activity.getString(R.string.shop_scr_activation_free_title)
            }
        }
        ItemTypes.Sound -> {
            val soundItem = UnlockHelper.getUnlockItemBySku(item.sku) as SoundItem
            val creditsToUnlock = soundItem.creditsToUnlock
            // The features field serves as the name shown in the description.
            val soundTitle = soundItem.features
            dialogUnlockPremiumBinding.itemLogo.scaleType = ImageView.ScaleType.FIT_XY
            dialogUnlockPremiumBinding.itemLogo.clipToOutline = true
            dialogUnlockPremiumBinding.itemLogo.setBackgroundResource(
                R.drawable.background_transparent_border_round)
            // Sound items get one fixed icon rather than a per-item image.
            dialogUnlockPremiumBinding.itemLogo.setImageResource(R.drawable.ic_activation_sound)
            dialogUnlockPremiumBinding.itemUnlockDescription.text =
                activity.getString(R.string.unlock_dlg_want_to_unlock, soundTitle)
            if (creditsToUnlock > 0) {
                dialogUnlockPremiumBinding.btnBuyTitle.text =
                    activity.getString(R.string.balance_firstes, creditsToUnlock)
            } else {
                dialogUnlockPremiumBinding.btnBuyTitle.text =
                    activity.getString(R.string.shop_scr_activation_free_title)
            }
        }
        ItemTypes.FullHouse -> {
            val subItem = UnlockHelper.getUnlockItemBySku(item.sku) as SubscriptionItem
            // Subscriptions are priced in gems, so the positive case uses balance_gems instead of
            // balance_firstes.
            val creditsToUnlock = subItem.gemsToUnlock
            val subscriptionTitle = dialogUnlockPremiumBinding.root.context
                .getString(subItem.subscriptionName)
            dialogUnlockPremiumBinding.itemUnlockDescription.text =
                activity.getString(R.string.unlock_dlg_want_to_unlock, subscriptionTitle)
            if (creditsToUnlock > 0) {
                dialogUnlockPremiumBinding.btnBuyTitle.text =
                    activity.getString(R.string.balance_gems, creditsToUnlock)
            } else {
                dialogUnlockPremiumBinding.btnBuyTitle.text =
                    activity.getString(R.string.shop_scr_activation_free_title)
            }
        }
        else -> {
            // Any other type only logs, then shows the prompt with an empty name and the free
            // title, leaving the logo untouched.
            Timber.d("createUnlockItemDialog ItemType is ${item.itemType}")
            dialogUnlockPremiumBinding.itemUnlockDescription.text =
                activity.getString(R.string.unlock_dlg_want_to_unlock, "")
            dialogUnlockPremiumBinding.btnBuyTitle.text =
                activity.getString(R.string.shop_scr_activation_free_title)
        }
    }
    // Clicks only invoke the callbacks; nothing here dismisses the dialog.
    dialogUnlockPremiumBinding.btnBuyLayout.setOnClickListener { confirmClick.invoke() }
    dialogUnlockPremiumBinding.btnCloseUnlock.setOnClickListener { discardClick.invoke() }

    // create() builds the dialog without showing it.
    return builder.create()
}
