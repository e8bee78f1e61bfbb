/*
 * Picks the content to show for one ticket and reports whether it is still loading. A knot starts
 * in Loading, and its event source either skips loading for a web ticket or runs loadTicketAction
 * for a Tickeos ticket, turning the result into a Change. The reducer moves to Ready and emits a
 * QueueContent action, whose watcher pushes the content into contentQueue. isLoading follows the
 * knot state, and content hands out the first queued item.
 */
package com.dormeria.lib.ticketing

import com.dormeria.lib.event.Consumable
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.knot.enableLogging
import com.dormeria.lib.knot.suspendSource
import com.dormeria.lib.ticketing.action.LoadTicketAction
import com.dormeria.lib.ticketing.model.Ticket

import de.halfbit.knot.Knot
import de.halfbit.knot.knot

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

internal class DefaultTicketingViewModel @Inject constructor(
  private val ticket: Ticket,
  private val loadTicketAction: LoadTicketAction
) : TicketingViewModel() {
  private val contentQueue = EventQueue.create<Content>()

  private val knot = knot<State, Change, Action> {
    enableLogging("TicketingViewModel")

    state {
      initial = State.Loading
    }

    events {
      suspendSource {
        // Web tickets are shown directly; Tickeos tickets have to be loaded first
        when (ticket) {
          is Ticket.WebTicket -> Change.SkipLoading(ticket.url)
          is Ticket.TickeosTicket -> {
            // A failed load falls back to the ticket's web URL, so the screen still leaves
            // Loading.
            when (val result = loadTicketAction(ticket.ticketIdent)) {
              is LoadTicketAction.Result.Failure -> Change.Loading.Failure(ticket.fallbackUrl)
              is LoadTicketAction.Result.Success -> Change.Loading.Success(result.ticketIdentification)
            }
          }
        }
      }
    }

    changes {
      reduce { change ->
        when (this) {
          State.Loading -> {
            when (change) {
              is Change.Loading.Failure -> State.Ready + Action.QueueContent(Content.WebView(change.fallbackTicketUrl))
              is Change.Loading.Success -> State.Ready + Action.QueueContent(Content.TickeosFragment(change.ticketIdentification))
              is Change.SkipLoading -> State.Ready + Action.QueueContent(Content.WebView(change.ticketUrl))
            }
          }
          // Once Ready, further changes keep the state and emit no action, so content is queued at
          // most once.
          State.Ready -> only
        }
      }
    }

    actions {
      watch<Action.QueueContent> { contentQueue.accept(it.content) }
    }
  }

  init {
    // Disposing the view model's disposables also disposes the knot.
    disposables.add(knot)
  }

  /**
   * Emits true while Loading and false once Ready, skipping repeats.
   */
  private val loading = knot.state
    .map { it is State.Loading }
    .distinctUntilChanged()

  /**
   * Takes only the first content and errors if the stream completes without one.
   */
  private val contentSingle: Single<Consumable<Content>> = contentQueue.events
    .map { it } // drops the out-projection of events
    .firstOrError()

  override val isLoading get() = loading

  override val content get() = contentSingle
}
