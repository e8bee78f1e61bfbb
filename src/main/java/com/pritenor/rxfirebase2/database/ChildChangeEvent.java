package com.pritenor.rxfirebase2.database;

import androidx.annotation.Nullable;
import com.google.firebase.database.DataSnapshot;

public abstract class ChildChangeEvent extends ChildEvent {

  /** The key of the child before this one, or null for the first child. */
  @Nullable
  public abstract String previousChildName();

  public static ChildChangeEvent create(DataSnapshot dataSnapshot, @Nullable String previousChildName) {
    return new AutoValue_ChildChangeEvent(dataSnapshot, previousChildName);
  }
}
