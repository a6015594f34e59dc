/*
 * Builds and reads an SQLite schema by reflection from the table classes a subclass lists in
 * getTablas. Each class becomes a table named after its simple class name, and each public field
 * marked with Columna becomes a column named after the field. onCreate creates every listed table,
 * while onUpgrade creates only the tables whose TablaBD versionBD is newer than the old version
 * and adds newer columns to the others. The query methods run a query and map each row back into a
 * fresh instance by matching column names to public fields. The first instance constructed is kept
 * statically, and Tabla and Parametro reach it through get().
 */
package com.utils.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.utils.bd.anotaciones.Columna;
import com.utils.bd.anotaciones.TablaBD;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BD extends SQLiteOpenHelper implements IBD{
	
	/**
	 * Holds the first BD constructed; later instances do not replace it, so get() keeps returning
	 * that first one.
	 */
	private static BD me;
	public Context  contexto;
	public BD(Context context, String name,int version) {
		super(context, name, null, version);
		if ( me == null){
			me  = this;
		}
		contexto = context;
	}
	
	/**
	 * Returns null until some BD subclass has been constructed.
	 */
	public static BD get(){
		return me;
	}

	/**
	 * Creacion de la bd
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The subclass fills this list, and tables are created in the order it adds them.
		List<Class> tablas = new ArrayList<Class>();
		getTablas(tablas);
		for(Class tabla: tablas){
			crearTabla(db,tabla);
			try {
				// A fresh instance is built to test for TablaNueva, so each table class needs a
				// public no-arg constructor. A failure here is only printed, and the loop moves on
				// to the next table.
				Object o = tabla.newInstance();
				if(o instanceof TablaNueva){
					((TablaNueva) tabla.newInstance()).onCreate(db);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs after every table and its indexes exist, so the subclass can seed data across
		// tables.
		onCrearBD(db);
	}
	
	/**
	 * Actualizacion de la bd
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		List<Class> tablas = new ArrayList<Class>();
		getTablas(tablas);
		for(Class tabla: tablas){
			TablaBD tab =  (TablaBD) tabla.getAnnotation(TablaBD.class);
			// A table is created whole when its versionBD is newer than the installed one. For
			// example, with oldVersion 2, versionBD 3 creates the table, while versionBD 2 or the
			// value -1 falls through to the per-column check.
			if(tab.versionBD() > -1 && tab.versionBD()>oldVersion){
				crearTabla(db,tabla);
				try {
					// Any exception from the cast or from onCreate is only printed, and the table
					// created just above remains.
					TablaNueva tn  = (TablaNueva) tabla.newInstance();
					tn.onCreate(db);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				// Each Columna whose versionBD exceeds oldVersion is added. For example, with
				// oldVersion 1, a column marked 2 is added and one marked 1 is left alone.
				Field[] campos = tabla.getFields();
				for(Field campo:campos){
					// Ver campos antiguos con versionBD nuevo
					Columna col = campo.getAnnotation(Columna.class);
					if(col!=null){
						if(col.versionBD()>oldVersion){
							alterAddCampo(db,tabla,campo,col);
						}
					}
					
				}
			}
			
		}
		Log.d("BD", "update");
		// Runs after all automatic schema changes, so the subclass's own migration code sees the
		// new columns.
		onUpdateBD(db,oldVersion,newVersion);
		
	}

	/**
	 * The table must exist before its indexes, so the CREATE statement runs first.
	 */
	public void crearTabla(SQLiteDatabase db, Class tabla) {
		db.execSQL(getCreate(tabla));
		Field[] campos = tabla.getFields();
		for(Field campo:campos){
			Columna col = campo.getAnnotation(Columna.class);
			if(col != null && col.indice()){
				crearIndice(tabla, campo, db);
			}
		}
	}
	
	private void crearIndice(Class tabla, Field campo, SQLiteDatabase db) {
		// The index name joins class and field, for example Parametro_valor_idx on
		// Parametro(valor).
		db.execSQL("CREATE INDEX "+tabla.getSimpleName()+"_"+campo.getName()+"_idx ON " +tabla.getSimpleName() +"(" + campo.getName()+");");
		
	}

	/**
	 * Column order follows getFields, and each column with primaria set is also added to a
	 * composite primary key clause. For Parametro this gives "Create table Parametro(id integer  ,
	 * valor text  , primary key(id));".
	 */
	private String getCreate(Class tabla) {
		String nombre = tabla.getSimpleName();
		StringBuffer sbCreate = new StringBuffer("Create table "+nombre+"(");
		StringBuffer primarias = new StringBuffer("primary key(");
		Field[] campos = tabla.getFields();
		for(Field campo:campos){
			Columna col = campo.getAnnotation(Columna.class);
			if(col!=null){
				sbCreate.append(campo.getName() + " " + getTipo(campo,col) + " " + isDefault(col) + " " + isSerial(col) + ", ");
				if(col.primaria()){
					primarias.append(campo.getName()+", ");
				}
			}
		}
		// Dropping the last two characters removes the trailing ", " after the final key column.
		return sbCreate+primarias.substring(0,primarias.length() - 2) + "));";
	}

	/**
	 * The annotation is ignored, so the column name is always the field name.
	 */
	public static String getNombre(Field campo, Columna col){
		return campo.getName();
	}
	
	public static String getTipo(Field campo, Columna col) {
		String res = "";
		// An explicit tipo in the annotation wins; otherwise the Java field type is mapped. Any
		// type not listed here yields an empty string.
		if("".equals(col.tipo())){
			if(String.class.getName().equals(campo.getType().getName())){
				res = "text";
			}else if(int.class.getName().equals(campo.getType().getName())){
				res = "integer";
			}else if(boolean.class.getName().equals(campo.getType().getName())){
				res = "boolean";
			}else if(double.class.getName().equals(campo.getType().getName())){
				res = "double";
			}else if(float.class.getName().equals(campo.getType().getName())){
				res = "real";
			}else if(long.class.getName().equals(campo.getType().getName())){
				res = "long";
			}
		}else{
			res = col.tipo();
		}

		return res;
	}


	private static String isPrimaria(Columna col) {
		return col.primaria() ? "primary key" : "";
	}
	
	private static String isDefault(Columna col) {
		// The default is always quoted, for example defecto "0" gives default '0'.
		return !"".equals(col.defecto())  ? "default '"+ col.defecto() + "'" : "";
	}
	
	private static String isSerial(Columna col) {
		return col.autoincrement() ? "autoincrement" : "";
	}
	
	/**
	 * order and limite are raw SQL fragments, such as "id desc" and "10"; null leaves them out.
	 */
	public <T> List<T> getAll(Class<T> dao,String order, String limite){
		Cursor cursor = getReadableDatabase().query(
                false , // distinct
                dao.getSimpleName(),        // table name
                null,       // columns
                null,         // selection
                null,           // selection args
                null,          // group by
                null,          // having
                order,          // order by
                limite);             // limit
		return getListByCursor(dao,cursor);
	}
	
	public <T> List<T> getAll(Class<T> dao){
		Cursor cursor = getReadableDatabase().query(dao.getSimpleName(), null,null, null, null, null, null);
		return getListByCursor(dao,cursor);	
	}
	
	public <T> List<T> getAll(Class<T> dao,String order){
		Cursor cursor = getReadableDatabase().query(dao.getSimpleName(), null,null, null, null, null, order);
		return getListByCursor(dao,cursor);	
	}
	
	/**
	 * Takes the database explicitly, so code running inside onCreate or onUpgrade can query
	 * through the handle it was given.
	 */
	public <T> List<T> getAll(SQLiteDatabase bd,Class<T> dao){
		Cursor cursor = bd.query(dao.getSimpleName(), null,null, null, null, null, null);
		return getListByCursor(dao,cursor);	
	}
	
	/**
	 * sql is a complete WHERE clause with no bound arguments, so any values must already be
	 * written into the string.
	 */
	public <T> List<T> getByWHERE(Class<T> dao,String sql, String order,String limite){
		Cursor cursor = getReadableDatabase().query(
                false, // distinct
                dao.getSimpleName(),        // table name
                null,       // columns
                sql,         // selection
                null,           // selection args
                null,          // group by
                null,          // having
                order,          // order by
                limite);             // limit
		return getListByCursor(dao,cursor);
	}
	
	public <T> List<T> getByWHERE(Class<T> dao,String sql){
		Cursor cursor = getReadableDatabase().query(dao.getSimpleName(), null,sql, null, null, null, null);
		return getListByCursor(dao,cursor);	
	}

    /**
     * Same query as getByWHERE, but it returns a raw List.
     */
    public <T> List getByWHEREnoTemplate(Class<T> dao,String sql){
        Cursor cursor = getReadableDatabase().query(dao.getSimpleName(), null,sql, null, null, null, null);
        return getListByCursor(dao,cursor);
    }
	
	/**
	 * Obtiene el primer objeto de tipo dao que cumple la condicion sql, o null
	 * @param dao
	 * @param sql
	 */
	public <T> T getByWHERE1Resultado(Class<T> dao,String sql){
			return getByWHERE1Resultado(getReadableDatabase(), dao, sql);
	}
	
public <T> T getByWHERE1Resultado(SQLiteDatabase db,Class<T> dao,String sql){
		
		// The whole result is mapped before the first element is taken, since no limit is applied.
		Cursor cursor = db.query(
                dao.getSimpleName(), null,
                sql,        // selection
                null,           // selection args
                null,          // group by
                null,          // having
                null);          // order by
		
		List<T> res = getListByCursor(dao,cursor);
		// getListByCursor never returns null, so an empty result is what yields null here.
		if(res != null && res.size()>0){
			return res.get(0);
		}else{
			return null;
		}
	}
	
	public <T> List<T> getByWHERE(SQLiteDatabase db, Class<T> dao,String sql, String orden, String limite){
		
		Cursor cursor = db.query(
				false,
                dao.getSimpleName(), null,
                sql,        // selection
                null,           // selection args
                null,          // group by
                null,          // having
                orden,          // order by
                limite);        // limit
		return getListByCursor(dao,cursor);
	}
	
	/**
	 * Obtiene los objetos cuyas columnas coinciden con los campos no nulos de dao
	 * @param dao
	 */
	public <T> List<T> getBy(T dao){
			return getBy(dao, null);
	}
	
	/**
	 * Obtiene los objetos cuyas columnas coinciden con los campos no nulos de dao
	 * @param dao
	 * @param excluir campos que no se usan en la condicion
	 */
	public <T> List<T> getBy(T dao, List<String> excluir){
		// Builds "a=? and b=? and " and then cuts the last four characters, leaving "a=? and b=?
		// ". Primitive fields box to non-null values, so they always join the condition unless
		// they are excluded.
		String where = "";
		List<String> args = new ArrayList<String>();
		try {
			Field[] fields = dao.getClass().getFields();
			for(Field f: fields){
				Object valor = f.get(dao);
				Columna colAnot = f.getAnnotation(Columna.class);
				if((excluir == null || !excluir.contains(f.getName())) && valor != null && colAnot != null && !colAnot.excluirSelect()){
					where = where + f.getName() + "=? " + "and ";
					args.add(String.valueOf(valor));
				}
			}
			where = where.substring(0,where.length() - 4);
		} catch (Exception e) {
			// When no field qualifies, the substring call throws and is logged here, and the query
			// runs with the empty where string.
			Log.d("DB","*****Error en el getobject " + e.getMessage());
		}
		Cursor cursor = getReadableDatabase().query(dao.getClass().getSimpleName(), null,where, args.toArray(new String[args.size()]), null, null, null);
		// The table name and result type come from the runtime class of dao.
		return getListByCursor((Class<T>) dao.getClass(),cursor);	
	}


	/**
	 * Rows whose mapping fails come back as null from getObject and are skipped, so the list can
	 * be shorter than the cursor.
	 */
	private <T> List<T> getListByCursor(Class<T> obj,Cursor cursor) {
		List<T> res = new ArrayList<T>();
		if (cursor.moveToFirst()) {
            do {
            	T o = getObject(cursor, obj);
            	if(o != null)res.add(o);
            	
           } while (cursor.moveToNext());
		}
		// The cursor is closed here, so callers receive only the mapped list.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return res;
	}


	/**
	 * Each column in the result must match a public field carrying Columna. A missing field or an
	 * unmapped type aborts the whole row, which is logged and returned as null.
	 */
	private <T> T getObject(Cursor c,Class<T>  obj) {
		try {
			T newObj = obj.newInstance();
			for(String col :c.getColumnNames()){
				int index = c.getColumnIndex(col);
				Field campo = newObj.getClass().getField(col);
				Columna colAnot = campo.getAnnotation(Columna.class);
				if("text".equals(getTipo(campo,colAnot))){
					campo.set(newObj, c.getString(index));
				}else if("integer".equals(getTipo(campo,colAnot))){
					campo.set(newObj, c.getInt(index));
				}else if("boolean".equals(getTipo(campo,colAnot))){
					// Booleans are stored as integers: 1 reads as true and any other value reads
					// as false.
					campo.set(newObj, toBool(c.getInt(index)));
				}else if("real".equals(getTipo(campo,colAnot))){
					campo.set(newObj, c.getFloat(index));
				}else if("long".equals(getTipo(campo,colAnot))){
					campo.set(newObj, c.getLong(index));
				}else if("double".equals(getTipo(campo,colAnot))){
					campo.set(newObj, c.getDouble(index));
				}else{
					// Reached when getTipo yields a name not handled above, for example an
					// explicit tipo such as "varchar".
					throw new Exception("El tipo de columna no esta mapeado!!!!! getObject BD.java");
				}
			}
			return newObj; 
		} catch (Exception e) {
			Log.d("DB","*****Error en el getobject " + e.getMessage());
		}
		return null;
	}

	public static boolean toBool(int valor) {
		return  valor == 1;
	}
	
	public static int fromBool(boolean valor){
		return valor?1:0;
	}
	
	/**
	 * Obtiene objeto nuevo a partir de la clase con sus valores por defecto
	 * @param obj
	 */	
	public <T> T getNew(Class<T>  obj) {
		try {
			T newObj = obj.newInstance();
			
			for(Field f: obj.getFields()){
				Columna colAnot = f.getAnnotation(Columna.class);
				if(colAnot != null && !"".equals(colAnot.defecto())){
					if("text".equals(getTipo(f,colAnot))){
						f.set(newObj, colAnot.defecto());
					}else if("integer".equals(getTipo(f,colAnot))){
						f.set(newObj, Integer.parseInt(colAnot.defecto()));
					}else if("boolean".equals(getTipo(f,colAnot))){
						f.set(newObj, toBool(Integer.parseInt(colAnot.defecto())));
					}
				}
			}
			return newObj; 
		} catch (Exception e) {
			Log.d("DB","*****Error en el getNew " + e.getMessage());
		}
		return null;
	}
	
	/**
	 * Existing rows receive the value the field holds in a fresh instance, e.g. a field
	 * initialised to 3 gives "update T set n=?" with 3; booleans are written as 1 or 0.
	 */
	public void alterAddCampo(SQLiteDatabase db, Class tabla, Field campo,Columna col) {
		// Only the type is added here; the column's default and index settings are not applied by
		// this statement.
		db.execSQL("alter table "+ tabla.getSimpleName() + " add " + campo.getName() + " " + getTipo(campo, col));
		// If the instance cannot be built or read, valor stays null and every row is set to NULL.
		Object valor  = null;
		try {
			Object obj = tabla.newInstance();
			if("boolean".equals(getTipo(campo, col))){
				valor = fromBool(((Boolean)campo.get(obj)));
			}else{
				valor = campo.get(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The update has no WHERE clause, so it touches every existing row.
		db.execSQL("update "+tabla.getSimpleName()+" set "+campo.getName()+"=?", new Object[]{valor});
	}

	
	public long deleteAll(Class clase) {
		// Goes through the shared instance from get() rather than this, and the empty where clause
		// deletes every row.
		return BD.get().getWritableDatabase().delete(clase.getSimpleName(), "", null);
	}
	
	
}
