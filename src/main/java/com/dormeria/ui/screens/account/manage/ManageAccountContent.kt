/*
 * Builds the account management screen from a ViewState and sends row taps and back navigation to
 * the caller as ClickEvent values through onViewClicked. State flows in and events flow out; the
 * only state kept here is the delete-dialog flag and the snackbar host. While state.loading is
 * true, only the top bar (showing progress) and the snackbar host are composed. Errors arrive on a
 * Flow of TextRef and are shown one at a time as snackbars. A private ListItem overload turns
 * plain strings into the slot lambdas that the shared list item expects.
 */
package com.dormeria.ui.screens.account.manage

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import com.dormeria.R
import com.dormeria.lib.compose.ScreenContainer
import com.dormeria.lib.compose.composables.TextButton
import com.dormeria.lib.compose.composables.TopAppBar
import com.dormeria.lib.compose.composables.list.ListCaption
import com.dormeria.lib.compose.composables.list.ListItem
import com.dormeria.lib.compose.composables.textRef
import com.dormeria.lib.compose.composables.textRefOrNull
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.account.manage.actions.ConcessionaryFare
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * The caller owns every decision. Each tap becomes a ClickEvent, and only opening and closing the
 * delete dialog is handled inside this function.
 */
@Composable
fun ManageAccountContent(
    state: ViewState,
    onViewClicked: (ClickEvent) -> Unit,
    errors: Flow<TextRef>,
) {
    ScreenContainer {
        Column(Modifier.fillMaxSize().navigationBarsPadding()) {
            TopAppBar(
                stringResource(R.string.nav_item_account),
                onClickNavigation = { onViewClicked(ClickEvent.OnBackPressed) },
                showProgress = state.loading
            )
            // All rows, the scroll state and the dialog flag live inside this branch. When loading
            // switches back to true they leave composition and are forgotten, so the scroll
            // position and dialog visibility start fresh afterwards.
            if (!state.loading) {
                val scrollState = rememberScrollState()
                // Only the account data rows sit in this scrolling column. The concessionary,
                // privacy and delete sections below belong to the outer, non-scrolling column.
                Column(Modifier.padding(top = 8.dp).verticalScroll(scrollState)) {
                    ListCaption(stringResource(R.string.account_data))
                    // The name row shows the customer id as its second line.
                    ListItem(
                        Modifier.clickable(
                            onClickLabel = stringResource(R.string.account_accessibility_name_click_action_callout),
                            role = Role.Button,
                            onClick = { onViewClicked(ClickEvent.OnNamePressed) }
                        ),
                        icon = R.drawable.ic_account_circle,
                        text = state.fullName,
                        secondaryText = textRefOrNull(state.customerId)
                    )
                    ListItem(
                        Modifier.clickable(
                            onClickLabel = stringResource(R.string.account_accessibility_phonennumber_click_action_callout),
                            role = Role.Button,
                            onClick = { onViewClicked(ClickEvent.OnPhoneNumberPressed) }
                        ),
                        icon = R.drawable.ic_phone,
                        text = state.phoneNumber
                    )

                    ListItem(
                        Modifier.clickable(
                            onClickLabel = stringResource(R.string.account_accessibility_email_click_action_callout),
                            role = Role.Button,
                            onClick = { onViewClicked(ClickEvent.OnEmailPressed) }
                        ),
                        icon = R.drawable.ic_mail,
                        text = textRef(state.emailText),
                        secondaryText = if (state.showEmailConfirmationText) {
                            stringResource(R.string.account_please_confirm_email)
                        } else {
                            null
                        }
                    )
                }

                // The whole concessionary section is skipped when the state holds null.
                state.concessionaryFare?.let { concessionaryFare ->
                    ListCaption(stringResource(R.string.concessionary_fare_title))

                    // Both when expressions list only Applied and NotApplied with no else, so a
                    // new subtype needs a branch in each. Applied rows get a bare Modifier and are
                    // not clickable, and only NotApplied carries a supportEmail into the event.
                    val listItemModifier = when (concessionaryFare) {
                        is ConcessionaryFare.Applied -> Modifier
                        is ConcessionaryFare.NotApplied ->
                            Modifier.clickable(
                                role = Role.Button,
                                onClick = {
                                    onViewClicked(ClickEvent.OnConcessionaryFarePressed(concessionaryFare.supportEmail))
                                }
                            )
                    }

                    // An applied fare shows its own text, while an unapplied fare shows a fixed
                    // caption inviting the user to tap.
                    val listItemText = when (concessionaryFare) {
                        is ConcessionaryFare.Applied -> textRef(concessionaryFare.text)
                        is ConcessionaryFare.NotApplied -> stringResource(R.string.concessionary_fare_caption)
                    }

                    ListItem(
                        modifier = listItemModifier,
                        icon = R.drawable.ic_stars,
                        text = listItemText
                    )
                }

                // The privacy section is controlled only by this flag, independent of the loading
                // and concessionary checks above.
                if (state.showPermissionCenter) {
                    ListCaption(stringResource(R.string.privacy_data_protection))
                    ListItem(
                        Modifier.clickable(
                            role = Role.Button,
                            onClick = { onViewClicked(ClickEvent.OnUserPrivacyPressed) }
                        ),
                        icon = R.drawable.ic_lock,
                        text = stringResource(R.string.privacy_policy_settings),
                    )
                }

                // Weight is resolved in the outer Column, so the spacer takes whatever height is
                // left and pushes the delete button to the bottom edge when the content is short.
                Spacer(Modifier.weight(1f))
                // Remembered here rather than hoisted into ViewState, so the dialog's visibility
                // is purely local UI state.
                var deleteConfirmationDialogVisible by remember { mutableStateOf(false) }
                val hideDialog = { deleteConfirmationDialogVisible = false }
                // Account deletion has to be confirmed in a dialog first
                if (deleteConfirmationDialogVisible) {
                    // Confirming sends OnDeleteUserPressed and then closes the dialog. Cancel and
                    // tapping outside only close it and send nothing.
                    AlertDialog(
                        onDismissRequest = hideDialog,
                        confirmButton = {
                            TextButton(
                                onClick = {
                                    onViewClicked(ClickEvent.OnDeleteUserPressed)
                                    hideDialog()
                                },
                                text = stringResource(R.string.common_delete)
                            )
                        },
                        dismissButton = {
                            TextButton(
                                onClick = hideDialog,
                                text = stringResource(R.string.common_cancel)
                            )
                        },
                        title = {
                            Text(stringResource(R.string.account_deletion))
                        },
                        text = {
                            Text(stringResource(R.string.account_deletion_confirmation))
                        }
                    )
                }
                // This button only opens the dialog and never emits the delete event itself.
                TextButton(
                    { deleteConfirmationDialogVisible = true },
                    Modifier.padding(bottom = 16.dp).align(Alignment.CenterHorizontally),
                    text = stringResource(R.string.account_deletion)
                )
            }
            // The host sits outside the loading branch, so errors can still be shown while the
            // progress bar is up.
            val snackbarHostState = remember { SnackbarHostState() }
            SnackbarHost(snackbarHostState)
            val context = LocalContext.current
            // Keyed on Unit, so collection starts once when this composable enters composition and
            // is not restarted if a different errors Flow is passed later.
            LaunchedEffect(Unit) {
                errors.collect {
                    // With Indefinite duration, showSnackbar suspends until the user dismisses the
                    // snackbar. Collection therefore pauses, and the next error is shown only
                    // after the current one is closed.
                    snackbarHostState.showSnackbar(
                        it.resolve(context),
                        actionLabel = context.getString(R.string.common_dismiss),
                        duration = SnackbarDuration.Indefinite,
                    )
                }
            }
        }
    }
}

/**
 * Takes plain strings in place of composable slots. Its extra parameter defaults keep call sites
 * short.
 */
@Composable
private fun ListItem(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    text: String,
    secondaryText: String? = null
) {
    // A null secondaryText becomes a null slot rather than an empty Text, so no empty second line
    // is passed on.
    ListItem(
        text = {
            Text(text)
        },
        modifier = modifier,
        icon = icon,
        secondaryText = secondaryText?.let {
            {
                Text(
                    text = secondaryText
                )
            }
        }
    )
}
