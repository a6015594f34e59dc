/*
 * Callbacks from Alert: onOcultar on every hide, onAceptar after accepting.
 */
package com.telsara.song.sprites;

public interface IAlert {
    public void onAceptar(Alert pop);
    public void onOcultar(Alert pop);
}
