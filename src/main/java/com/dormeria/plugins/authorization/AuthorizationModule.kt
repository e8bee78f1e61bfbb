/*
 * Builds the authorization graph. Preferences dedicated to user auth back a persistence of the
 * access token and user id. That persistence is wrapped by one DefaultUserAuthRepository, exposed
 * both as itself and as UserAuthRepository. The repository feeds the header provider and the
 * logout listener. An OkHttp interceptor and a 401 result interceptor join their multibound sets,
 * and the logout listener joins the LogoutListener set.
 */
package com.dormeria.plugins.authorization

import android.content.Context
import android.content.SharedPreferences
import com.dormeria.api.ApiErrorInterceptor
import com.dormeria.lib.local.storage.nullablePersistedString
import com.dormeria.lib.local.storage.persistedBoolean
import com.dormeria.lifecycle.LogoutListener
import com.dormeria.lifecycle.LogoutNotifier
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import okhttp3.Interceptor
import javax.inject.Singleton

@Module
internal class AuthorizationModule {

    /**
     * The concrete repository is a singleton, so the interface binding below returns this same
     * instance. Values set through either type therefore reach observers of both.
     */
    @Provides
    @Singleton
    @JvmName("provideDefaultUserAuthRepository\$libraries_release")
    internal fun provideDefaultUserAuthRepository(persistence: UserAuthPersistence) =
        DefaultUserAuthRepository(persistence)

    @Provides
    @Singleton
    @JvmName("provideUserAuthRepository\$libraries_release")

    internal fun provideUserAuthRepository(userAuthRepo: DefaultUserAuthRepository): UserAuthRepository =
        userAuthRepo

    @Provides
    @Singleton
    @JvmName("provideUserAuthPersistence\$libraries_release")

    internal fun provideUserAuthPersistence(
        @UserAuthPreferences userAuthPreferences: SharedPreferences,
        sharedPreferencesMigration: UserAuthSharedPreferencesMigration
    ): UserAuthPersistence {
        // migrate() runs before the persistence object exists. The repository, which reads the
        // persistence when it is created, therefore sees the state left after the migration.
        sharedPreferencesMigration.migrate()
        return DefaultUserAuthPersistence(
            accessTokenPersistence = userAuthPreferences.nullablePersistedString(PREF_ACCESS_TOKEN),
            userIdPersistence = userAuthPreferences.nullablePersistedString(PREF_USER_ID)
        )
    }

    @Provides
    @Singleton
    @UserAuthPreferences
    fun provideUserAuthSharedPreferences(context: Context): SharedPreferences =
        createUserAuthSharedPreferences(context)

    /**
     * The migrated flag defaults to false and lives in the user auth preferences beside the values
     * it concerns. The other source values come from the unqualified common SharedPreferences
     * under the same keys.
     */
    @Provides
    @Singleton
    @JvmName("provideUserAuthMigration\$libraries_release")
    internal fun provideUserAuthMigration(
        commonPreferences: SharedPreferences,
        @UserAuthPreferences userAuthPreferences: SharedPreferences
    ): UserAuthSharedPreferencesMigration =
        UserAuthSharedPreferencesMigration(
            migratedPersistence = userAuthPreferences.persistedBoolean(PREF_USER_AUTH_MIGRATED, false),
            userAuthAccessTokenPersistence = userAuthPreferences.nullablePersistedString(PREF_ACCESS_TOKEN),
            userAuthUserIdPersistence = userAuthPreferences.nullablePersistedString(PREF_USER_ID),
            commonAccessTokenPersistence = commonPreferences.nullablePersistedString(PREF_ACCESS_TOKEN),
            commonUserIdPersistence = commonPreferences.nullablePersistedString(PREF_USER_ID)
        )

    /**
     * Added to the Interceptor set, so it sees requests carrying the header built by the provider
     * below.
     */
    @Provides
    @Singleton
    @IntoSet
    fun provideAuthorizationInterceptor(): Interceptor = AuthorizationInterceptor()

    @Provides
    @Singleton
    fun provideAuthHeaderProvider(userAuthRepository: UserAuthRepository): AuthHeaderProvider =
        DefaultAuthHeaderProvider(userAuthRepository)

    @Provides
    @Singleton
    @IntoSet
    fun provideUnauthorizedResultInterceptor(logoutNotifier: LogoutNotifier): ApiErrorInterceptor =
        UnauthorizedResultInterceptor(logoutNotifier)

    @Provides
    @Singleton
    fun provideAuthorizationLogoutListener(userAuthRepository: UserAuthRepository) =
        AuthorizationLogoutListener(userAuthRepository)

    /**
     * Adds the same singleton listener to the LogoutListener set, alongside any other listeners
     * bound there.
     */
    @Provides
    @Singleton
    @IntoSet
    fun provideLogoutListener(authorizationLogoutListener: AuthorizationLogoutListener): LogoutListener =
        authorizationLogoutListener
}
