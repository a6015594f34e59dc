/*
 * Callback that Anuncio invokes once a banner ad has loaded.
 */
package com.utils;

public interface IAnuncio
{
	public void onCargado();
}
