package com.dornerel.jo.application_controller;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.d_2;

import q0.a_2;

public class YourAppGlideModule extends a_2 {

    @Override
    public void b(@NonNull Context context, d_2 builder) {
        // Passes 6 to the Glide builder when the module is applied.
        builder.b(6);
    }
}
