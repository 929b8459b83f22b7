/*
 * Room access to the stored search suggestion strings. getAll gives a one-shot Single and liveAll
 * a LiveData that emits again when the table changes. Inserts replace by text, so duplicates
 * collapse to one row.
 */
package com.cyrolio.tvmovie.data.search

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Single

@Dao
interface SearchDao {

    @Query("SELECT suggestion FROM searchSuggestions")
    fun getAll(): Single<List<String>>

    @Query("SELECT suggestion FROM searchSuggestions")
    fun liveAll(): LiveData<List<String>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(suggestions: List<SearchSuggestion>)

    /**
     * Deletes by exact text match, so an unknown suggestion removes nothing.
     */
    @Query("DELETE FROM searchSuggestions WHERE suggestion = :suggestion")
    fun delete(suggestion: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(suggestion: SearchSuggestion)
}
