/*
 * Presenter for navigation with no behaviour beyond what BasePresenter provides.
 */
package com.cyrolio.tvmovie.ui.navigation

import com.cyrolio.tvmovie.ui.base.BasePresenter

class NavigationPresenter() : BasePresenter<NavigationView>()
