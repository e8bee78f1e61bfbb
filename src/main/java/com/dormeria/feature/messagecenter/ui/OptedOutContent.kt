/*
 * Renders the message center screen shown when the user has not opted in to marketing features.
 * The message and icon use the same layout as the no-messages state. A text button at the bottom
 * hands clicks to the caller's callback. The caller owns the enabling state and passes it in
 * through actionEnabled.
 */
package com.dormeria.feature.messagecenter.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dormeria.feature.messagecenter.R
import com.dormeria.lib.compose.theme.themeColors

@Composable
fun OptedOutContent(
    modifier: Modifier = Modifier,
    actionEnabled: Boolean,
    onClickEnableMarketingFeatures: () -> Unit,
) = Column(
    modifier = modifier,
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Top,
) {
    // The fraction is taken from the column's full height and not from what remains, e.g. 800dp
    // tall gives 160dp before the 90dp icon, 48dp gap and text.
    Spacer(Modifier.fillMaxHeight(0.2f))
    Icon(
        imageVector = Icons.Default.Email,
        contentDescription = null,
        modifier = Modifier.size(90.dp),
        tint = themeColors.onBackgroundDisabled,
    )

    Spacer(Modifier.height(48.dp))
    Text(
        text = stringResource(R.string.message_not_opted_in),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1,
    )

    // A weighted spacer absorbs all height left after the fixed children, pinning the button to
    // the bottom edge. The caller's modifier must bound the height for there to be space left.
    Spacer(Modifier.weight(1f))
    // When actionEnabled is false the button shows as disabled and ignores clicks, so the callback
    // is not invoked.
    TextButton(
        onClick = onClickEnableMarketingFeatures,
        enabled = actionEnabled,
        content = { Text(stringResource(R.string.message_not_opted_in_enable)) },
    )
}

/**
 * The preview passes a no-op callback and an enabled button to show the active layout.
 */
@Preview
@Composable
private fun PreviewOptedOutContent() {
    OptedOutContent(
        actionEnabled = true,
        onClickEnableMarketingFeatures = {},
    )
}
