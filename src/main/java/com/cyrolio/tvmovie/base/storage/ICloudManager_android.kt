/*
 * Reports the cloud store as disabled, so ICloudBase.shouldSync always returns false.
 */
package com.cyrolio.tvmovie.base.storage

fun isICloudEnabled(): Boolean {
	return false
}
