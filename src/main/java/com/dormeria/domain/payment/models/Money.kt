/*
 * Holds a whole-number amount with a three-letter currency code that is stored uppercased.
 * Addition and subtraction only work between amounts of the same currency. Ordering sorts by
 * currency code first and by amount second. Equality and hashing use both fields, so `compareTo`
 * returns 0 exactly when `equals` is true.
 */
package com.dormeria.domain.payment.models

import java.util.Locale

/**
 * Represents a particular amount of money of a particular currency.
 */
class Money(val value: Int, currency: String) : Comparable<Money> {
    /**
     * The length is checked before uppercasing, so "usd" becomes "USD" but "e1r" passes the length
     * check and then fails the letter check.
     */
    val currency: String = currency.also {
        require(it.length == 3) { "currency must be of length 3" }
    }.uppercase(Locale.ROOT).also {
        require(it.all { c -> c in 'A'..'Z' }) {
            "all currency characters must be alphabetical: '$it'"
        }
    }

    val isZero get() = value == 0

    /**
     * Currency codes are compared alphabetically first, so 100 EUR sorts before 5 USD.
     */
    override fun compareTo(other: Money): Int =
        if (currency != other.currency) {
            currency.compareTo(other.currency)
        } else {
            value.compareTo(other.value)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as Money

        if (value != other.value) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString() = "$value $currency"

    /**
     * Mixing currencies throws IllegalArgumentException instead of converting.
     */
    operator fun plus(other: Money): Money {
        require(currency == other.currency) {
            "can't add different currencies: $this + $other"
        }
        return Money(value = value + other.value, currency = currency)
    }

    operator fun minus(other: Money): Money {
        require(currency == other.currency) {
            "can't subtract different currencies: $this - $other"
        }
        return Money(value = value - other.value, currency = currency)
    }

    operator fun unaryPlus() = this
    operator fun unaryMinus() = Money(value = -value, currency = currency)

    /**
     * These operators allow destructuring, as in `val (amount, code) = money`.
     */
    operator fun component1(): Int = value
    operator fun component2(): String = currency
}
