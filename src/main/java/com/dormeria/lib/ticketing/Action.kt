/*
 * Side effects the ticketing reducer emits; queueing content is the only one.
 */
package com.dormeria.lib.ticketing

internal sealed class Action {
  class QueueContent(val content: Content) : Action()
}
