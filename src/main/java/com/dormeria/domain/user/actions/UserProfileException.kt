/*
 * Thrown when refetching the profile after a conflict ends in error or interruption.
 */
package com.dormeria.domain.user.actions

internal class UserProfileException : Exception()
