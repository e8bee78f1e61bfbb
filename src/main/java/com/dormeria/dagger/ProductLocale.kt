/*
 * Qualifier for the Locale that LanguageModule builds from a string resource.
 */
package com.dormeria.dagger

import javax.inject.Qualifier

@Qualifier
annotation class ProductLocale
