package com.cyrolio.bauermobileshared.managers

/*
* A global event object to notify various components to handle different actions */
data class NotificationEvent(
    val isActive: Boolean = false,
    val url: String = "",
    val id: String = ""
)
