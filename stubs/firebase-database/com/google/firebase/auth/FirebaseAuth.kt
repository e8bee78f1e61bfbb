// Stand-in for Firebase Auth (com.google.firebase.auth), which no registry here serves: a sign-in
// service is not rebuilt, so signing in with a custom token only keeps the token as the signed-in
// state; an empty token fails. Only the members that the app calls.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {

    @Volatile
    private var customToken: String? = null

    fun signInWithCustomToken(token: String): Task<AuthResult> {
        if (token.isBlank()) return Tasks.forException(IllegalArgumentException("Given custom token is empty"))
        customToken = token
        return Tasks.forResult(object : AuthResult {})
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

interface AuthResult
