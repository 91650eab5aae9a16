/*
 * Holds the timeslotdata section of the home-store response: a header, a message and the
 * isTimeslotFull flag, all strings filled by Gson from their matching keys.
 */
package com.dornerel.jo.data_model.new_homestore_model;

import com.google.gson.annotations.SerializedName;

public class Timeslotdata {
    @SerializedName("header")
    private String header;

    @SerializedName("message")
    private String message;
    /**
     * The full flag is text, not a boolean, so checks must compare its string value.
     */
    @SerializedName("isTimeslotFull")
    private String isTimeslotFull;

    public String getHeader() {
        return header;
    }

    public String getMessage() {
        return message;
    }

    public String getIsTimeslotFull() {
        return isTimeslotFull;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setIsTimeslotFull(String isTimeslotFull) {
        this.isTimeslotFull = isTimeslotFull;
    }
}
