/*
 * Android Application subclass whose onCreate only runs the base class startup.
 */
package com.quavavik.mrxero.wallet.dao;

import android.app.Application;

public class UserDao extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
