/*
 * Creates the app's Room database file "TVMovie.db" using the Android context held by Koin, which
 * must have been supplied when Koin started.
 */
package com.cyrolio.tvmovie.di

import androidx.room.Room
import com.cyrolio.tvmovie.repository.TVMovieDatabase
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object TVMovieDatabaseProvider : Function2<Scope, ParametersHolder, TVMovieDatabase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TVMovieDatabase {
        // Upgrades from 12 to 13 and from 13 to 14 keep existing data. Any version without a
        // migration path (for example 11) makes Room drop and recreate the tables instead.
        return Room.databaseBuilder(
            scope.androidContext(),
            TVMovieDatabase::class.java,
            "TVMovie.db"
        )
            .addMigrations(TVMovieDatabase.MIGRATION_12_13, TVMovieDatabase.MIGRATION_13_14)
            .fallbackToDestructiveMigration()
            .build()
    }
}
