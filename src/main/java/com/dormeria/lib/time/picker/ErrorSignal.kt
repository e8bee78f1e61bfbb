/*
 * Wraps an optional TimeError, where absent means there is no error.
 */
package com.dormeria.lib.time.picker

import se.gustavkarlsson.koptional.Optional

internal data class ErrorSignal(val error: Optional<TimeError>)
