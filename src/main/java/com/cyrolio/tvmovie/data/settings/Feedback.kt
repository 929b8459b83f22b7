/*
 * Gson-serialized feedback form with mutable fields that default to empty strings and subject 0,
 * so it can be created empty and filled in later.
 */
package com.cyrolio.tvmovie.data.settings

import com.google.gson.annotations.SerializedName

data class Feedback (
        @SerializedName("name")
        var name: String = "",
        @SerializedName("email")
        var email: String = "",
        @SerializedName("subject")
        var subject: Int = 0,
        @SerializedName("message")
        var message: String = ""
)
