/*
 * Renders the message center's empty state when there are no messages. The column places a large
 * envelope icon in the theme's disabled colour and a centred line of body text in the upper part
 * of the height it is given. The caller's modifier decides the column's size and so where that
 * upper part falls.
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
fun NoMessagesContent(
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier,
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Top,
) {
    // Takes a fraction of the height the parent allows, so the icon starts lower on taller
    // screens: in an 800dp-tall column the spacer is 160dp.
    Spacer(Modifier.fillMaxHeight(0.2f))
    // A null description lets accessibility services skip the icon as decoration, so the text
    // below is what gets announced.
    Icon(
        imageVector = Icons.Default.Email,
        contentDescription = null,
        modifier = Modifier.size(90.dp),
        tint = themeColors.onBackgroundDisabled,
    )

    Spacer(Modifier.height(48.dp))
    Text(
        text = stringResource(R.string.message_no_messages),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1,
    )
}

/**
 * Preview only, rendered with the default modifier.
 */
@Preview
@Composable
private fun PreviewNoMessagesContent() {
    NoMessagesContent()
}
