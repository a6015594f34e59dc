/*
 * Builds a play/pause toggle at the right edge of the screen out of separate sprites: a touchable
 * base with a pressed overlay and two centred icons, a loading sprite put on the scene and rotated
 * at once, and an error sprite. setInicial shows the base and removes the loading sprite, the
 * touch handler then flips between setPlay and setPause, and eliminar and onError take the control
 * down. The isPlay flag records which icon is showing and decides the next toggle.
 */
package com.telsara.song.sprites;

import com.edu.utils.ITouch;
import com.edu.utils.SpriteTouch;
import com.telsara.song.Juego;
import com.telsara.song.helper.ModHelper;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class BotonSprite {

    private SpriteTouch fondo;
    private Sprite      fondoP;
    private Sprite      play;
    private Sprite      pause;
    private Sprite      cargando;
    private Sprite      error;

    private Juego       c;

    boolean             isPlay = false;

    public BotonSprite(Juego c, float y) {
        this.c = c;
        // Right-aligns the base with a 50-pixel margin: x = CAMERA_WIDTH minus the base texture
        // width minus 50.
        fondo = new SpriteTouch(Juego.CAMERA_WIDTH
                - c.tx().boton.getWidth() - 50, y,
                c.tx().boton, new ITouch<SpriteTouch>() {

                    @Override
                    public void onTouch(TouchEvent event, SpriteTouch item) {
                        // A press brightens the overlay and vibrates. A release fades the overlay
                        // and toggles: with the play icon showing it switches to pause and calls
                        // resumir, otherwise it shows play and calls pausar.
                        if (event.isActionDown()) {
                            fondoP.registerEntityModifier(ModHelper
                                    .alphaIn(0.1f));
                            BotonSprite.this.c.vibrar(50);
                        } else if (event.isActionUp()) {
                            fondoP.registerEntityModifier(ModHelper
                                    .alphaOut(0.5f));
                            if (isPlay) {
                                setPause();
                                BotonSprite.this.c.resumir();
                            } else {
                                setPlay();
                                BotonSprite.this.c.pausar();
                            }
                        }
                    }
                }, c.vb());

        fondoP = new Sprite(0, 0, c.tx().botonp, c.vb());
        fondo.attachChild(fondoP);

        // Play and pause are children of the base, so these positions are relative to it and
        // centre each icon on the base texture.
        play = new Sprite(
                c.tx().boton.getWidth() / 2
                        - c.tx().play.getWidth() / 2,
                c.tx().boton.getHeight() / 2
                        - c.tx().play.getHeight() / 2, c.tx().play,
                c.vb());
        fondo.attachChild(play);

        pause = new Sprite(c.tx().boton.getWidth() / 2
                - c.tx().pause.getWidth() / 2, c.tx().boton.getHeight()
                / 2 - c.tx().pause.getHeight() / 2, c.tx().pause,
                c.vb());
        fondo.attachChild(pause);

        // The loading and error sprites go straight on the scene, so they use scene coordinates.
        // Loading sits at the base's top-left corner, and error is centred on the base using the y
        // passed in.
        cargando = new Sprite(fondo.getX(), fondo.getY(), c.tx().cargando,
                c.vb());

        error = new Sprite(fondo.getX() + fondo.getWidth() / 2
                - c.tx().error.getWidth() / 2, y + fondo.getHeight() / 2
                - c.tx().error.getHeight() / 2, c.tx().error,
                c.vb());

        fondoP.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        fondo.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        play.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        pause.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        error.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        cargando
                .setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        fondoP.setAlpha(0);
        play.setAlpha(0);
        pause.setAlpha(0);
        error.setAlpha(0);

        // The overlay and icons at 20 sit above the base at 19.
        fondoP.setZIndex(20);
        fondo.setZIndex(19);
        play.setZIndex(20);
        pause.setZIndex(20);
        error.setZIndex(20);
        cargando.setZIndex(20);

        c.getEngine().getScene().attachChild(cargando);
        cargando.registerEntityModifier(ModHelper.rotar(1.5f));
    }

    /**
     * Guards against attaching a base that already has a parent. The touch area is registered on
     * every call.
     */
    public void setInicial() {
        if (!fondo.hasParent())
            c.getEngine().getScene().attachChild(fondo);
        c.getEngine().getScene().registerTouchArea(fondo);
        fondo.registerEntityModifier(ModHelper.alphaIn(0.5f));
        pause.registerEntityModifier(ModHelper.alphaIn(0.5f));
        pause.registerEntityModifier(ModHelper.scale(1, 0.7f, 0.5f));
        cargando.registerEntityModifier(ModHelper.alphaOutDettach(c));
    }

    public void setPause() {
        isPlay = false;
        pause.registerEntityModifier(ModHelper.alphaIn(0.5f));
        pause.registerEntityModifier(ModHelper.scale(1, 0.7f, 0.5f));
        play.registerEntityModifier(ModHelper.alphaOut(0.5f));

    }

    public void setPlay() {
        isPlay = true;
        play.registerEntityModifier(ModHelper.alphaIn(0.5f));
        play.registerEntityModifier(ModHelper.scale(1f, 0.7f, 0.5f));
        pause.registerEntityModifier(ModHelper.alphaOut(0.5f));

    }

    /**
     * Only the icon matching isPlay is faded, and the loading and error sprites are faded out only
     * while they are attached.
     */
    public void eliminar() {
        c.getEngine().getScene().unregisterTouchArea(fondo);
        fondo.registerEntityModifier(ModHelper.alphaOutDettach(c, 0.5f));
        if (cargando.hasParent()) {
            cargando
                    .registerEntityModifier(ModHelper.alphaOutDettach(c, 0.5f));
        }
        if (isPlay) {
            play.registerEntityModifier(ModHelper.alphaOut(0.5f));
        } else {
            pause.registerEntityModifier(ModHelper.alphaOut(0.5f));
        }
        if (error.hasParent()) {
            error.registerEntityModifier(ModHelper.alphaOutDettach(c, 0.5f));
        }
    }

    /**
     * Returns the bottom edge of the base, not its top, so content can be laid out beneath it.
     */
    public float getY() {
        return fondo.getY() + fondo.getHeight();
    }

    /**
     * eliminar may have just given an attached error sprite a detaching fade-out. Clearing its
     * modifiers cancels that, so the error stays on screen and fades back in.
     */
    public void onError() {
        eliminar();
        error.clearEntityModifiers();
        if (!error.hasParent()) {
            c.getEngine().getScene().attachChild(error);
        }
        error.registerEntityModifier(ModHelper.alphaIn(0.5f));
        error.registerEntityModifier(ModHelper.scale(1, 0.7f, 0.5f));
    }
}
