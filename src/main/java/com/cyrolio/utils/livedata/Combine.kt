package com.cyrolio.utils.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * LiveData that emits combiner's result once every source has emitted at least once, and again on
 * each later emission of any source, using the newest value of each. A null value counts as
 * emitted. The sources are observed only while the result is active.
 */
fun <A1, A2, R> combine(
    source1: LiveData<A1>,
    source2: LiveData<A2>,
    combiner: (A1, A2) -> R
): LiveData<R> {
    val result = MediatorLiveData<R>()
    val helper = CombineHelper2<A1, A2, R>(result::setValue, combiner)
    result.addSource(source1, helper::set1)
    result.addSource(source2, helper::set2)
    return result
}

/**
 * Both newest values as a pair.
 */
fun <A1, A2> combine(source1: LiveData<A1>, source2: LiveData<A2>): LiveData<Pair<A1, A2>> =
    combine(source1, source2, ::Pair)

fun <A1, A2, A3, R> combine(
    source1: LiveData<A1>,
    source2: LiveData<A2>,
    source3: LiveData<A3>,
    combiner: (A1, A2, A3) -> R
): LiveData<R> {
    val result = MediatorLiveData<R>()
    val helper = CombineHelper3<A1, A2, A3, R>(result::setValue, combiner)
    result.addSource(source1, helper::set1)
    result.addSource(source2, helper::set2)
    result.addSource(source3, helper::set3)
    return result
}

fun <A1, A2, A3, A4, R> combine(
    source1: LiveData<A1>,
    source2: LiveData<A2>,
    source3: LiveData<A3>,
    source4: LiveData<A4>,
    combiner: (A1, A2, A3, A4) -> R
): LiveData<R> {
    val result = MediatorLiveData<R>()
    val helper = CombineHelper4<A1, A2, A3, A4, R>(result::setValue, combiner)
    result.addSource(source1, helper::set1)
    result.addSource(source2, helper::set2)
    result.addSource(source3, helper::set3)
    result.addSource(source4, helper::set4)
    return result
}

fun <A1, A2, A3, A4, A5, R> combine(
    source1: LiveData<A1>,
    source2: LiveData<A2>,
    source3: LiveData<A3>,
    source4: LiveData<A4>,
    source5: LiveData<A5>,
    combiner: (A1, A2, A3, A4, A5) -> R
): LiveData<R> {
    val result = MediatorLiveData<R>()
    val helper = CombineHelper5<A1, A2, A3, A4, A5, R>(result::setValue, combiner)
    result.addSource(source1, helper::set1)
    result.addSource(source2, helper::set2)
    result.addSource(source3, helper::set3)
    result.addSource(source4, helper::set4)
    result.addSource(source5, helper::set5)
    return result
}

/**
 * The same as combine(this, other, combiner). Named combineWith on the JVM, where it would clash
 * with that function.
 */
@JvmName("combineWith")
fun <A1, A2, R> LiveData<A1>.combine(other: LiveData<A2>, combiner: (A1, A2) -> R): LiveData<R> =
    combine(this, other, combiner)
