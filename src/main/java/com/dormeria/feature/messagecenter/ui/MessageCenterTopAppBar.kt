/*
 * Draws the message center's top bar, switching between a default bar with a back button and an
 * optional select-all button, and a selection bar that shows how many messages are selected and
 * offers close, select-all and delete. The caller owns the selection: it passes the count and flag
 * and reacts to the click callbacks. The only state kept here is whether the delete confirmation
 * dialog is open. Deleting always goes through that dialog before onClickDeleteSelectedButton
 * runs.
 */
package com.dormeria.feature.messagecenter.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.google.accompanist.insets.ui.TopAppBar
import com.dormeria.feature.messagecenter.R
import com.dormeria.lib.compose.composables.AlertDialog
import com.dormeria.lib.compose.composables.pluralResource
import com.dormeria.lib.compose.theme.themeColors

@Composable
fun MessageCenterTopAppBar(
    contentPadding: PaddingValues = PaddingValues(),
    onClickBackButton: () -> Unit,
    onClickCloseSelectionButton: () -> Unit,
    onClickSelectAllButton: () -> Unit,
    onClickDeleteSelectedButton: () -> Unit,
    showSelectAllButton: Boolean,
    selectedCount: Int,
) {
    // The selection bar replaces the default bar while any message is selected
    if (selectedCount > 0) {
        SelectionTopAppBar(
            contentPadding = contentPadding,
            selectedCount = selectedCount,
            onClickCloseButton = onClickCloseSelectionButton,
            onClickSelectAllButton = onClickSelectAllButton,
            onClickDeleteSelectedButton = onClickDeleteSelectedButton,
        )
    } else {
        DefaultTopAppBar(
            contentPadding = contentPadding,
            showSelectAllButton = showSelectAllButton,
            onClickSelectAllButton = onClickSelectAllButton,
            onClickBackButton = onClickBackButton,
        )
    }
}

@Preview
@Composable
private fun PreviewMessageCenterTopAppBar() {
    // With selectedCount at 0 and showSelectAllButton true, the preview shows only the default bar
    // with its select-all icon.
    MessageCenterTopAppBar(
        onClickBackButton = {},
        onClickCloseSelectionButton = {},
        onClickSelectAllButton = {},
        onClickDeleteSelectedButton = {},
        showSelectAllButton = true,
        selectedCount = 0,
    )
}

/**
 * Shown when nothing is selected, so neither the close nor the delete callback reaches this bar.
 */
@Composable
private fun DefaultTopAppBar(
    contentPadding: PaddingValues,
    showSelectAllButton: Boolean,
    onClickSelectAllButton: () -> Unit,
    onClickBackButton: () -> Unit,
) {
    TopAppBar(
        title = { Text(stringResource(R.string.message_center_title)) },
        contentPadding = contentPadding,
        navigationIcon = {
            IconButton(onClick = onClickBackButton) {
                Icon(
                    Icons.Default.ArrowBack,
                    contentDescription = stringResource(R.string.common_back),
                )
            }
        },
        actions = {
            if (showSelectAllButton) {
                // The caller decides through showSelectAllButton whether selection can be started
                // from here.
                IconButton(onClick = onClickSelectAllButton) {
                    Icon(
                        Icons.Default.DoneAll,
                        contentDescription = stringResource(R.string.message_center_select),
                    )
                }
            }
        },
        backgroundColor = themeColors.surface,
    )
}

@Composable
private fun SelectionTopAppBar(
    contentPadding: PaddingValues,
    selectedCount: Int,
    onClickCloseButton: () -> Unit,
    onClickSelectAllButton: () -> Unit,
    onClickDeleteSelectedButton: () -> Unit,
) {
    // Remembered without keys, so the flag survives recompositions as selectedCount changes. It is
    // lost once the count drops to zero and this bar leaves composition, so a later selection
    // starts with the dialog closed.
    val showDeleteConfirmationDialog = remember { mutableStateOf(false) }

    if (showDeleteConfirmationDialog.value) {
        // Dismissing and cancelling only close the dialog. Confirming closes it before calling
        // onClickDeleteSelectedButton. The handlers are remembered keyed on the state holder and
        // the callback, so a new delete callback yields a fresh lambda instead of a stale one. The
        // dialog title passes selectedCount once, while the body passes it twice.
        AlertDialog(
            onDismissRequest = remember(showDeleteConfirmationDialog) { { showDeleteConfirmationDialog.value = false } },
            onClickConfirmButton = remember(showDeleteConfirmationDialog, onClickDeleteSelectedButton) {
                {
                    showDeleteConfirmationDialog.value = false
                    onClickDeleteSelectedButton()
                }
            },
            confirmButtonText = stringResource(R.string.common_delete),
            onClickDismissButton = remember(showDeleteConfirmationDialog) { { showDeleteConfirmationDialog.value = false } },
            dismissButtonText = stringResource(R.string.common_cancel),
            titleText = pluralResource(R.plurals.message_delete_multiple, selectedCount),
            text = pluralResource(R.plurals.message_delete_multiple_confirmation, selectedCount, selectedCount),
        )
    }

    // Besides choosing the plural form, the count is passed again, so a count of 3 picks the form
    // for 3 and can be shown in the title.
    TopAppBar(
        title = { Text(pluralResource(R.plurals.message_number_selected, selectedCount, selectedCount)) },
        contentPadding = contentPadding,
        navigationIcon = {
            IconButton(onClick = onClickCloseButton) {
                Icon(
                    Icons.Default.Close,
                    contentDescription = stringResource(R.string.common_close),
                )
            }
        },
        actions = {
            IconButton(onClick = onClickSelectAllButton) {
                // Unlike the default bar, this button is always shown and showSelectAllButton is
                // not consulted.
                Icon(
                    Icons.Default.CheckCircle,
                    contentDescription = stringResource(R.string.message_center_select_all_conversations),
                )
            }
            IconButton(onClick = remember(showDeleteConfirmationDialog) { { showDeleteConfirmationDialog.value = true } }) {
                // This button only opens the confirmation dialog and deletes nothing itself. Its
                // description reuses the dialog title's plural for the current count.
                Icon(
                    Icons.Default.Delete,
                    contentDescription = pluralResource(R.plurals.message_delete_multiple, selectedCount),
                    tint = themeColors.onSurfacePrimary,
                )
            }
        },
        backgroundColor = themeColors.surface,
    )
}
