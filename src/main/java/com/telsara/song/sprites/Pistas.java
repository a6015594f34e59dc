/*
 * Wraps a QuickAction popup with four hint entries, and forwards each click to the matching
 * IPistas callback. mostrar sets which entries show and their titles for the given song, then
 * opens the popup at a point converted from scene to screen coordinates. reset restores the two
 * entries that mostrar changes.
 */
package com.telsara.song.sprites;

import com.telsara.song.Juego;
import com.telsara.song.R;
import com.telsara.song.dao.tablas.Cancion;
import com.telsara.song.helper.ImgHelper;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public class Pistas {
    private QuickAction quickAction;
    private ActionItem  info;
    private ActionItem  cantante;
    private ActionItem  saltar;
    private ActionItem  segundos;

    public Pistas(Juego c, final IPistas listener) {

        quickAction = new QuickAction(c, 1);
        info = new ActionItem(ImgHelper.getText(c, R.string.letras),
                c.getResources().getDrawable(R.drawable.info), new ActionItem.IActionClick() {

                    @Override
                    public void onClick() {
                        listener.onInfo();
                    }

                });
        cantante = new ActionItem(ImgHelper.getText(c, R.string.cantante), c.getResources()
                .getDrawable(R.drawable.cantante), new ActionItem.IActionClick() {

            @Override
            public void onClick() {
                listener.onCantante();
            }

        });
        saltar = new ActionItem(ImgHelper.getText(c, R.string.posicion), c.getResources()
                .getDrawable(R.drawable.pin), new ActionItem.IActionClick() {

            @Override
            public void onClick() {
                listener.onSaltar();
            }

        });
        segundos = new ActionItem(ImgHelper.getText(c, R.string.reloj), c.getResources()
                .getDrawable(R.drawable.reloj), new ActionItem.IActionClick() {

            @Override
            public void onClick() {
                listener.onSegundos();
            }

        });
        quickAction.addActionItem(info);
        quickAction.addActionItem(cantante);
        quickAction.addActionItem(saltar);
        quickAction.addActionItem(segundos);
    }

    /**
     * Makes info and cantante visible again with their default titles, undoing what mostrar may
     * have changed.
     */
    public void reset(Juego c) {
        info.setVisible(true);
        info.setTitle(ImgHelper.getText(c, R.string.letras));
        cantante.setVisible(true);
        cantante.setTitle(ImgHelper.getText(c, R.string.cantante));
    }

    public void mostrar(Juego c, Cancion cancion, float xGL, float yGL, float width, float heigth) {
        // Each axis is scaled by surface size over camera size. With a 1080-pixel surface and a
        // 720-unit camera width, xGL 100 becomes 150.
        float x, y;

        // Convert scene coordinates to screen coordinates
        x = (c.getEngine().getCamera().getSurfaceWidth() / c.getEngine().getCamera().getWidth())
                * xGL;
        y = (c.getEngine().getCamera().getSurfaceHeight() / c.getEngine().getCamera().getHeight())
                * yGL;

        // The singer hint is hidden once the singer is resolved. The info entry switches to the
        // letrasGratis title when the song has info.
        cantante.setVisible(!cancion.resueltoCantante);
        if (cancion.tieneInfo) {
            info.setTitle(ImgHelper.getText(c, R.string.letrasGratis));
        } else {
            info.setTitle(ImgHelper.getText(c, R.string.letras));

        }
        // Width and height are passed as given, truncated to int like the converted x and y.
        quickAction.show(c.getView(), (int) x, (int) y, (int) width, (int) heigth);
    }

    /**
     * Implemented by the owner to act on each hint picked from the popup.
     */
    public interface IPistas {
        public void onInfo();

        public void onCantante();

        public void onSaltar();

        public void onSegundos();
    }
}
