/*
 * Common parent for the app's activities; its onCreate only calls AppCompatActivity's onCreate.
 */
package com.dornerel.jo.base_class;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
