/*
 * Initialises the account library at app start. It gives FirsteAppLogin the package name, the
 * version code and a store page built from the package name, plus a callback that opens the main
 * settings screen. After that it registers the unlockable items and features, then the billing
 * items.
 */
package com.velrorex.sync;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.renririx.login.FirsteAppLogin;
import com.renririx.login.shop.billing.BillingItemsHelper;
import com.renririx.login.unlock.UnlockHelper;
import com.velrorex.activity.mainsettings.MainPreferencesActivity;
import com.velrorex.activity.shop.unlock.utils.UnlockUtilsKt;

public class Sync {

	/**
	 * Sets up the account part: login and its database, the shop's unlock items and billing items.
	 */
	public static void setupFirsteSystem(final Context context) {
		// Stays 0 when the package info cannot be found, so initialisation still goes ahead.
		int versionCode = 0;
		try {
			versionCode = (int) PackageInfoCompat.getLongVersionCode(
					context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
		} catch (PackageManager.NameNotFoundException ignored) {
		}
		// NEW_TASK is needed because the context need not be an Activity. CLEAR_TOP reuses a
		// settings screen already in the task instead of stacking another one.
		FirsteAppLogin.INSTANCE.initFirsteAppLogin(context, context.getPackageName(), versionCode,
				"https://play.google.com/store/apps/details?id=" + context.getPackageName(),
				() -> context.startActivity(new Intent(context, MainPreferencesActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)));
		UnlockHelper.INSTANCE.initUnlockItems(UnlockUtilsKt.setUnlockItems(), UnlockUtilsKt.setUnlockFeatures());
		BillingItemsHelper.INSTANCE.initBillingItems();
	}
}
