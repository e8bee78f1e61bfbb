package com.dormeria.dagger

import javax.inject.Qualifier

/**
 * Marks a device locale
 */
@Qualifier
annotation class Device
