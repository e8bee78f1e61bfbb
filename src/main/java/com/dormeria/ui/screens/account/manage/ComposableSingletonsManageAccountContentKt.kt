package com.dormeria.ui.screens.account.manage

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dormeria.R

// Title of the account deletion dialog
internal val accountDeletionTitle: @Composable () -> Unit = {
    Text(text = stringResource(R.string.account_deletion), style = MaterialTheme.typography.h6)
}

// Confirmation text of the account deletion dialog
internal val accountDeletionConfirmText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.account_deletion_confirm), style = MaterialTheme.typography.body1)
}
