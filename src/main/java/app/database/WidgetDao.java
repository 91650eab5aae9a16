/*
 * Provides Room data access for widget_list and widget_details rows, with every query scoped by a
 * vertical and a country code. List rows can be read once or observed, and replaceWidgets swaps a
 * scope's list rows in one transaction. Detail rows are counted, inserted, updated, fetched by
 * widget code or deleted per scope.
 */
package app.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;

import app.widget.model.WidgetListItem;
import app.store.CartItem;

@Dao
public abstract class WidgetDao {
  @Query("Select * from widget_list where vertical=:selectedVertical and countryCode=:country")
  public abstract List<CartItem> getList(String selectedVertical, String country);

  /**
   * The LiveData queries again and emits a new list whenever widget_list changes.
   */
  @Query("Select * from widget_list where vertical=:selectedVertical and countryCode=:country")
  public abstract LiveData<List<CartItem>> observeList(String selectedVertical, String country);

  @Insert
  public abstract void insertList(List<CartItem> statusListItems);

  @Query("SELECT COUNT() FROM widget_details where vertical=:selectedVertical and countryCode=:country")
  public abstract int countDetails(String selectedVertical, String country);

  @Insert
  public abstract void insertDetails(WidgetListItem statusDetails);

  @Update
  public abstract void updateDetails(WidgetListItem details);

  @Query("Select * from widget_details where widgetCode = :widgetCode and vertical=:selectedVertical and countryCode=:country")
  public abstract WidgetListItem getDetails(String widgetCode, String selectedVertical, String country);

  @Query("DELETE FROM widget_list where vertical=:selectedVertical and countryCode=:country")
  public abstract void deleteList(String selectedVertical, String country);

  @Query("DELETE FROM widget_details where vertical=:selectedVertical and countryCode=:country")
  public abstract void deleteDetails(String selectedVertical, String country);

  /**
   * The delete and the insert run in one transaction, so a failing insert rolls back the delete
   * and observers never see the scope empty midway. widget_details rows are left untouched.
   */
  @Transaction
  public void replaceWidgets(List<CartItem> statusListItems, String vertical, String country) {
    deleteList(vertical, country);
    insertList(statusListItems);
  }
}
