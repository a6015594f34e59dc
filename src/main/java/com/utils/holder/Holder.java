package com.utils.holder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Asocia un campo con la vista del id indicado
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Holder{

	/**
	 * View id assigned to the field after setContentView.
	 */
	int id();
}
