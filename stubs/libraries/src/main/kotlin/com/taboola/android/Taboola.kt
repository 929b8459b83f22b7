// Stand-in for the Taboola SDK entry point: builds pages whose units fetch nothing.
package com.taboola.android

object Taboola {
    fun init(publisherInfo: TBLPublisherInfo) {}

    fun setLogLevel(logLevel: Int) {}

    fun getClassicPage(pageUrl: String, pageType: String) = TBLClassicPage(pageUrl, pageType)
}
