/*
 * Wraps Firebase Realtime Database listener callbacks as RxJava Observables. childEvents maps each
 * of the four child callbacks to the matching ChildEvent subtype, and dataChanges passes each
 * value snapshot on unchanged. Both are cold: nothing is registered until someone subscribes. Each
 * subscriber gets its own listener, so two subscribers mean two listeners on the same reference.
 */
package com.pritenor.rxfirebase2.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import io.reactivex.Observable;

/**
 * Database listeners as Observables. Each subscription adds its own listener, which disposing
 * removes; a cancelled listener ends the stream with the error.
 */
public final class RxFirebaseDatabase {

  /**
   * Holds only static factories, so it is never instantiated.
   */
  private RxFirebaseDatabase() {
  }

  /** Emits every change of the children of {@code ref}, starting with one add per child. */
  public static Observable<ChildEvent> childEvents(final DatabaseReference ref) {
    // Runs once per subscriber, building a fresh listener each time.
    return Observable.create(emitter -> {
      final ChildEventListener listener = new ChildEventListener() {
        @Override
        public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
          emitter.onNext(ChildAddEvent.create(snapshot, previousChildName));
        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
          emitter.onNext(ChildChangeEvent.create(snapshot, previousChildName));
        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot snapshot) {
          emitter.onNext(ChildRemoveEvent.create(snapshot));
        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
          emitter.onNext(ChildMoveEvent.create(snapshot, previousChildName));
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
          // tryOnError instead of onError drops an error that arrives after the subscriber has
          // disposed, rather than passing it to the global RxJava error handler.
          emitter.tryOnError(error.toException());
        }
      };
      // Disposing removes exactly this listener instance, leaving other subscribers' listeners in
      // place.
      emitter.setCancellable(() -> ref.removeEventListener(listener));
      // Adding the listener is the last step, so the cancellable that removes it is already set.
      ref.addChildEventListener(listener);
    });
  }

  /** Emits the value at {@code ref} now and after each change. */
  public static Observable<DataSnapshot> dataChanges(final DatabaseReference ref) {
    return Observable.create(emitter -> {
      final ValueEventListener listener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
          emitter.onNext(snapshot);
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
          // As in childEvents, tryOnError drops a cancellation that arrives after disposal.
          emitter.tryOnError(error.toException());
        }
      };
      // Disposing removes only this subscriber's listener.
      emitter.setCancellable(() -> ref.removeEventListener(listener));
      ref.addValueEventListener(listener);
    });
  }
}
