/*
 * Outcomes of primer steps; the nested Success and Error types extend Change directly, not their
 * enclosing type.
 */
package com.dormeria.lib.tracking.primer

sealed class Change {

    object Initialize : Change() {
        data class Success(val privacyPolicyUrl: String?) : Change()
        object Error : Change()
    }

    data class SaveChoice(val tracking: Boolean) : Change() {
        object Success : Change()
        object Error : Change()
    }
}
