package app.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import app.store.CountryItem;

/**
 * Room DAO for the country_details table. Rows are not scoped by vertical or country.
 */
@Dao
public abstract class CountryDetailDao {
  /**
   * The default conflict strategy is abort, so one duplicate srNo fails the whole list.
   */
  @Insert
  public abstract void insertAll(List<CountryItem> countryDetails);

  @Query("SELECT COUNT() FROM country_details")
  public abstract int countCountryDetails();

  @Query("SELECT * FROM country_details")
  public abstract List<CountryItem> getAll();
}
