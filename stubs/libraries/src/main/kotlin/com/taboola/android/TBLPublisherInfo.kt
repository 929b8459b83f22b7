// Stand-in for Taboola's TBLPublisherInfo.
package com.taboola.android

class TBLPublisherInfo(val publisherName: String)
