/*
 * Immutable value wrapping a single non-null DataSnapshot; equality, hashing and toString depend
 * on that snapshot alone.
 */
package com.pritenor.rxfirebase2.database;

import com.google.firebase.database.DataSnapshot;

final class AutoValue_ChildRemoveEvent extends ChildRemoveEvent {

  private final DataSnapshot dataSnapshot;

  AutoValue_ChildRemoveEvent(
      final DataSnapshot dataSnapshot) {
    if (dataSnapshot == null) {
      throw new NullPointerException("Null dataSnapshot");
    }
    this.dataSnapshot = dataSnapshot;
  }

  @Override
  public DataSnapshot dataSnapshot() {
    return dataSnapshot;
  }

  @Override
  public String toString() {
    return "ChildRemoveEvent{"
        + "dataSnapshot=" + dataSnapshot
        + "}";
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChildRemoveEvent) {
      final ChildRemoveEvent that = (ChildRemoveEvent) o;
      // Any ChildRemoveEvent with an equal snapshot matches, since the other side is read through
      // its accessor.
      return this.dataSnapshot.equals(that.dataSnapshot());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field this reduces to 1000003 ^ dataSnapshot.hashCode().
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= dataSnapshot.hashCode();
    return h$;
  }

}
