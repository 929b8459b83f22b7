/*
 * Abstraction over how a DeviceInfo snapshot is obtained, so callers depend only on get().
 */
package com.cyrolio.bauermobileshared.managers

interface DeviceInfoProvider {
    fun get(): DeviceInfo
}
