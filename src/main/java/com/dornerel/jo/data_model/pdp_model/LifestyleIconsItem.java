package com.dornerel.jo.data_model.pdp_model;

/**
 * One entry of a product's "lifestyle_icons" list (product page, search results and related
 * products). No screen reads an entry's fields, so none are mapped.
 */
public class LifestyleIconsItem {
}
