package app.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import app.store.AnalyticsEvent;

/**
 * Room DAO for the tsc_analytics table, where analytics events wait until they are sent.
 */
@Dao
public abstract class TscAnalyticsDao {
  @Insert
  public abstract void insert(AnalyticsEvent analyticsEvent);

  /**
   * Rows are matched by primary key, so pass the event as it was read.
   */
  @Delete
  public abstract void delete(AnalyticsEvent analyticsEvent);

  /**
   * Oldest events come first, so sending them in list order keeps timestamp order.
   */
  @Query("Select * FROM tsc_analytics ORDER BY timeStamp ASC")
  public abstract List<AnalyticsEvent> getAllAnalytics();
}
