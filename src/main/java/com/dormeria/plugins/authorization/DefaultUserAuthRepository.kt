package com.dormeria.plugins.authorization

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.Present
import se.gustavkarlsson.koptional.toOptional

/**
 * [BehaviorSubject] based implementation of [UserAuthRepository].
 */
class DefaultUserAuthRepository(private val persistence: UserAuthPersistence) : UserAuthRepository {

    /**
     * Seeded from persistence at construction, so the subject always holds a value.
     */
    private val _userAuth = BehaviorSubject.createDefault(persistence.userAuth.toOptional())

    /**
     * User object observable. Emits present user object updates. Emits absent value in case the
     * object wasn't fetched yet or was purged from the repository.
     */
    override val userAuth: Observable<Optional<UserAuth>> = _userAuth.distinctUntilChanged()

    /**
     * The subject is seeded and never completed here, so checkNotNull does not throw.
     */
    override val userAuthValue: UserAuth?
        get() = checkNotNull(_userAuth.value).value

    /**
     * Stores [userAuth] access token and user id.
     */
    override fun set(userAuth: UserAuth) {
        // Persists before emitting, so subscribers reacting to the change read the stored value.
        persistence.userAuth = userAuth
        _userAuth.onNext(Present(userAuth))
    }

    /**
     * Purges user's stored [UserAuth].
     */
    override fun clear() {
        persistence.userAuth = null
        _userAuth.onNext(Absent)
    }
}
