/*
 * Exposes the ProgramDao to Koin by reading it from the TVMovieDatabase resolved in the same
 * scope.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.data.program.ProgramDao
import com.cyrolio.tvmovie.repository.TVMovieDatabase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ProgramDaoProvider : Function2<Scope, ParametersHolder, ProgramDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProgramDao {
        // The DAO is taken from the database instance, so it needs the database definition to
        // resolve.
        return scope.get<TVMovieDatabase>().programDao
    }
}
