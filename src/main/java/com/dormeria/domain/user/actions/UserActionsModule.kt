/*
 * Aggregate Dagger module that pulls in both action binding modules.
 */
package com.dormeria.domain.user.actions

import dagger.Module

@Module(includes = [EditUserProfileActionModule::class, UpdateUserFlagsActionModule::class])
abstract class UserActionsModule
