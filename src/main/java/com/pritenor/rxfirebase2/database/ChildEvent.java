package com.pritenor.rxfirebase2.database;

import com.google.firebase.database.DataSnapshot;

/**
 * A change of one child of a watched location, as {@link RxFirebaseDatabase#childEvents} emits it.
 */
public abstract class ChildEvent {

  public abstract DataSnapshot dataSnapshot();
}
