/*
 * Holds the screen-name strings as constants in one object, so every reference uses the same
 * spelling. The values are the exact strings passed along, and several constant names differ from
 * their values.
 */
package com.cyrolio.tvmovie.tracking.ga4

object GA4Screens {
    const val SCREEN_HOT7 = "Hot7"
    const val SCREEN_OVERVIEW = "Broadcasts_Overview"
    const val SCREEN_DETAIL_ARTICLE = "Article"
    const val SCREEN_DETAIL_BROADCAST = "Broadcasts_Single"
    const val SCREEN_PROGRAM = "Broadcasts_Program"
    const val SCREEN_SEARCH = "Search"
    const val SCREEN_SETTINGS = "Settings"
    const val SCREEN_SETTINGS_CONTACT = "Settings_Contact"
    const val SCREEN_SETTINGS_IMPRINT = "Settings_Imprint"
    const val SCREEN_SETTINGS_CHANNEL = "Settings_Channel"
    const val SCREEN_SETTINGS_BEHAVIOUR = "Settings_Behaviour"
    const val SCREEN_SETTINGS_TERMS = "Settings_Terms_Of_Use"
    /**
     * The constant is named for ad-free, but its value is Settings_Purchase, so search reports by
     * the value, not the name.
     */
    const val SCREEN_SETTINGS_ADFREE = "Settings_Purchase"
    const val SCREEN_SETTINGS_DATA_PROTECTION = "Settings_Data_Protection"
    const val SCREEN_NEWS = "News"
    const val SCREEN_FAVORITES = "Favorites"
    const val SCREEN_SETTINGS_CHANNEL_EDIT = "Settings_Channel_Edit"
    const val SCREEN_SETTINGS_NOTIFICATION = "Settings_Notifications"
}
