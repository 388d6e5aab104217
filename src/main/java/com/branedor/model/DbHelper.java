package com.branedor.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database. Nothing queries it yet, so it holds no table.
 */
public class DbHelper extends SQLiteOpenHelper {

	public DbHelper(Context context) {
		// Version 1: onUpgrade runs only when this number rises, and it currently changes nothing.
		super(context, "mfriends.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
