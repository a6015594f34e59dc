/*
 * Implements a text button over a texture. On press it shows a focus overlay and vibrates; on
 * release it hides the overlay and calls the ITouch action given to the constructor. mostrar sizes
 * the button to its label and registers it as a scene touch area; ocultar unregisters it and fades
 * everything out.
 */
package com.telsara.song.sprites;

import com.edu.sprites.SpriteHD;
import com.edu.sprites.SpriteTouchHD;
import com.edu.utils.ITouch;
import com.telsara.song.Juego;
import com.telsara.song.helper.ModHelper;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;

public class Boton extends SpriteTouchHD implements ITouch<Sprite> {

    private Juego c;
    private ITouch<Boton> tocar;
    private Text txt;
    private SpriteHD focus;

    public Boton(Juego render, String texto, ITouch<Boton> accion) {
        super(0, 0, render.tx().botonN, render.vb());
        c = render;
        tocar = accion;
        // Sets the inherited touch field to this instance, so presses reach onTouch below.
        touch = this;
        txt = new Text(0, 0, render.ft().txt40, texto, 400, new Text.TextOptions(
                HorizontalAlign.CENTER), c.vb());
        txt.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        txt.setAlpha(0);

        focus = new SpriteHD(0, 0, render.tx().botonNP, c.vb());
        focus.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        focus.setAlpha(0);

        setZIndex(500);
        setAlpha(0);
        setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        attachChild(focus);
        attachChild(txt);
    }

    @Override
    public void onTouch(TouchEvent event, Sprite item) {
        if (event.isActionDown()) {
            focus.registerEntityModifier(ModHelper.alphaIn(0.2f));
            c.vibrar(60);

        } else if (event.isActionUp()) {
            focus.registerEntityModifier(ModHelper.alphaOut(0.5f));
            if (tocar != null) {
                tocar.onTouch(event, this);
            }
        }
    }

    /**
     * Lets an owner clear the pressed overlay when the release happens elsewhere, as the Alert
     * backdrop does.
     */
    public void onTouchOut() {
        focus.registerEntityModifier(ModHelper.alphaOut(0.5f));
    }

    /**
     * Width is the label plus 20 pixels of padding, and the overlay matches it. A 120-pixel label
     * gives a 140-pixel button with the label at x = 10, centred vertically.
     */
    private void posicionar() {
        setWidth(txt.getWidth() + 20);
        txt.setPosition(getWidth() / 2 - txt.getWidth() / 2, getHeight() / 2
                - txt.getHeight() / 2);
        focus.setWidth(txt.getWidth() + 20);
    }

    public void mostrar() {
        posicionar();
        registerEntityModifier(ModHelper.alphaIn(0.2f));
        txt.registerEntityModifier(ModHelper.alphaIn(0.2f));
        c.getEngine().getScene().registerTouchArea(this);
    }

    public void ocultar() {
        c.getEngine().getScene().unregisterTouchArea(this);
        // Only fades the overlay when it is visible, so a button hidden without being pressed gets
        // no extra modifier.
        if (focus.getAlpha() > 0) {
            focus.registerEntityModifier(ModHelper.alphaOut(0.5f));
        }
        txt.registerEntityModifier(ModHelper.alphaOut(0.5f));
        registerEntityModifier(ModHelper.alphaOut(0.5f));
    }

}
