package com.dormeria.dagger

import javax.inject.Qualifier

/**
 * Marks a provided value with the version name
 */
@Qualifier
annotation class AppVersionName
