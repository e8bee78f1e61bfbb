/*
 * Defines the passenger age categories, which ageComparator sorts youngest first.
 */
package com.dormeria.domain.ride.models

enum class PassengerType {
  INFANT,
  CHILD,
  ADULT;

  companion object {
    // Orders passenger types from youngest to oldest
    val ageComparator = compareBy<PassengerType> { it.ageRank }
  }
}

/**
 * Supplies the ranks that ageComparator sorts by. Any new constant must get a rank here, or this
 * when stops compiling.
 */
internal val PassengerType.ageRank: Int
  get() = when (this) {
    PassengerType.INFANT -> 1
    PassengerType.CHILD -> 2
    PassengerType.ADULT -> 3
  }
