/*
 * Immutable value holding a non-null DataSnapshot and a previousChildName that may be null, with
 * field-based equality, hashing and text form.
 */
package com.pritenor.rxfirebase2.database;

import com.google.firebase.database.DataSnapshot;

final class AutoValue_ChildMoveEvent extends ChildMoveEvent {

  private final DataSnapshot dataSnapshot;
  private final String previousChildName;

  AutoValue_ChildMoveEvent(
      final DataSnapshot dataSnapshot,
      final String previousChildName) {
    // Rejecting a null snapshot lets the later dataSnapshot.equals and dataSnapshot.hashCode calls
    // run without null guards.
    if (dataSnapshot == null) {
      throw new NullPointerException("Null dataSnapshot");
    }
    this.dataSnapshot = dataSnapshot;
    this.previousChildName = previousChildName;
  }

  @Override
  public DataSnapshot dataSnapshot() {
    return dataSnapshot;
  }

  @Override
  public String previousChildName() {
    return previousChildName;
  }

  @Override
  public String toString() {
    return "ChildMoveEvent{"
        + "dataSnapshot=" + dataSnapshot + ", "
        + "previousChildName=" + previousChildName
        + "}";
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChildMoveEvent) {
      final ChildMoveEvent that = (ChildMoveEvent) o;
      // Matches any ChildMoveEvent whose accessors return equal values; previousChildName uses a
      // null-aware comparison, so null equals only null.
      return this.dataSnapshot.equals(that.dataSnapshot())
          && (this.previousChildName == null ? that.previousChildName() == null
          : this.previousChildName.equals(that.previousChildName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Field order matters: swapping the two steps changes the result, since each earlier value is
    // multiplied by 1000003 before the next XOR.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= dataSnapshot.hashCode();
    h$ *= 1000003;
    h$ ^= (previousChildName == null) ? 0 : previousChildName.hashCode();
    return h$;
  }

}
