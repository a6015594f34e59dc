package com.utils.holder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Asocia un metodo con el click de la vista del id indicado
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick{
	
	/**
	 * View id whose click calls the annotated method.
	 */
	int id();
	
}
