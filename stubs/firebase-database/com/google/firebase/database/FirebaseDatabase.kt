// Stand-in for Firebase Realtime Database (com.google.firebase.database), which no registry here
// serves: only the members that the app calls. One in-memory tree per database URL, shared by the
// whole process, so the backend stand-in running in the same JVM writes to it and the app's
// listeners hear it (on the main looper, like the real SDK).
package com.google.firebase.database

import java.util.concurrent.ConcurrentHashMap

class FirebaseDatabase private constructor(internal val store: DatabaseStore) {

    fun getReference(): DatabaseReference = DatabaseReference(store, emptyList())

    fun getReference(path: String): DatabaseReference = DatabaseReference(store, splitPath(path))

    companion object {
        private val instances = ConcurrentHashMap<String, FirebaseDatabase>()

        @JvmStatic
        fun getInstance(url: String): FirebaseDatabase =
            instances.getOrPut(url) { FirebaseDatabase(DatabaseStore()) }
    }
}

internal fun splitPath(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }
