/*
 * Pairs a row View with the item class it was built for; Adaptador tags views with it and compares
 * tipo.
 */
package com.utils.gui;

import android.view.View;

public class Holder {

	private View layout;
	private Class tipo;
	
	public Holder(View layout,  Class tipo) {
		super();
		this.layout = layout;
		this.tipo = tipo;
	}
	
	public View getLayout() {
		return layout;
	}
	public void setLayout(View layout) {
		this.layout = layout;
	}

	public Class getTipo() {
		return tipo;
	}

	public void setTipo(Class tipo) {
		this.tipo = tipo;
	}
	
	
}
