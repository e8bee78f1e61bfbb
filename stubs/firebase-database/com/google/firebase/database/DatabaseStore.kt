// Stand-in for Firebase Realtime Database (com.google.firebase.database), which no registry here
// serves: the in-memory tree of one database and the listeners on it. Values are kept as Firebase
// keeps them: String, Boolean, Long, Double and maps of those (lists become maps keyed by index).
package com.google.firebase.database

import android.os.Handler
import android.os.Looper

internal class DatabaseStore {
    private var root: Any? = null
    private val valueListeners = mutableListOf<Pair<List<String>, ValueEventListener>>()
    private val childListeners = mutableListOf<Pair<List<String>, ChildEventListener>>()

    @Synchronized
    fun valueAt(path: List<String>): Any? = path.fold(root) { node, key -> (node as? Map<*, *>)?.get(key) }

    @Synchronized
    fun set(path: List<String>, value: Any?) {
        val watched = valueListeners.map { it.first } + childListeners.map { it.first }
        val before = watched.associateWith { valueAt(it) }
        root = replace(root, path, toStored(value))
        valueListeners.forEach { (at, listener) ->
            val now = valueAt(at)
            if (now != before[at]) post { listener.onDataChange(DataSnapshot(at.lastOrNull(), now)) }
        }
        childListeners.forEach { (at, listener) -> postChildChanges(listener, before[at], valueAt(at)) }
    }

    @Synchronized
    fun addValueListener(path: List<String>, listener: ValueEventListener) {
        valueListeners += path to listener
        val now = valueAt(path)
        post { listener.onDataChange(DataSnapshot(path.lastOrNull(), now)) }
    }

    @Synchronized
    fun addChildListener(path: List<String>, listener: ChildEventListener) {
        childListeners += path to listener
        postChildChanges(listener, null, valueAt(path))
    }

    @Synchronized
    fun remove(listener: Any) {
        valueListeners.removeAll { it.second === listener }
        childListeners.removeAll { it.second === listener }
    }

    private fun postChildChanges(listener: ChildEventListener, before: Any?, now: Any?) {
        val old = before as? Map<*, *> ?: emptyMap<String, Any?>()
        val new = now as? Map<*, *> ?: emptyMap<String, Any?>()
        var previous: String? = null
        // Keys are sorted as plain strings here, so "10" precedes "2", unlike Firebase's numeric
        // ordering of integer keys.
        new.keys.map { it as String }.sorted().forEach { key ->
            val snapshot = DataSnapshot(key, new[key])
            val previousKey = previous
            when {
                key !in old -> post { listener.onChildAdded(snapshot, previousKey) }
                old[key] != new[key] -> post { listener.onChildChanged(snapshot, previousKey) }
            }
            previous = key
        }
        (old.keys - new.keys).forEach { key -> post { listener.onChildRemoved(DataSnapshot(key as String, old[key])) } }
    }

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    private fun replace(node: Any?, path: List<String>, value: Any?): Any? {
        if (path.isEmpty()) return value
        val children = (node as? Map<*, *>)?.toMutableMap() ?: mutableMapOf()
        val child = replace(children[path[0]], path.drop(1), value)
        if (child == null) children.remove(path[0]) else children[path[0]] = child
        return children.takeIf { it.isNotEmpty() }
    }

    /** Turns what the caller writes into the stored form; fields of other objects become children. */
    private fun toStored(value: Any?): Any? = when (value) {
        // Map keys of any type become strings here, where Firebase rejects non-string keys. A list
        // stays a map keyed by index, while Firebase reads array-like data back as a List.
        null -> null
        is String, is Boolean -> value
        is Float, is Double -> value.toDouble()
        is Number -> value.toLong()
        is Enum<*> -> value.name
        is Map<*, *> -> value.entries.mapNotNull { (k, v) -> toStored(v)?.let { k.toString() to it } }.toMap().takeIf { it.isNotEmpty() }
        is List<*> -> toStored(value.withIndex().associate { (i, v) -> i.toString() to v })
        else -> toStored(fieldsOf(value))
    }
}

/**
 * All non-static fields are read here, private ones too and without regard to getters, whereas
 * Firebase's mapper uses public fields and getters only.
 */
internal fun fieldsOf(value: Any): Map<String, Any?> =
    generateSequence<Class<*>>(value.javaClass) { it.superclass }.takeWhile { it != Any::class.java }
        .flatMap { it.declaredFields.asSequence() }
        .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) && !it.isSynthetic }
        .associate { field ->
            field.isAccessible = true
            (field.getAnnotation(PropertyName::class.java)?.value ?: field.name) to field.get(value)
        }
