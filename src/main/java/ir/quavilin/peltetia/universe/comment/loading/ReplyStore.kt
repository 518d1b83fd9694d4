/*
 * A single process-wide list: add appends a url, duplicates included, and clear empties it; the
 * list is not synchronised.
 */
package ir.quavilin.peltetia.universe.comment.loading

/**
 * The reply addresses the user asked to answer before a reply text was written; cleared once a
 * reply is sent or given up.
 */
internal object ReplyStore {
    private val urls = ArrayList<String>()

    fun add(url: String) {
        urls.add(url)
    }

    fun clear() {
        urls.clear()
    }
}
