/*
 * Android Application subclass that declares fields for a tag, a Realm database handle, its
 * configuration and a context; onCreate only runs the base class startup.
 */
package com.quavavik.mrxero.wallet.dao;

import android.app.Application;
import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class TransactionDao extends Application {

    private String TAG = TransactionDao.class.getCanonicalName();
    private RealmConfiguration realmConfiguration;
    private Realm realm;
    private Context context;

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
