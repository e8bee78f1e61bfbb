/*
 * Lets Dagger build DefaultManageLogPayAccountViewModel while the caller supplies the
 * LogPayRedirection at runtime. Its other constructor arguments come from the graph.
 */
package com.dormeria.feature.payment.logpay

import com.dormeria.feature.payment.logpay.account.DefaultManageLogPayAccountViewModel
import com.dormeria.feature.payment.logpay.account.LogPayRedirection
import dagger.assisted.AssistedFactory

@AssistedFactory
internal interface ManageLogPayAccountViewModelAssistedFactory {

    fun create(logPayRedirection: LogPayRedirection): DefaultManageLogPayAccountViewModel
}
