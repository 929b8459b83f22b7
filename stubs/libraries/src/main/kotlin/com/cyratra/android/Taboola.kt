// Stand-in for the Taboola SDK entry point (renamed package): builds pages whose units fetch nothing.
package com.cyratra.android

object Taboola {
    fun init(publisherInfo: TBLPublisherInfo) {}

    fun setLogLevel(logLevel: Int) {}

    fun getClassicPage(pageUrl: String, pageType: String) = TBLClassicPage(pageUrl, pageType)
}
