/*
 * Base class for row objects that writes itself to the table named after its runtime class. The
 * public fields marked Columna become ContentValues for insert and update, and the primaria fields
 * build the "col=? and ..." WHERE clause for update and delete. The no-argument forms use the
 * shared BD from BD.get(), so a BD must already be constructed.
 */
package com.utils.bd;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.utils.bd.anotaciones.Columna;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class Tabla {

		public long insert(){
			return insert(BD.get().getWritableDatabase());
		}
		
		public long insert(SQLiteDatabase db){
			ContentValues values = new ContentValues();
			try{
				Field[] campos = getClass().getFields();
				for(Field campo: campos){
					Columna col = campo.getAnnotation(Columna.class);
					// Autoincrement columns are left out so SQLite assigns them; booleans go in as
					// 1 or 0, null as NULL, everything else as its text.
					if(col!=null && !col.autoincrement()){
						if("boolean".equals(BD.getTipo(campo,col))){
							values.put(BD.getNombre(campo,col), BD.fromBool((Boolean)campo.get(this)));
						}else{
							// Objects.toString with a null fallback turns a null field into SQL
							// NULL rather than the text "null".
							values.put(BD.getNombre(campo,col), Objects.toString(campo.get(this), null));
						}
					}
				}
			}catch(Exception e){
				android.util.Log.d("BD", "Error al hacer insert: " + e.getMessage());
				e.printStackTrace();
			}
			// If reflection failed partway, the insert still runs with the values collected so
			// far. SQLiteDatabase.insert returns the new row id, or -1 on error.
			return db.insert(getClass().getSimpleName(), null, values);
		}
		
		public long update(){
			return update(BD.get().getWritableDatabase());
		}
		
		/**
		 * Non-key columns are written, and key columns only select the row. For example, Parametro
		 * id 5 gives where "id=? " with args ["5"] and sets valor.
		 */
		public long update(SQLiteDatabase db){
			String where = "";
			List<String> args = new ArrayList<String>();
			ContentValues values = new ContentValues();
			try{
				Field[] campos = getClass().getFields();
				for(Field campo: campos){
					Columna col = campo.getAnnotation(Columna.class);
					if(col!=null ){
						if(!col.primaria()){
							if("boolean".equals(BD.getTipo(campo,col))){
								values.put(BD.getNombre(campo,col), BD.fromBool((Boolean)campo.get(this)));
							}else if("real".equals(BD.getTipo(campo,col))){
								// Floats go in as their decimal text, for example 1.5f becomes
								// "1.5".
								values.put(BD.getNombre(campo,col), String.valueOf(campo.get(this)));
							}else{
								values.put(BD.getNombre(campo,col), Objects.toString(campo.get(this), null));								
							}
						}else{
							where += campo.getName() + "=? and ";
							args.add(String.valueOf(campo.get(this)));
						}
					}
				}
				where  = where.substring(0,where.length() - 4);
			}catch(Exception e){
				android.util.Log.d("BD", "Error al hacer update: " + e.getMessage());
				e.printStackTrace();
				// This path, including a class with no primary key column, returns 0 without
				// touching the database.
				return 0;
			}
			// Returns the number of rows that matched the key.
			return db.update(getClass().getSimpleName(), values, where, args.toArray(new String[args.size()]));
		}
		
		public long delete(){
			// Always uses the shared writable database.
			SQLiteDatabase db = BD.get().getWritableDatabase();
			String where = "";
			List<String> args = new ArrayList<String>();
			
			try{
				Field[] campos = getClass().getFields();
				for(Field campo: campos){
					Columna col = campo.getAnnotation(Columna.class);
					// The primary key fields form the WHERE clause.
					if(col!=null && col.primaria()){
						where = where +campo.getName()+ "=? and ";
						args.add(String.valueOf(campo.get(this)));
					}
				}
				where = where.substring(0,where.length() - 4);
			}catch(Exception e){
				android.util.Log.d("BD", "Error al hacer delete: " + e.getMessage());
				e.printStackTrace();
				// A class with no primaria field ends up here, because the trim of the empty where
				// throws.
				return 0;
			}
			return db.delete(getClass().getSimpleName(), where, args.toArray(new String[args.size()]));
		}
}
