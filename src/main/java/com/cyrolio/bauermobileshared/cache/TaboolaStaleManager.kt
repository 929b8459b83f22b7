/*
 * Holds its own app-wide stale-entry list, kept apart from AdaStaleManager's.
 */
package com.cyrolio.bauermobileshared.cache

object TaboolaStaleManager : BaseCacheStaleManager()
