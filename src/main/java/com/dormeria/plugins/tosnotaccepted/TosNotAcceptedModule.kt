/*
 * Wires up the terms-not-accepted flow in Dagger. A single TosNotAcceptedSubject is exposed as
 * both the signaler and the provider, so signals raised by the interceptor reach every subscriber
 * of the provider's updates.
 */
package com.dormeria.plugins.tosnotaccepted

import com.dormeria.api.ApiErrorInterceptor
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
class TosNotAcceptedModule {

    /**
     * Adds the interceptor to the injected set of ApiErrorInterceptor instances.
     */
    @Provides
    @IntoSet
    @Singleton
    @JvmName("tosNotAcceptedResultInterceptor\$libraries_release")
    internal fun tosNotAcceptedResultInterceptor(signaler: TosNotAcceptedSignaler): ApiErrorInterceptor {
        return TosNotAcceptedResultInterceptor(signaler)
    }

    @Provides
    @Singleton
    @JvmName("provideTosNotAcceptedSubject\$libraries_release")
    internal fun provideTosNotAcceptedSubject() =
        TosNotAcceptedSubject()

    /**
     * Returns the same singleton subject as the provider binding, not a new object.
     */
    @Provides
    @Singleton
    @JvmName("provideTosNotAcceptedSignaler\$libraries_release")

    internal fun provideTosNotAcceptedSignaler(subject: TosNotAcceptedSubject): TosNotAcceptedSignaler =
        subject

    @Provides
    @Singleton
    @JvmName("provideTosNotAcceptedProvider\$libraries_release")

    internal fun provideTosNotAcceptedProvider(subject: TosNotAcceptedSubject): TosNotAcceptedProvider =
        subject
}
