package com.torrovel.payismb2c.application;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class MyApplication extends Application {
    private static Context mContext = null;
    @Override
    public void onCreate() {
        super.onCreate();
        // getContext() returns null until this assignment runs.
        mContext = getApplicationContext();
        MultiDex.install(this);
    }

    public static Context getContext(){
        return mContext;
    }

}
