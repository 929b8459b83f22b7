/*
 * Declares a javax.inject scope annotation that is kept at runtime.
 */
package com.cyrolio.tvmovie.di.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
