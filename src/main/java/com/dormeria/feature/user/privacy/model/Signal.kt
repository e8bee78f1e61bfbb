/*
 * Signals carried by Action.SendSignal: a TextRef error, a DialogData dialog, or stateless
 * GotoSettings.
 */
package com.dormeria.feature.user.privacy.model

import com.dormeria.feature.user.privacy.model.types.DialogData
import com.dormeria.textref.TextRef

public sealed class Signal {
    public data class ShowError(val message: TextRef) : Signal()
    public data class ShowDialog(val dialogData: DialogData) : Signal()
    public object GotoSettings : Signal()
}
