/*
 * Hooks a BD subclass supplies: the table classes, plus post-create and post-upgrade callbacks.
 */
package com.utils.bd;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public interface IBD {
	
	public void getTablas(List<Class> lista);
	public void onCrearBD(SQLiteDatabase db);
	public void onUpdateBD(SQLiteDatabase db, int oldVersion, int newVersion);
	
}
