/*
 * Shows a modal panel with a title, a 32-pixel icon, wrapped description text and an accept Boton,
 * above a touchable backdrop sprite. The constructor builds every part at alpha 0 without touching
 * the scene. mostrar lays the panel out, attaches backdrop and panel to the scene and starts
 * alphaIn modifiers, and ocultar reverses this with fade-outs. Pressing accept runs ocultar first,
 * so the IAlert hears onOcultar before onAceptar. setText and setTitulo lay the panel out again
 * after content changes.
 */
package com.telsara.song.sprites;

import com.edu.sprites.SpriteHD;
import com.edu.utils.ITouch;
import com.edu.utils.SpriteTouch;
import com.telsara.song.Juego;
import com.telsara.song.R;
import com.telsara.song.helper.ModHelper;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;

public class Alert extends SpriteHD {

    private Juego                                c;
    private IAlert                               alert;
    protected Text                               txt;
    private Text                                 txtTitulo;
    private Sprite                               icono;
    private Sprite                               fondo;
    private Boton                                btn;

    public Alert(final Juego render, String titulo, String descripcion, ITextureRegion tIcono, IAlert palert) {
        super(0, 0, render.tx().alert, render.vb());
        c = render;
        alert = palert;
        // Description wraps at words to the panel width minus 20, leaving 10 pixels each side once
        // centred; the text is sized for up to 400 characters.
        txt = new Text(0, 0, render.ft().txt34, descripcion, 400, new Text.TextOptions(
                Text.TextOptions.AutoWrap.WORDS, getWidth() - 20, 0, HorizontalAlign.CENTER), c.vb());
        txt.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        txt.setAlpha(0);

        txtTitulo = new Text(0, 16, render.ft().txt21, titulo, 100,
                new Text.TextOptions(HorizontalAlign.LEFT), c.vb());
        txtTitulo.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        txtTitulo.setAlpha(0);
        txtTitulo.setPosition(getWidth() / 2 - txtTitulo.getWidth() / 2, txtTitulo.getY());

        // The icon sits 35 pixels left of the title. Subtracting 16, half of the 32-pixel size set
        // just below, centres it vertically on the title.
        icono = new Sprite(txtTitulo.getX() - 35, txtTitulo.getY() + txtTitulo.getHeight() / 2 - 16,
                tIcono, c.vb());
        icono.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        icono.setAlpha(0);
        icono.setWidth(32);
        icono.setHeight(32);

        setAlpha(0);
        setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        setZIndex(500);

        // Releasing a touch on the backdrop only clears the button's pressed overlay. btn is
        // assigned further down, which works because the backdrop becomes a touch area only in
        // mostrar.
        fondo = new SpriteTouch(0, 0, render.tx().alertFondo, new ITouch<Sprite>() {

            @Override
            public void onTouch(TouchEvent event, Sprite item) {
                if (event.isActionUp()) {
                    btn.onTouchOut();
                }
            }

        }, c.vb());
        fondo.setAlpha(0);
        fondo.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // One below the panel's 500, so the backdrop draws beneath the panel when the scene sorts
        // its children.
        fondo.setZIndex(499);

        btn = new Boton(c, c.getString(R.string.aceptar), new ITouch<Boton>() {

            @Override
            public void onTouch(TouchEvent event, Boton item) {
                ocultar();
                if (alert != null) {
                    alert.onAceptar(Alert.this);
                }
            }

        });

        attachChild(txt);
        attachChild(txtTitulo);
        attachChild(icono);
        attachChild(btn);
    }

    public void mostrar() {
        posicionar();
        c.getEngine().getScene().attachChild(fondo);
        c.getEngine().getScene().attachChild(this);
        c.getEngine().getScene().registerTouchArea(fondo);
        fondo.registerEntityModifier(ModHelper.alphaIn(0.2f));
        registerEntityModifier(ModHelper.alphaIn(0.2f));
        txt.registerEntityModifier(ModHelper.alphaIn(0.2f));
        txtTitulo.registerEntityModifier(ModHelper.alphaIn(0.2f));
        icono.registerEntityModifier(ModHelper.alphaIn(0.2f));
        btn.mostrar();
    }

    /**
     * Stacks the parts top down and centres the result: description 21 pixels below the title's
     * height, button 10 below the description, panel height 16 past the button. With title height
     * 30, description height 100 and button height 60, the description lands at 51, the button at
     * 161 and the panel is 237 tall, centred on CAMERA_HEIGHT / 2.
     */
    private void posicionar() {
        c.centrarX(this);
        txt.setPosition(getWidth() / 2 - txt.getWidth() / 2, txtTitulo.getHeight() + 16
                + 5);
        btn.setPosition(getWidth() / 2 - btn.getWidth() / 2, txt.getY() + txt.getHeight() + 10);
        setHeight(btn.getY() + btn.getHeight() + 16);
        setPosition(getX(), Juego.CAMERA_HEIGHT / 2 - getHeight() / 2);
    }

    public void setText(String txt) {
        this.txt.setText(txt);
        posicionar();
    }
    
    /**
     * Re-centres the new title and moves the icon sideways only, keeping its vertical offset,
     * before restacking everything.
     */
    public void setTitulo(String txt) {
        this.txtTitulo.setText(txt);
        txtTitulo.setPosition(getWidth() / 2 - txtTitulo.getWidth() / 2, txtTitulo.getY());
        icono.setPosition(txtTitulo.getX() - 35, icono.getY());
        posicionar();
    }

    /**
     * Clearing modifiers first stops a still-running alphaIn from competing with the fade-out.
     * Panel and backdrop get alphaOutDettach, while the children attached to the panel only get
     * alphaOut.
     */
    public void ocultar() {
        c.getEngine().getScene().unregisterTouchArea(fondo);
        clearEntityModifiers();
        fondo.clearEntityModifiers();
        txt.clearEntityModifiers();
        registerEntityModifier(ModHelper.alphaOutDettach(c, 0.5f));
        fondo.registerEntityModifier(ModHelper.alphaOutDettach(c, 0.5f));
        txt.registerEntityModifier(ModHelper.alphaOut(0.5f));
        txtTitulo.registerEntityModifier(ModHelper.alphaOut(0.5f));
        icono.registerEntityModifier(ModHelper.alphaOut(0.5f));
        btn.ocultar();
        if (alert != null) {
            alert.onOcultar(this);
        }
    }
}
