/*
 * Declares an internal singleton with no members, giving one shared, fixed value within the
 * module.
 */
package com.dormeria.feature.user.referrals.prompt

internal object SignalError
