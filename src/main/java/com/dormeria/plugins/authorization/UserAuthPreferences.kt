package com.dormeria.plugins.authorization

import javax.inject.Qualifier

/**
 * A [Qualifier] for binding [UserAuth]-specific [SharedPreferences].
 *
 * See [createUserAuthSharedPreferences] for more details.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UserAuthPreferences
