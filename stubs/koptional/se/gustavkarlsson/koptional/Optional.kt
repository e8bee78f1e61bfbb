// Stand-in for the koptional library (se.gustavkarlsson.koptional), which no registry here serves:
// only the members that the app calls, written from its callers.
package se.gustavkarlsson.koptional

/**
 * A value that is either [Present] or [Absent], for streams that cannot carry null.
 */
sealed class Optional<out T : Any> {
    abstract val value: T?

    val isPresent: Boolean get() = this is Present
    val isAbsent: Boolean get() = this is Absent

    /** The value; throws when absent. */
    val valueUnsafe: T get() = value ?: throw NoSuchElementException("Optional is absent")

    operator fun component1(): T? = value

    inline fun <R : Any> map(transform: (T) -> R?): Optional<R> =
        value?.let { optionalOf(transform(it)) } ?: Absent

    inline fun <R : Any> flatMap(transform: (T) -> Optional<R>): Optional<R> =
        value?.let(transform) ?: Absent

    inline fun filter(predicate: (T) -> Boolean): Optional<T> =
        if (value?.let(predicate) == true) this else Absent

    inline fun ifPresent(block: (T) -> Unit): Optional<T> {
        value?.let(block)
        return this
    }

    inline fun ifAbsent(block: () -> Unit): Optional<T> {
        if (value == null) block()
        return this
    }
}

class Present<out T : Any>(override val value: T) : Optional<T>() {
    override fun equals(other: Any?) = other is Present<*> && other.value == value
    override fun hashCode() = value.hashCode()
    override fun toString() = "Present($value)"
}

object Absent : Optional<Nothing>() {
    override val value: Nothing? get() = null
    override fun toString() = "Absent"
}

fun <T : Any> optionalOf(value: T?): Optional<T> = if (value == null) Absent else Present(value)

fun <T : Any> T?.toOptional(): Optional<T> = optionalOf(this)

inline fun <T : Any> Optional<T>.valueOr(default: () -> T): T = value ?: default()
