package com.torrovel.payismb2c.application;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class MyApplication extends Application {
    private static Context mContext = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The secondary dex files must be installed before any of their classes is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext() returns null until this assignment runs.
        mContext = getApplicationContext();
    }

    public static Context getContext(){
        return mContext;
    }

}
