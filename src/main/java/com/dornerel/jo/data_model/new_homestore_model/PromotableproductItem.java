/*
 * Holds one promotional product group. Gson fills the total, the ProductListItem list and the
 * category id and name. Two unannotated paging fields track which page the caller is on and how
 * many pages there are.
 */
package com.dornerel.jo.data_model.new_homestore_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromotableproductItem {


    /**
     * total is read from the response as is; nothing here derives totalPages from it.
     */
    @SerializedName("total")
    private int total;
    @SerializedName("product_list")
    private List<ProductListItem> productList;
    @SerializedName("category_id")
    private String categoryId ;
    @SerializedName("category_name")
    private String categoryName ;

    public int getIndexOfCurrentPage() {
        return indexOfCurrentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setIndexOfCurrentPage(int indexOfCurrentPage) {
        this.indexOfCurrentPage = indexOfCurrentPage;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Paging starts at page 1 with 0 total pages, and both values change only through their
     * setters. Until setTotalPages is called, the current page (1) already exceeds the page count
     * (0).
     */
    private int indexOfCurrentPage = 1;
    private int totalPages = 0;



    public int getTotal() {
        return total;
    }

    public List<ProductListItem> getProductList() {
        return productList;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setProductList(List<ProductListItem> productList) {
        this.productList = productList;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
