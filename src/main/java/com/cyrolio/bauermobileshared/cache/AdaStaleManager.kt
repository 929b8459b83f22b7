/*
 * Holds one app-wide stale-entry list, using the inherited behavior unchanged.
 */
package com.cyrolio.bauermobileshared.cache

object AdaStaleManager : BaseCacheStaleManager()
