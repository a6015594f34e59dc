/*
 * Key/value settings table that stores every value as text under an integer id. The typed getters
 * read the row and parse it, falling back to false, -1 or "" when the id has no row. The setters
 * look the id up and then update the existing row or insert a new one.
 */
package com.utils.bd;

import android.database.sqlite.SQLiteDatabase;

import com.utils.bd.anotaciones.Columna;

public class Parametro extends Tabla {
	
	@Columna(primaria=true,tipo="integer")
	public int  id;
	
	@Columna()
	public String  valor;
	
	/**
	 * BD builds instances by reflection, so this no-arg constructor is required.
	 */
	public Parametro(){
		
	}
	
	public Parametro(int id, String valor){
		this.id = id;
		this.valor = valor;
	}
	
	public static boolean getBool(int param) {
		Parametro p = getById(param);
		// Boolean.valueOf gives true only for "true", ignoring case; any other text reads as
		// false.
		return p!= null ? Boolean.valueOf(p.valor): false;
	}
	
	public static  int getInt(int param) {
		Parametro p = getById(param);
		// A stored value that is not numeric makes parseInt throw NumberFormatException.
		return p!= null ? Integer.parseInt(p.valor): -1;
	}
	
	public static  String getString(int param) {
		Parametro p = getById(param);
		return p!= null ? p.valor: "";
	}
	
	/**
	 * The update path relies on Tabla.update matching on the primary key id.
	 */
	public static void setBool(int param, boolean valor) {
		Parametro  p = getById(param);
		if(p != null){
			p.valor = String.valueOf(valor);
			p.update();
		}else{
			p = new Parametro();
			p.id =param; 
			p.valor = String.valueOf(valor);
			p.insert();
		}
	}
	
	public static void setInt(int param, int valor) {
		Parametro  p = getById(param);
		if(p != null){
			p.valor = String.valueOf(valor);
			p.update();
		}else{
			p = new Parametro();
			p.id =param; 
			p.valor = String.valueOf(valor);
			p.insert();
		}
	}
	
	public static void setString(int param, String valor) {
		Parametro p = getById(param);
		if(p != null){
			p.valor = valor;
			p.update();
		}else{
			p = new Parametro();
			p.id = param;
			p.valor = valor;
			p.insert();
		}
	}
	
	public static Parametro getById(int id) {
		return getById(BD.get().getReadableDatabase(), id);
	}
	
	public static Parametro getById(SQLiteDatabase bd,int id) {
		// The id is written straight into the WHERE text, for example "id=5".
		return BD.get().getByWHERE1Resultado(bd, Parametro.class, "id="+id);
	}
}
