/*
 * Declares a Room database whose only exposed data access object is the passenger DAO.
 */
package com.dormeria.feature.ride.creation.actions.util;

import androidx.room.RoomDatabase;

public abstract class PassengerDatabase extends RoomDatabase {
  public abstract PassengerDao getPassengerDao();
}
