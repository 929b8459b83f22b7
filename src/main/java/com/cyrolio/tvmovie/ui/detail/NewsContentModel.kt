/*
 * Pairs a news content entry with an annotation map that threads update without locks: each write
 * reads the current Annotations, puts a key into it and installs the result by compare-and-set,
 * retrying if another writer got there first.
 */
package com.cyrolio.tvmovie.ui.detail

import com.cyrolio.tvmovie.data.news.Article
import com.cyrolio.utils.Annotations
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

data class NewsContentModel(val contentType:ContentType, val string1:String, val string2:String? = null) {
    /**
     * Must stay volatile and keep this exact name, because the updater finds the field by the
     * string mAnnotations.
     */
    @Volatile
    private var mAnnotations = Annotations.empty()

    operator fun <T> get(key:Annotations.Key<T>):T? =
        updater.get(this)[key]

    // Lock-free update: retry until no other writer replaced the annotations in between.
    operator fun <T> set(key:Annotations.Key<T>, value:T) {
        do {
            val annotations = updater.get(this)
            val updated = annotations.put(key, value)
        } while (!updater.compareAndSet(this, annotations, updated))
    }

    /**
     * Under contention the constructor may run several times, but only the value whose
     * compare-and-set wins is stored and returned.
     */
    fun <T> computeIfAbsent(key:Annotations.Key<T>, constructor:() -> T):T {
        var o:T
        do {
            val annotations = updater.get(this)
            val existing = annotations[key]
            if (existing != null)
                return existing
            o = constructor()
            val updated = annotations.put(key, o)
        } while (!updater.compareAndSet(this, annotations, updated))
        return o
    }

    companion object {
        private val updater = AtomicReferenceFieldUpdater.newUpdater(NewsContentModel::class.java, Annotations::class.java, "mAnnotations")
    }
}

private val ARTICLE = Annotations.Key.of(Article::class.java, "(anonymous)")

var NewsContentModel.article:Article?
    get() = get(ARTICLE)
    set(value) { set(ARTICLE, value) }
