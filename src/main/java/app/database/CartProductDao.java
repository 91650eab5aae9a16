/*
 * Declares Room's access to cart_products: insert and update a CartItemState, look one up by
 * product, and delete one product or a whole cart. Each lookup and delete filters on both vertical
 * and countryCode, so rows of other vertical and country pairs are never touched.
 */
package app.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.store.CartItemState;

/**
 * Room DAO for the cart_products table. Every query is scoped by vertical and countryCode.
 */
@Dao
public abstract class CartProductDao {
  @Insert
  public abstract void insert(CartItemState cartProduct);

  @Update
  public abstract void update(CartItemState cartProduct);

  /**
   * Both finders run the same SQL, and CartProductDaoImpl routes them to one method, so they
   * return the same row.
   */
  @Query("Select * from cart_products where product_id = :productId and vertical=:selectedVertical and countryCode=:country")
  public abstract CartItemState findCartProductFirst(String productId, String selectedVertical, String country);

  @Query("Select * from cart_products where product_id = :productId and vertical=:selectedVertical and countryCode=:country")
  public abstract CartItemState findCartProductSecond(String productId, String selectedVertical, String country);

  /**
   * Empties one vertical and country's cart and leaves every other pair's rows.
   */
  @Query("DELETE FROM cart_products where vertical=:selectedVertical and countryCode=:country")
  public abstract void deleteByVerticalAndCountry(String selectedVertical, String country);

  @Query("DELETE FROM cart_products where product_id = :productId and vertical=:selectedVertical and countryCode=:country")
  public abstract void deleteByProductIdVerticalAndCountry(String productId, String selectedVertical, String country);
}
