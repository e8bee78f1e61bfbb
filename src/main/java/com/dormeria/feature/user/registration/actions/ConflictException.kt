/*
 * Marks a 409 sign-up response, which triggers one retry with a refreshed user version.
 */
package com.dormeria.feature.user.registration.actions

internal class ConflictException : Exception()
