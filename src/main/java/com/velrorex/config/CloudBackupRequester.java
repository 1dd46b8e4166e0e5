/*
 * Declares a single no-argument callback, notifyBackupManager, for implementers to supply.
 */
package com.velrorex.config;

public interface CloudBackupRequester{
	void notifyBackupManager();
}
