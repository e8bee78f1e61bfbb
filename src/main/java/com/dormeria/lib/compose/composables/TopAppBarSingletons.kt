/*
 * Stores two composable lambdas: a back-arrow icon with a localized content description, and a
 * TopAppBar with a remembered title.
 */
package com.dormeria.lib.compose.composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dormeria.lib.compose.R

internal object TopAppBarSingletons {
  internal val lambda1: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_arrow_back), contentDescription = stringResource(R.string.common_back))
  }
  /**
   * The lambda passed second overwrites the remembered title with a fixed message whenever
   * TopAppBar calls it.
   */
  internal val lambda2: @Composable () -> Unit = {
    var text by remember { mutableStateOf("TopAppBar") }
    TopAppBar(text, { text = "Look ma! I got clicked" })
  }
}
