/*
 * Callback BD invokes on a table class right after creating its table.
 */
package com.utils.bd;

import android.database.sqlite.SQLiteDatabase;

public interface TablaNueva {
	
	
	public void onCreate(SQLiteDatabase db);

}
