package com.dornerel.jo.data_model.homestore_model;

/**
 * The logo part of the home store's theme. No screen reads its fields, so none are mapped.
 */
public class Logo{
}
