/*
 * Three cache states, from CURRENT through STALE to MISSING.
 */
package com.cyrolio.tvmovie.repository

enum class CacheDefectLevel {
    CURRENT,
    STALE,
    MISSING
}
