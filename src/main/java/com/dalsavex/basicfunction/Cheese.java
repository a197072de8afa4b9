package com.dalsavex.basicfunction;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.nio.charset.StandardCharsets;

/**
 * Small helpers shared by the app's screens. The constructor only keeps the context, so it may be
 * built before an activity is attached.
 */
public class Cheese {

    Context context;

    public Cheese(Context context) {
        this.context = context;
    }

    /**
     * Hides the title, the action bar and the status bar; call before setContentView.
     */
    public void setFullScreen() {
        AppCompatActivity activity = (AppCompatActivity) context;
        activity.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void logger(String message) {
        Log.d("Cheese", message);
    }

    public void setSharedPref(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Turns each digit 0-9 into its Bengali digit; other characters stay.
     */
    public String convertToBangle(String text) {
        StringBuilder bangle = new StringBuilder();
        for (char c : text.toCharArray()) {
            bangle.append(c >= '0' && c <= '9' ? (char) ('\u09E6' + c - '0') : c);
        }
        return bangle.toString();
    }

    public String decodeBase64(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides every view of the array, then shows the given one.
     */
    public void hideAndShowViews(View[] views, View shown) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
        shown.setVisibility(View.VISIBLE);
    }
}
