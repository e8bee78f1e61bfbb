/*
 * Matches a query against strings by tokens: each query word, lowercased, must appear inside at
 * least one word of the given strings.
 */
package com.dormeria.feature.ride.creation.search

import java.util.Locale

/**
 * Naive implementation of query matcher.
 */
internal data class NaiveQueryMatcher(
    override val query: String
) : Searcher.Matcher {
    /**
     * Computed once per instance; for example, "  Main St " becomes ["main", "st"].
     */
    private val normalizedQuery: List<String> = normalize(query.trim())

    override fun matches(stringsToMatch: List<String>): Boolean {
        // An empty or blank query matches nothing.
        if (normalizedQuery.isEmpty()) return false

        val normalizedStringsToMatch = stringsToMatch.flatMap(::normalize)

        if (normalizedStringsToMatch.isEmpty()) return false

        // Example: ["Main Street Station"] gives main, street and station; "main" is in main and
        // "st" is in street, so the result is true.
        return normalizedQuery.all { queryToken ->
            normalizedStringsToMatch.any { it.contains(queryToken) }
        }
    }

    /**
     * Null counts as empty, and only the space character splits words, so tabs stay inside a
     * token.
     */
    private fun normalize(input: String?): List<String> =
        (input ?: "")
            .split(' ')
            .filterNot { it.isBlank() }
            .map { it.lowercase(Locale.getDefault()) }
}
