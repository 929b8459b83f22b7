package com.cyrolio.tvmovie.base.storage

/**
 * Android has no iCloud, so ICloudBase never syncs on this platform.
 */
actual fun isICloudEnabled(): Boolean {
	return false
}
