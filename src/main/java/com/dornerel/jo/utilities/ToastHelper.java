package com.dornerel.jo.utilities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dornerel.jo.R;

/**
 * Wraps a context so callers can show a short toast built from the custom toast layout.
 */
public class ToastHelper {
    Context context;
    public ToastHelper(Context con){
        context = con;
    }
    public void showToast(String msg) {
        // Inflated with no parent, so the layout's root layout params are not applied.
        View v = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        TextView tv = v.findViewById(R.id.txtVMessage);
        tv.setText(msg);
        // Create a new Toast object
        Toast toast = new Toast(context);
        // Set the duration of the Toast
        toast.setDuration(Toast.LENGTH_SHORT);
        // Set the view of the Toast (the custom toast layout)
        toast.setView(v);
        // Show the Toast
        toast.show();
    }
}
