package com.dornerel.jo.application_controller;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public class YourAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, GlideBuilder builder) {
        // Sets Glide's log level to errors only when the module is applied.
        builder.setLogLevel(Log.ERROR);
    }
}
