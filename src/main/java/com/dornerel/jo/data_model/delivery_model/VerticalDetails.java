/*
 * Stores ten title strings that Gson reads from keyed JSON and exposes through plain getter and
 * setter pairs, with no defaults or validation. Each getter returns the last parsed or assigned
 * value. A key missing from the payload leaves its field null, so callers must handle null for any
 * title they show.
 */
package com.dornerel.jo.data_model.delivery_model;

import com.google.gson.annotations.SerializedName;

/**
 * Display titles for three verticals (ecom, telriren, rush). Each title has a twin with an _ar suffix
 * that holds the Arabic text. Telriren has no subtitle field.
 */
public class VerticalDetails
{

    /**
     * Ecom has both a title and a subtitle, each with an _ar twin, so four getters cover it.
     */
    public String getEcomSubTitle()
    {
        return ecomSubTitle;
    }

    public String getEcomSubTitle_ar()
    {
        return ecomSubTitle_ar;
    }

    public String getEcomTitle()
    {
        return ecomTitle;
    }

    public String getEcomTitle_ar()
    {
        return ecomTitle_ar;
    }

    /**
     * Telriren exposes only its title pair; asking it for a subtitle has no accessor to call.
     */
    public String getTelrirenTitle()
    {
        return telrirenTitle;
    }

    public String getTelrirenTitle_ar()
    {
        return telrirenTitle_ar;
    }

    /**
     * Rush mirrors ecom with four getters: title, subtitle and an _ar twin of each.
     */
    public String getRushSubTitle()
    {
        return rushSubTitle;
    }

    public String getRushSubTitle_ar()
    {
        return rushSubTitle_ar;
    }

    public String getRushTitle()
    {
        return rushTitle;
    }

    public String getRushTitle_ar()
    {
        return rushTitle_ar;
    }

    /**
     * Setters only assign. Nothing links a title to its _ar twin, so updating one leaves the other
     * as it was.
     */
    public void setEcomSubTitle(String ecomSubTitle)
    {
        this.ecomSubTitle = ecomSubTitle;
    }

    public void setEcomSubTitle_ar(String ecomSubTitle_ar)
    {
        this.ecomSubTitle_ar = ecomSubTitle_ar;
    }

    public void setEcomTitle(String ecomTitle)
    {
        this.ecomTitle = ecomTitle;
    }

    public void setEcomTitle_ar(String ecomTitle_ar)
    {
        this.ecomTitle_ar = ecomTitle_ar;
    }

    public void setTelrirenTitle(String telrirenTitle)
    {
        this.telrirenTitle = telrirenTitle;
    }

    public void setTelrirenTitle_ar(String telrirenTitle_ar)
    {
        this.telrirenTitle_ar = telrirenTitle_ar;
    }

    public void setRushSubTitle(String rushSubTitle)
    {
        this.rushSubTitle = rushSubTitle;
    }

    public void setRushSubTitle_ar(String rushSubTitle_ar)
    {
        this.rushSubTitle_ar = rushSubTitle_ar;
    }

    public void setRushTitle(String rushTitle)
    {
        this.rushTitle = rushTitle;
    }

    public void setRushTitle_ar(String rushTitle_ar)
    {
        this.rushTitle_ar = rushTitle_ar;
    }

    /**
     * Here each annotation value matches its field name exactly, so a rename still needs the
     * SerializedName
     * value kept as it is, or the key no longer binds.
     */
    @SerializedName("ecomSubTitle")
    private String ecomSubTitle;
    /**
     * The _ar keys are separate JSON entries. A payload carrying only the base key leaves the _ar
     * field null.
     */
    @SerializedName("ecomSubTitle_ar")
    private String ecomSubTitle_ar;
    @SerializedName("ecomTitle")
    private String ecomTitle;
    @SerializedName("ecomTitle_ar")
    private String ecomTitle_ar;
    /**
     * Telriren gets only two keys, giving ten keys in all: four for ecom, two for telriren and
     * four for rush.
     */
    @SerializedName("telrirenTitle")
    private String telrirenTitle;
    @SerializedName("telrirenTitle_ar")
    private String telrirenTitle_ar;
    @SerializedName("rushSubTitle")
    private String rushSubTitle;
    @SerializedName("rushSubTitle_ar")
    private String rushSubTitle_ar;
    @SerializedName("rushTitle")
    private String rushTitle;
    @SerializedName("rushTitle_ar")
    private String rushTitle_ar;
}
