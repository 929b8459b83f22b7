/*
 * Wraps a list of saved programs, each carrying its own selection flag, for both serialization
 * forms.
 */
package com.cyrolio.tvmovie.base.storage.models

import kotlinx.serialization.Serializable

@Serializable
data class SavedPrograms(val programs: List<SavableProgram>) : java.io.Serializable
