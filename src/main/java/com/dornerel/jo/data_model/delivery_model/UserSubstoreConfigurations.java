/*
 * Carries a user's chosen delivery place and delivery type as strings that Gson fills from keyed
 * JSON and the app reads back through getters and setters. Nothing here validates or converts a
 * value. A getter returns exactly what was last set or parsed, and null when the key was absent
 * and no setter ran.
 */
package com.dornerel.jo.data_model.delivery_model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a user's delivery selection as plain strings. Each field is bound to the key named in its
 * SerializedName annotation, so renaming a field leaves the mapping intact, but changing an
 * annotation value
 * breaks it.
 */
public class UserSubstoreConfigurations
{

/**
 * The five camelCase fields keep their accessors above the field block; the four underscore-named
 * fields keep theirs below it.
 */
public String getDeliveryArea()
{
    return deliveryArea;
}

public void setDeliveryArea(String deliveryArea)
{
    this.deliveryArea = deliveryArea;
}

public String getDeliveryGovernorate()
{
    return deliveryGovernorate;
}

public void setDeliveryGovernorate(String deliveryGovernorate)
{
    this.deliveryGovernorate = deliveryGovernorate;
}

public String getDeliveryStore()
{
    return deliveryStore;
}

public void setDeliveryStore(String deliveryStore)
{
    this.deliveryStore = deliveryStore;
}

public String getDeliveryTypeCode()
{
    return deliveryTypeCode;
}

public void setDeliveryTypeCode(String deliveryTypeCode)
{
    this.deliveryTypeCode = deliveryTypeCode;
}

public String getDeliveryTypeTitle()
{
    return deliveryTypeTitle;
}

public void setDeliveryTypeTitle(String deliveryTypeTitle)
{
    this.deliveryTypeTitle = deliveryTypeTitle;
}

/**
 * The Java name differs from the key here, so JSON output always uses the annotation value and
 * never the field name.
 */
@SerializedName("delivery_area")
private String deliveryArea;

@SerializedName("delivery_governorate")
private String deliveryGovernorate;

@SerializedName("delivery_store")
private String deliveryStore;

@SerializedName("delivery_type_code")
private String deliveryTypeCode;

@SerializedName("delivery_type_title")
private String deliveryTypeTitle;

/**
 * These four fields keep underscores in their Java names, so their accessors are
 * getDelivery_area_code and similar. Callers must use those exact spellings.
 */
@SerializedName("delivery_area_code")
private String delivery_area_code;
@SerializedName("delivery_tower")
private String delivery_tower;
@SerializedName("delivery_tower_ar")
private String delivery_tower_ar;
@SerializedName("delivery_tower_code")
private String delivery_tower_code;

/**
 * This is a plain pass-through with no trimming or null check. An empty string from the payload
 * comes back as an empty string, not as null.
 */
public String getDelivery_area_code()
{
    return delivery_area_code;
}

public void setDelivery_area_code(String delivery_area_code)
{
    this.delivery_area_code = delivery_area_code;
}

public String getDelivery_tower()
{
    return delivery_tower;
}

public void setDelivery_tower(String delivery_tower)
{
    this.delivery_tower = delivery_tower;
}

public String getDelivery_tower_ar()
{
    return delivery_tower_ar;
}

public void setDelivery_tower_ar(String delivery_tower_ar)
{
    this.delivery_tower_ar = delivery_tower_ar;
}

public String getDelivery_tower_code()
{
    return delivery_tower_code;
}

public void setDelivery_tower_code(String delivery_tower_code)
{
    this.delivery_tower_code = delivery_tower_code;
}


}
