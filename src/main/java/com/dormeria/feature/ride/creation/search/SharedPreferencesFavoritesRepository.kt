/*
 * Keeps a list of address favorites as a JSON string in a persisted value, and publishes the
 * current list through a BehaviorSubject. The subject is seeded once, at construction, from
 * load(). After that the subject's value is the working copy: add and remove build a new list from
 * it, then save writes that list as JSON and emits it. The stored string is only read again by a
 * new instance.
 */
package com.dormeria.feature.ride.creation.search

import com.dormeria.lib.local.storage.PersistedValue
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.Reusable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import javax.inject.Inject

@Reusable
class SharedPreferencesFavoritesRepository @Inject constructor(
    private val persistedValue: PersistedValue<String?>
) : FavoritesRepository {

    /**
     * The Moshi adapter is built on first use, which is the load() call made while the subject is
     * being initialised.
     */
    private val jsonAdapter: JsonAdapter<List<AddressFavorite>> by lazy {
        val type = Types.newParameterizedType(
            List::class.java, AddressFavorite::class.java
        )
        val moshi = Moshi.Builder().build()
        moshi.adapter<List<AddressFavorite>>(type)
    }

    /**
     * This must stay below jsonAdapter, because load() reads it during construction and a lazy
     * delegate declared later would not exist yet.
     */
    private val subject = BehaviorSubject.createDefault(load())

    override val items: Observable<List<AddressFavorite>> get() = subject

    override fun add(favorite: AddressFavorite) {
        val items = subject.value ?: listOf()
        // Duplicates are detected with AddressFavorite's equality, and a repeat add changes
        // nothing.
        if (items.contains(favorite)) {
            return
        }
        save(items + listOf(favorite))
    }

    override fun remove(placeId: String) {
        val items = subject.value.orEmpty().toMutableList()
        // removeAll drops every entry with that placeId and returns false if none matched, so
        // nothing is saved or emitted for an unknown id.
        if (items.removeAll { it.placeId == placeId }) {
            save(items)
        }
    }

    private fun save(favorites: List<AddressFavorite>) {
        val serialized = jsonAdapter.toJson(favorites)
        persistedValue.value = serialized
        // Storage is written before emitting, so subscribers never see a list that was not
        // persisted.
        subject.onNext(favorites)
    }

    private fun load(): List<AddressFavorite> {
        val stringValue = persistedValue.value
        // A null or empty stored string means no favorites, without trying to parse.
        if (stringValue.isNullOrEmpty()) {
            return listOf()
        }
        val favorites = try {
            // A null parse result is turned into an IOException so that it takes the same
            // empty-list fallback as a parse failure.
            jsonAdapter.fromJson(stringValue)
                ?: throw IOException("deserialising favorites returned null")
        } catch (e: IOException) {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.logError(
                    tag = this,
                    message = "Failure deserialising favorites, defaulting to empty list.",
                    throwable = e
                )
            }
            listOf()
        }
        return favorites
    }
}
