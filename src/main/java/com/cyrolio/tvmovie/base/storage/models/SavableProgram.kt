/*
 * Pairs a program's document data with a selection flag, which starts true when its name appears
 * in defaultPrograms and no flag is given.
 */
package com.cyrolio.tvmovie.base.storage.models

import kotlinx.serialization.Serializable

@Serializable
data class SavableProgram(
    val documentData: DocumentData,
    val isSelected: Boolean = defaultPrograms.contains(documentData.name),
) : java.io.Serializable
