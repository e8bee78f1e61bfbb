// Stand-in for Firebase Realtime Database (com.google.firebase.database), which no registry here
// serves: a path in the in-memory tree (see DatabaseStore).
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DatabaseReference internal constructor(private val store: DatabaseStore, private val path: List<String>) {

    val key: String? get() = path.lastOrNull()

    fun child(pathString: String): DatabaseReference = DatabaseReference(store, path + splitPath(pathString))

    /**
     * The returned task is already complete here, while Firebase completes it only once the server
     * has accepted the write.
     */
    fun setValue(value: Any?): Task<Void> {
        store.set(path, value)
        return Tasks.forResult(null)
    }

    fun removeValue(): Task<Void> = setValue(null)

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener =
        listener.also { store.addValueListener(path, it) }

    fun addChildEventListener(listener: ChildEventListener): ChildEventListener =
        listener.also { store.addChildListener(path, it) }

    fun removeEventListener(listener: ValueEventListener) = store.remove(listener)

    fun removeEventListener(listener: ChildEventListener) = store.remove(listener)

    override fun toString(): String = path.joinToString("/", prefix = "/")
}
