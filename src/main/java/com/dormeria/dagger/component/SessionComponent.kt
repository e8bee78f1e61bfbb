/*
 * Separate session-scoped component built only from BootstrapModule; @SessionScope bindings live
 * as long as its instance.
 */
package com.dormeria.dagger.component

import com.dormeria.SessionScope
import com.dormeria.lib.bootstrap.BootstrapComponent
import com.dormeria.lib.bootstrap.BootstrapModule

import dagger.Component

@SessionScope
@Component(
    modules = [BootstrapModule::class]
)
interface SessionComponent : BootstrapComponent
