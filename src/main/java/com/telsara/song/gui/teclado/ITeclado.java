/*
 * Callback interface with one key-carrying method and four no-argument action methods.
 */
package com.telsara.song.gui.teclado;

public interface ITeclado
{
	public void onTecla(Tecla tecla);
	public void onBorrarTodo();
	public void onBorrar();
	public void onOK();
	public void onExtra();
}
