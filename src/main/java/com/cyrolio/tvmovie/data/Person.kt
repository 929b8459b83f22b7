/*
 * Describes a person's function, role and name, serializable for Java serialization.
 */
package com.cyrolio.tvmovie.data

import java.io.Serializable

data class Person(
    val function: String?,
    val role: String?,
    val name: String?
) : Serializable
