package com.dormeria.lib.compose.composables

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties

import com.dormeria.lib.compose.theme.themeColors

/**
 * Shows an Alert Dialog
 *
 * @param onDismissRequest: Called when the user tries to dismiss the Dialog by clicking outside or pressing the back button
 * @param confirmButtonText: The localized text to be displayed as the label for the confirm button
 * @param onClickConfirmButton: Called when the confirm button gets pressed
 * @param modifier: The modifier applied to the AlertDialog
 * @param dismissButtonText: The localized text to be displayed as the label for the dismiss button
 * @param onClickDismissButton: Called when the dismiss button gets pressed
 * @param titleText: The title of the Alert Dialog, not shown if null
 * @param text: The subtext of the Alert Dialog, not shown if null
 * @param shape: Defines the Alert Dialog's shape as well its shadow
 * @param backgroundColor: The background color
 * @param contentColor: The preferred content color provided by this AlertDialog to its children. Defaults to the matching content color for backgroundColor, or if that is not a color included in the theme, LocalContentColor.current
 * @param properties: Typically platform specific properties to further configure the dialog.
 */
@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButtonText: String,
    onClickConfirmButton: () -> Unit,
    modifier: Modifier = Modifier,
    dismissButtonText: String,
    onClickDismissButton: () -> Unit,
    titleText: String? = null,
    text: String? = null,
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = themeColors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    properties: DialogProperties = DialogProperties(),
) {
    // Resolves to the Material AlertDialog overload because it is called with slot parameters
    // (confirmButton, title), so it does not recurse into this function.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onClickConfirmButton) {
                // Kotlin's uppercase() uses invariant-locale rules, not the device locale, so
                // localized labels are cased the same everywhere.
                Text(text = confirmButtonText.uppercase())
            }
        },
        modifier = modifier,
        dismissButton = {
            TextButton(onClick = onClickDismissButton) {
                // Same invariant-locale uppercasing as the confirm label.
                Text(text = dismissButtonText.uppercase())
            }
        },
        title = if (titleText != null) {
            {
                Text(
                    text = titleText,
                    style = MaterialTheme.typography.h6,
                )
            }
        } else {
            // A null slot makes Material leave out the title area entirely, rather than reserving
            // empty space for it.
            null
        },
        text = if (text != null) {
            {
                Text(
                    text = text,
                    style = MaterialTheme.typography.body1,
                )
            }
        } else {
            // As with the title, a null text slot leaves out the body area.
            null
        },
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        properties = properties,
    )
}

@Composable
@Preview
fun PreviewAlertDialog() {
    PreviewContainer {
        val alertDialogVisible = remember {
            mutableStateOf(false)
        }

        // Keyed on the state holder, so one stable lambda is reused for all three close callbacks
        // across recompositions.
        val hideDialog = remember(alertDialogVisible) {
            { alertDialogVisible.value = false }
        }

        TextButton(
            onClick = { alertDialogVisible.value = true },
        ) {
            Text("Show Dialog")
        }

        // The dialog is composed only while the flag is true; every close path resets it through
        // hideDialog.
        if (alertDialogVisible.value) {
            AlertDialog(
                onDismissRequest = hideDialog,
                confirmButtonText = "Confirm",
                onClickConfirmButton = hideDialog,
                dismissButtonText = "Dismiss",
                onClickDismissButton = hideDialog,
                titleText = "Dialog Title",
                text = "Dialog Content",
            )
        }
    }
}
