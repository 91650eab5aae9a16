/*
 * Declares the Room queries for the home_store cache: insert and update take a whole CacheEntry,
 * while the lookup and the scoped delete match on vertical and country_code together.
 */
package app.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.store.CacheEntry;

/**
 * Room DAO for the home_store table, which caches one home store response per vertical and
 * country.
 */
@Dao
public abstract class HomeStoreDao {
  @Insert
  public abstract void insert(CacheEntry homeStore);

  @Update
  public abstract void update(CacheEntry homeStore);

  /**
   * A single entry comes back; the implementation reads only the first matching row.
   */
  @Query("Select * from home_store where vertical=:selectedVertical and country_code=:country")
  public abstract CacheEntry findHomeStore(String selectedVertical, String country);

  @Query("DELETE FROM home_store")
  public abstract void deleteAll();

  @Query("DELETE FROM home_store where vertical=:selectedVertical and country_code=:country")
  public abstract void deleteByVerticalAndCountry(String selectedVertical, String country);
}
