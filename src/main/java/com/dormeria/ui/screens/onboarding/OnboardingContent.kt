/*
 * Lays out the onboarding screen in Compose: a full-size column kept clear of the status and
 * navigation bars holds the step content between two equal spacers, with a centred continue button
 * at the bottom that calls the given callback. Step draws one numbered line from a string
 * resource.
 */
package com.dormeria.ui.screens.onboarding

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.dormeria.R
import com.dormeria.lib.compose.ScreenContainer
import com.dormeria.lib.compose.composables.RoundedFilledButton

/**
 * The onboarding steps, and a button that ends the onboarding.
 */
@Composable
fun OnboardingContent(onContinueClicked: () -> Unit) {
    ScreenContainer {
        // The bar paddings come before the 24dp, so the 24dp is added inside the insets rather
        // than overlapping them.
        Column(Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding().padding(24.dp)) {
            // Together with the second weight(1f) spacer this splits the free height equally,
            // centring the steps vertically above the button.
            Spacer(Modifier.weight(1f))
            stepOneContent()
            Spacer(Modifier.weight(1f))
            // The button is centred horizontally within the column and sits last, at the bottom.
            RoundedFilledButton(
                Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(R.string.onboarding_continue),
                onClick = onContinueClicked
            )
        }
    }
}

/**
 * One numbered step: its number, then its text.
 */
@Composable
internal fun Step(number: Int, @StringRes text: Int) {
    // The number and the text are centred vertically against each other, so a text of several
    // lines keeps the number at its middle.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text = number.toString(), style = MaterialTheme.typography.h4)
        // Starts 16dp after the number.
        Text(
            text = stringResource(text),
            modifier = Modifier.padding(start = 16.dp),
            style = MaterialTheme.typography.body1
        )
    }
}
