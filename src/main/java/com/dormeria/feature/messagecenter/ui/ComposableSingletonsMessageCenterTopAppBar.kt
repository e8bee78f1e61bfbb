/*
 * Supplies the top app bar's fixed slot contents: the messages title, back and close icons with
 * localized descriptions, and two identical select-all icons. The string resources and the theme
 * are read inside each lambda body when it is composed, not when the value is created. As a
 * result, the slots follow the current configuration and theme.
 */
package com.dormeria.feature.messagecenter.ui

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dormeria.feature.messagecenter.R
import com.dormeria.lib.compose.theme.themeColors

internal val messageCenterTopAppBarLambda1: @Composable () -> Unit =
    @Composable { Text(stringResource(R.string.nav_item_messages)) }
internal val messageCenterTopAppBarLambda2: @Composable () -> Unit =
    @Composable { Icon(painterResource(R.drawable.ic_arrow_back), stringResource(R.string.common_back)) }
/**
 * The tint comes from themeColors.onSurfacePrimary at composition time. The other icons use Icon's
 * default tint.
 */
internal val messageCenterTopAppBarLambda3: @Composable () -> Unit =
    @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_select_all),
            contentDescription = "Select all",
            tint = themeColors.onSurfacePrimary
        )
    }
internal val messageCenterTopAppBarLambda4: @Composable () -> Unit =
    @Composable { Icon(painterResource(R.drawable.ic_close), stringResource(R.string.common_close)) }
/**
 * This draws the same icon as messageCenterTopAppBarLambda3, with the same description and tint.
 */
internal val messageCenterTopAppBarLambda5: @Composable () -> Unit =
    @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_select_all),
            contentDescription = "Select all",
            tint = themeColors.onSurfacePrimary
        )
    }
