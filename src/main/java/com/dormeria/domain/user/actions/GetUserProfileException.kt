/*
 * Message-less exception type that is visible only within this module.
 */
package com.dormeria.domain.user.actions

internal class GetUserProfileException : Exception()
