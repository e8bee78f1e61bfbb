package com.dormeria.ui.navigation

/**
 * A [NavigationProcessor] that buffers commands until a [delegate] is set
 * and then forwards them in order. Must be called on the main thread.
 */
internal class BufferingNavigationProcessor(
    private val isMainThread: () -> Boolean
) : NavigationProcessor {

    private val buffer = mutableListOf<NavigationProcessor.Command>()

    var delegate: NavigationProcessor? = null

    override fun process(command: NavigationProcessor.Command) {
        processCommands(command)
    }

    fun processCommands(command: NavigationProcessor.Command? = null) {
        // Throws off the main thread, since the buffer is a plain list.
        check(isMainThread())
        // A null command only flushes the buffer, for example right after delegate is set.
        command?.let(buffer::add)
        delegate?.let { delegate ->
            buffer.removeAll { command ->
                delegate.process(command)
                true
            }
        }
    }
}
