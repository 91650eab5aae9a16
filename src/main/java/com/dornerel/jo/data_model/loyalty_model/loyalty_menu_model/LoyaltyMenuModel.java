/*
 * Holds one loyalty menu entry that pairs an id and a title with an Android Drawable; it has no
 * Gson annotations, so its setters or the three-argument constructor fill it.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_menu_model;

import android.graphics.drawable.Drawable;

public class LoyaltyMenuModel {
    private String id;
    /**
     * Holds the Drawable object itself rather than a resource id.
     */
    private Drawable image;
    private String menuTittle;

    public LoyaltyMenuModel() {
    }

    public String getId() {
        return id;
    }

    public Drawable getImage() {
        return image;
    }

    public String getMenuTittle() {
        return menuTittle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public void setMenuTittle(String menuTittle) {
        this.menuTittle = menuTittle;
    }

    /**
     * Leaves out id and prints the Drawable through its own toString.
     */
    @Override
    public String toString() {
        return "LoyaltyMenuModel{" +
                "image=" + image +
                ", menuTittle='" + menuTittle + '\'' +
                '}';
    }

    public LoyaltyMenuModel(
            String id,
            Drawable image,
            String menuTittle) {
        this.id = id;
        this.image = image;
        this.menuTittle = menuTittle;
    }
}
