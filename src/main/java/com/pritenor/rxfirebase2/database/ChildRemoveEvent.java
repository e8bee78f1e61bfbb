/*
 * Removal of a child, holding only its snapshot; unlike the other child events it has no previous
 * child name.
 */
package com.pritenor.rxfirebase2.database;

import com.google.firebase.database.DataSnapshot;

public abstract class ChildRemoveEvent extends ChildEvent {

  public static ChildRemoveEvent create(DataSnapshot dataSnapshot) {
    return new AutoValue_ChildRemoveEvent(dataSnapshot);
  }
}
