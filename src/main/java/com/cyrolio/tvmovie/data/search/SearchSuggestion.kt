/*
 * Room entity whose only column, the suggestion text, is its primary key.
 */
package com.cyrolio.tvmovie.data.search

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "searchSuggestions")
data class SearchSuggestion(
        @PrimaryKey
        val suggestion: String
)
