/*
 * Singleton whose storage methods all do nothing: reads return null or an empty list, and writes
 * and removals are discarded.
 */
package com.cyrolio.tvmovie.base.storage

object ICloudManager: ICloudBase() {
	override fun setArray(array: List<Any?>, forKey: String) {}

	override fun getArray(forKey: String): List<Any?> {
		return emptyList()
	}

	override fun setObject(value: Any, forKey: String) {}

	override fun getObject(forKey: String): Any? {
		return null
	}

	override fun removeObject(forKey: String) {}

	override fun synchronize() {}
}
