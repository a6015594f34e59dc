package com.utils.bd.anotaciones;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Identifica un campo como columna
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Columna {

	/**
	 * Accepted values for tipo(). This annotation has RUNTIME retention, so its attributes can be
	 * read by reflection while the app runs.
	 */
	public static final String TIPO_INT = "integer"; 
	public static final String TIPO_BOOLEAN = "boolean"; 
	public static final String TIPO_TEXTO = "text"; 
	public static final String TIPO_LONG = "long"; 
	public static final String TIPO_FLOAT = "real"; 
	public static final String TIPO_DOUBLE = "double"; 
	

	/**
	 * La clave priamria
	 * @return true/false
	 */
	boolean primaria() default false;

	/**
	 * Si la columna se excluye de las consultas
	 * @return true/false
	 */
	boolean excluirSelect() default false;
	
	/**
	 * Si la columna tiene indice
	 * @return true/false
	 */
	boolean indice() default false;

	/**
	 * Tipo de la columna.
	 * @return el tipo de datos
	 */
	String tipo() default "";

	/**
	 * Valor por defecto de este campo
	 * @return el valor por defecto
	 */
	String defecto() default "";


	/**
	 * Autoincrementado la columna
	 * @return true
	 */
	boolean autoincrement() default false;

	/**
	 * Numero de version 
	 * @return el valor
	 */
	int versionBD() default 1;


}
