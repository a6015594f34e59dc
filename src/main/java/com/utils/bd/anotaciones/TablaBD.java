package com.utils.bd.anotaciones;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marca las clases de las que queremos crear tablas
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TablaBD {

	/**
	 * Numero de version de la base de datos
	 * 
	 * @return el valor
	 */
	int versionBD() default -1;

}
