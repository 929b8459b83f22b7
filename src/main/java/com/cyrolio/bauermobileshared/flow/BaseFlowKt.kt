/*
 * Holds the app-wide main flow, and reading it before it is assigned throws.
 */
@file:JvmName("BaseFlowKt")

package com.cyrolio.bauermobileshared.flow

lateinit var baseMainFlow: BaseFlow
