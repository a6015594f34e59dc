/*
 * Shows one song as a paginator item whose label and texture depend on how much of the song is
 * resolved, with a small status sprite in the bottom-right corner. resolver marks the song
 * resolved and hands a replacement sprite to substituir. downloading, downloaded and error swap
 * the status sprite.
 */
package com.telsara.song.sprites;

import com.telsara.song.Juego;
import com.telsara.song.dao.tablas.Cancion;
import com.telsara.song.engine.StreamMediaPlayer;
import com.telsara.song.gui.paginador.ItemPaginador;
import com.telsara.song.gui.paginador.Paginador;

import java.io.File;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;

public class CancionSprite extends ItemPaginador<Cancion> {

    private Cancion cancion;
    private Juego   c;
    private Sprite   estado;

    public CancionSprite(float pX, float pY, TextureRegion pTextureRegion, String titulo, Juego render,
            Paginador paginador, Cancion cancion) {
        super(pX, pY, pTextureRegion, render.ft().txt18, titulo, null, render.vb(), paginador);
        this.cancion = cancion;
        // For an unresolved song, the passed title is replaced by the singers once those are
        // known, or else by the year, for example "1987".
        if (!cancion.resuelta) {
            if (cancion.resueltoCantante) {
                setText(cancion.getCantantes());
            } else {
                setText(String.valueOf(cancion.anyo));
            }
        }
        this.c = render;
        // The status bullet appears only when no cached file named after the id exists; for id 42
        // that is 42.cache.
        File f = StreamMediaPlayer.getFile(render, cancion.id + ".cache");
        if (!f.exists()) {
            estado = new Sprite(getWidth() - 35, getHeight() - 35, render.tx().bullet, render.vb());
            super.attachChild(estado);
        }
    }

    /**
     * Resolved songs get the box texture keyed by their caja number as a string; all others share
     * the generic box.
     */
    public static TextureRegion getTx(Cancion cancion, Juego c) {
        if (cancion.resuelta) {
            return c.tx().cajas.get(String.valueOf(cancion.caja));
        } else {
            return c.tx().caja;
        }
    }

    @Override
    public void onClick(TouchEvent event, ItemPaginador item) {

    }

    public Cancion getCancion() {
        return cancion;
    }

    /**
     * Setting resuelta before constructing means the new sprite keeps the full "title - singers"
     * label instead of the unresolved fallback. The shared Cancion object is modified, so this
     * sprite sees the change too.
     */
    public CancionSprite resolver() {
        cancion.resuelta = true;
        CancionSprite resuelta = new CancionSprite(0, 0, c.tx().cajas.get(String.valueOf(cancion.caja)),
                cancion.cancion + " - " + cancion.getCantantes(), c, p, cancion);
        substituir(resuelta);
        return resuelta;
    }

    /**
     * Each status method detaches the current status sprite, if any, before attaching a new one 35
     * pixels in from the right and bottom edges.
     */
    public void downloading() {
        if (estado != null)
            detachChild(estado);
        estado = new Sprite(getWidth() - 35, getHeight() - 35, c.tx().bulletDown, c.vb());
        super.attachChild(estado);
    }

    public void downloaded() {
        if (estado != null)
            detachChild(estado);
        estado = new Sprite(getWidth() - 35, getHeight() - 35, c.tx().bulletOK, c.vb());
        super.attachChild(estado);
    }

    public void error() {
        if (estado != null)
            detachChild(estado);
        estado = new Sprite(getWidth() - 35, getHeight() - 35, c.tx().bulletError, c.vb());
        super.attachChild(estado);
    }

    @Override
    public Cancion getItem() {
        return cancion;
    }

}
