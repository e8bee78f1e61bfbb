/*
 * Entities carry an id and version; isSameAs requires both to match.
 */
package com.dormeria.api.models

interface Entity {
    val id: String
    val version: Int
}

fun Entity.isSameAs(other: Entity): Boolean = id == other.id && version == other.version
