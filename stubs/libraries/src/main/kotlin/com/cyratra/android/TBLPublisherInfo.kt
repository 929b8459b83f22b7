// Stand-in for Taboola's TBLPublisherInfo (renamed package).
package com.cyratra.android

class TBLPublisherInfo(val publisherName: String)
