package com.dornerel.jo.data_model.product_filter_model.custom_filter_model;

/**
 * Local parent entry of a custom filter, beside FilterChildCategory. Nothing reads its fields, so
 * it has none.
 */
class FilterParentCategory {
}
