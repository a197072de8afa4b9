package com.dalsavex.personal.amarrecipenew.Library;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

/**
 * App helpers; the constructor only keeps the context, so it may be built before an activity is
 * attached.
 */
public class Utility {

    Context context;

    public Utility(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The stored count of list taps.
     */
    public int getClick() {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("click", 0);
    }

    public void addClick(int click) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("click", click).apply();
    }
}
