/*
 * Draws one message-center row: an optional divider, then the message, which appears and
 * disappears with a vertical animation driven by item.visible. The row can be swiped from end to
 * start over a red delete background, and it also responds to click and long-click.
 * MessageCenterListItem wraps ListItemForeground in SwipeToDismiss with ListItemBackground behind
 * it. All user actions leave through onEvent or onClickMessage. When item.demonstrateSlide is set,
 * the row nudges itself once to hint at the swipe and then reports
 * Event.RegisterDemonstratedSlide.
 */
package com.dormeria.feature.messagecenter.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dormeria.feature.messagecenter.Event
import com.dormeria.feature.messagecenter.MessageItem
import com.dormeria.feature.messagecenter.R
import com.dormeria.lib.compose.theme.themeColors
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MessageCenterListItem(
    item: MessageItem,
    addDivider: Boolean,
    onEvent: (Event) -> Unit,
    onClickMessage: (MessageItem) -> Unit
) {
    // The same 30% tint is used for the divider and the foreground, so a selected row and the
    // divider above it share one colour.
    val selectionBackgroundColor = themeColors.primary.copy(alpha = 0.3f)

    // The divider sits outside AnimatedVisibility, so it vanishes at once when item.visible turns
    // false, while the row below still shrinks away.
    if (addDivider && item.visible) {
        Divider(
            modifier =
            if (item.selected) Modifier.background(selectionBackgroundColor)
            else Modifier
        )
    }

    AnimatedVisibility(
        visible = item.visible,
        enter = expandVertically(expandFrom = Alignment.Top),
        exit = shrinkVertically(shrinkTowards = Alignment.Top)
    ) {
        val state = rememberDismissState()

        // The swipe event is sent only once the dismiss state has settled as dismissed. Keying the
        // effect on the state keeps recompositions from sending it again while the row stays
        // dismissed.
        if (state.isDismissed(DismissDirection.EndToStart)) {
            LaunchedEffect(state) { onEvent(item.swipeEvent) }
        }

        SwipeToDismiss(
            state = state,
            directions = setOf(DismissDirection.EndToStart),
            dismissThresholds = { FractionalThreshold(0.33f) },
            background = { ListItemBackground() },
            dismissContent = {
                ListItemForeground(
                    item,
                    selectionBackgroundColor,
                    onEvent,
                    onClickMessage
                )
            }
        )
    }
}

@Composable
internal fun ListItemBackground() {
    // The content is aligned to CenterEnd, so the icon sits where the foreground uncovers the
    // background first when it slides toward the start.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(themeColors.error)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        Icon(
            Icons.Default.Delete,
            contentDescription = stringResource(R.string.common_delete),
            modifier = Modifier.size(32.dp),
            tint = themeColors.onError
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ListItemForeground(
    item: MessageItem,
    selectionBackgroundColor: Color,
    onEvent: (Event) -> Unit,
    onClickMessage: (MessageItem) -> Unit
) {
    // Order matters here. demonstrateSlide comes first, so its offset moves the background, the
    // tint and the click area together. The opaque surface colour is painted before the tint, so
    // the delete background never shows through a selected row.
    Column(
        Modifier
            .demonstrateSlide(item.demonstrateSlide) { onEvent(Event.RegisterDemonstratedSlide) }
            .fillMaxSize()
            .background(themeColors.surface)
            .let {
                if (item.selected) it.background(selectionBackgroundColor) else it
            }
            .combinedClickable(
                onLongClick = {
                    onEvent(item.longPressEvent)
                },
                onClick = {
                    onClickMessage(item)
                }
            )
            .padding(top = 8.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The start padding of 32dp matches the title's indent, so the time and the title line up.
        Text(
            modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = 8.dp),
            text = item.sentTime,
            color = themeColors.onSurfaceWeak,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.caption
        )

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The unread dot takes 16 + 8 + 8 = 32dp of width, the same as the read-case spacer,
            // so titles line up whether or not the dot is shown.
            if (!item.isRead) {
                Surface(
                    shape = CircleShape,
                    color = themeColors.error,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 10.dp, end = 8.dp)
                        .size(8.dp)
                ) {}
            } else {
                Spacer(Modifier.width(32.dp))
            }

            // A read title uses the weak colour, and an unread title uses the full onSurface
            // colour.
            Text(
                modifier = Modifier.padding(end = 32.dp),
                text = item.title,
                color = if (item.isRead) themeColors.onSurfaceWeak else themeColors.onSurface,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = MaterialTheme.typography.h6
            )
        }
    }
}

// Slides the content to the start after a short delay and back again, hinting that it can be swiped.
private fun Modifier.demonstrateSlide(
    enabled: Boolean,
    onFinished: () -> Unit
): Modifier = composed {
    // When the hint is disabled, nothing is added: no state is remembered and no effect is
    // launched.
    if (!enabled) return@composed this

    val slideOffset = remember { mutableStateOf(0.dp) }
    // The hint plays in two legs. After the target moves to -64dp, the spring settles and the
    // listener gets -64dp, so it sets the target back to 0. When that return leg settles at 0dp,
    // onFinished is called. The callback therefore runs once per full slide out and back.
    val animatedSlideOffset: Dp by animateDpAsState(
        targetValue = slideOffset.value,
        animationSpec = spring(stiffness = 200f),
        finishedListener = { finalValue ->
            if (finalValue == 0.dp) {
                onFinished()
            }
            else {
                slideOffset.value = 0.dp
            }
        }
    )

    LaunchedEffect(Unit) {
        // The 2000ms wait gives the row time to appear before it moves.
        delay(2000)
        slideOffset.value = -64.dp
    }

    // The offset shifts only where the content is drawn, not its measured size. Moving it by -64dp
    // shows that much of the delete background without changing the list layout.
    offset(x = animatedSlideOffset)
}
