/*
 * Builds the app's dialogs from view-binding layouts. Each builder fills in texts and wires
 * buttons to the caller's callbacks before creating a Material dialog. Two builders reuse the same
 * not-enough-currency layout and hide the part that doesn't apply. The credit offers take their
 * prices from BillingItemsHelper.billingItems, so a price appears only if that list already holds
 * the matching SKU.
 */
package com.renririx.login.utils

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.renririx.login.R
import com.renririx.login.databinding.DialogForgotOptionsBinding
import com.renririx.login.databinding.DialogLoadingBinding
import com.renririx.login.databinding.DialogNotEnoughCurrencyBinding
import com.renririx.login.databinding.DialogPolicyApplyBinding
import com.renririx.login.databinding.DialogUnlockPremiumBinding
import com.renririx.login.shop.billing.BillingItemsHelper
import com.renririx.login.shop.billing.SKU_20_FIRSTE_CREDIT
import com.renririx.login.shop.billing.SKU_5_FIRSTE_CREDIT

/*
 * Each builder returns the dialog unshown; the callbacks decide when it closes.
 */

fun createApplyPolicyDialog(activity: Activity, onApplyClick: () -> Unit, onCancelClick: () -> Unit): AlertDialog {
    val binding = DialogPolicyApplyBinding.inflate(LayoutInflater.from(activity))
    // The policy title becomes a link span, and LinkMovementMethod makes that span respond to
    // taps.
    binding.privacyPolicyTitleLink.text =
        convertToUrlSpan(activity.getString(R.string.log_scr_privacy_policy_link_title))
    binding.privacyPolicyTitleLink.movementMethod = LinkMovementMethod.getInstance()
    binding.btnPolicyApplied.setOnClickListener { onApplyClick() }
    binding.titlePolicyNotApplied.setOnClickListener { onCancelClick() }
    // Not cancelable, so back or an outside tap won't close it; only the callbacks can.
    return MaterialAlertDialogBuilder(activity).setView(binding.root).setCancelable(false).create()
}

fun createForgotPswDialog(
    activity: Activity,
    onForgotFormEmailClick: () -> Unit,
    onResetPasswordClick: () -> Unit,
    onConfirmationEmailClick: () -> Unit
): AlertDialog {
    val binding = DialogForgotOptionsBinding.inflate(LayoutInflater.from(activity))
    // Created before the listeners so that the close button can cancel this same dialog.
    val dialog = MaterialAlertDialogBuilder(activity).setView(binding.root).create()
    binding.rememberEmail.setOnClickListener { onForgotFormEmailClick() }
    binding.rememberLoginPhone.setOnClickListener { onResetPasswordClick() }
    binding.confirmationEmail.setOnClickListener { onConfirmationEmailClick() }
    // Unlike the option buttons, close dismisses the dialog itself; the option callbacks leave it
    // open.
    binding.btnClose.setOnClickListener { dialog.cancel() }
    return dialog
}

fun createLoadingDialog(activity: Activity, message: String): AlertDialog {
    val binding = DialogLoadingBinding.inflate(LayoutInflater.from(activity))
    binding.dialogMessage.text = message
    // Not cancelable, so it stays up until the caller dismisses it.
    return MaterialAlertDialogBuilder(activity).setView(binding.root).setCancelable(false).create()
}

/**
 * Offers the two top-deal credit packs (5 and 20) with their store prices, when known.
 */
fun createNotEnoughFirsteDialog(
    activity: Activity,
    okClickListener: () -> Unit,
    deeperPlanClickListener: () -> Unit,
    cancelClickListener: () -> Unit
): AlertDialog {
    val binding = DialogNotEnoughCurrencyBinding.inflate(LayoutInflater.from(activity))
    // Prices come from whatever billing items are loaded when the dialog is built.
    val items = BillingItemsHelper.billingItems
    // A SKU that is not yet in the list leaves its price blank rather than failing.
    binding.priceBestOfferFirst.text = items.firstOrNull { it.sku == SKU_5_FIRSTE_CREDIT }?.price ?: ""
    binding.priceBestOfferSecond.text = items.firstOrNull { it.sku == SKU_20_FIRSTE_CREDIT }?.price ?: ""
    // Hides the gems row of the shared layout, leaving the two credit offers.
    binding.layoutBuyGems.visibility = View.GONE
    binding.btnBuyFirst.setOnClickListener { okClickListener() }
    binding.btnBuySecond.setOnClickListener { deeperPlanClickListener() }
    binding.btnCloseNotEnough.setOnClickListener { cancelClickListener() }
    // This dialog is cancelable, so back can close it without calling cancelClickListener.
    return MaterialAlertDialogBuilder(activity).setView(binding.root).create()
}

/**
 * The same dialog for gems: only the way to earn more gems is offered.
 */
fun createNotEnoughGemsDialog(activity: Activity, onGetGems: () -> Unit, onCancel: () -> Unit): AlertDialog {
    val binding = DialogNotEnoughCurrencyBinding.inflate(LayoutInflater.from(activity))
    // Hides the title and both credit deals of the shared layout; the gems row stays visible.
    binding.topDealsTitle.visibility = View.GONE
    binding.layoutBestOfferFirst.visibility = View.GONE
    binding.layoutBestOfferSecond.visibility = View.GONE
    binding.layoutBuyGems.setOnClickListener { onGetGems() }
    binding.btnCloseNotEnough.setOnClickListener { onCancel() }
    return MaterialAlertDialogBuilder(activity).setView(binding.root).create()
}

fun createRatingDialog(activity: Activity, okClickListener: () -> Unit, cancelClickListener: () -> Unit): AlertDialog {
    // Uses the standard dialog buttons, which dismiss the dialog after running their callback.
    return MaterialAlertDialogBuilder(activity)
        .setTitle(R.string.rating_dlg_title)
        .setMessage(R.string.rating_dlg_message)
        .setPositiveButton(R.string.rating_dlg_rate) { _, _ -> okClickListener() }
        .setNegativeButton(R.string.rating_dlg_later) { _, _ -> cancelClickListener() }
        .create()
}

fun createUnlockAvatarDialog(
    activity: Activity,
    name: String?,
    image: String?,
    price: Int,
    okClickListener: () -> Unit,
    cancelClickListener: () -> Unit
): AlertDialog {
    val binding = DialogUnlockPremiumBinding.inflate(LayoutInflater.from(activity))
    // The image argument is a path appended to the image host.
    binding.itemLogo.load("http://images.example$image")
    binding.itemUnlockDescription.text = activity.getString(R.string.unlock_dlg_want_to_unlock, name)
    // A positive price is shown in the credits string, so 30 fills balance_firstes with 30. A
    // price of zero or less shows the free title.
    binding.btnBuyTitle.text = if (price > 0) activity.getString(R.string.balance_firstes, price)
        else activity.getString(R.string.shop_scr_activation_free_title)
    binding.btnBuyLayout.setOnClickListener { okClickListener() }
    binding.btnCloseUnlock.setOnClickListener { cancelClickListener() }
    return MaterialAlertDialogBuilder(activity).setView(binding.root).create()
}
