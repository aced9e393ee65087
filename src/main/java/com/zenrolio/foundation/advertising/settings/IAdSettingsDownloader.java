/*
 * Returns current ad settings and asks for newer ones to be fetched.
 */
package com.zenrolio.foundation.advertising.settings;

public interface IAdSettingsDownloader {
	public AdSettings getSettings();
    public void tryDownloadLatest();
}
