/*
 * Supplies the Application, its Context, Resources and SharedPreferences, an optional environment
 * text and two RxJava schedulers. The module is built from the Application instance, so it must be
 * passed in when the component is created.
 */
package com.dormeria.dagger

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

import se.gustavkarlsson.koptional.Optional

@Module
class AppModule2(
    private val application: Application,
    private val environmentText: Optional<String>,
) {

    /**
     * An empty Optional is passed through unchanged, so consumers must handle absence.
     */
    @IokiEnvironment
    @Provides
    fun provideIokiEnvironmentText(): Optional<String> = environmentText

    @Singleton
    @Provides
    fun provideApplication(): Application = application

    /**
     * A Context injected through this binding is the Application itself.
     */
    @Singleton
    @Provides
    fun provideContext(): Context = application

    @Singleton
    @Provides
    fun provideResources(): Resources = application.resources

    /**
     * The preferences file is named after the package name and is private to the app. For example,
     * package com.example gives a file named com.example.
     */
    @Singleton
    @Provides
    fun provideSharedPreferences(application: Application): SharedPreferences = application
        .getSharedPreferences(application.packageName, Context.MODE_PRIVATE)

    @Computation
    @Provides
    fun provideComputationScheduler(): Scheduler = Schedulers.computation()

    @Io
    @Provides
    fun provideIoScheduler(): Scheduler = Schedulers.io()
}
