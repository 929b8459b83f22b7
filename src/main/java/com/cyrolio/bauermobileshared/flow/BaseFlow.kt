/*
 * A contract for a main flow: its tabs, a starting tab, and setup.
 */
package com.cyrolio.bauermobileshared.flow

import cafe.adriel.voyager.navigator.tab.Tab

interface BaseFlow {

    var tabs: List<Tab>

    fun start(): Tab

    fun initialize()

}
