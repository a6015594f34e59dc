/*
 * Builds a two-band header on the given scene. The top band holds the level title with its points,
 * a back button at the left and an initially hidden send button at the right. The lower band holds
 * a coin icon with the player's hint count, a music icon and the achievement count aligned right.
 * The back button shows a pressed overlay while held and calls gui.atras(true) on release, while
 * the send button opens a mail composer about the selected item. The setters re-center their text,
 * and neighbouring items, after each change.
 */
package com.telsara.song.sprites;

import android.content.Intent;
import android.net.Uri;

import com.edu.utils.ITouch;
import com.edu.utils.SpriteTouch;
import com.telsara.song.Juego;
import com.telsara.song.R;
import com.telsara.song.gui.JuegoGUI;
import com.telsara.song.helper.ModHelper;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;

public class TituloSprite {
	private Sprite titulo;
	private Sprite tituloInferior;
	private Text monedas;
	private Text puntos;
	private Text logros;
	private Sprite musica;
	private Sprite atras;
	private Sprite atrasP;
	private SpriteTouch enviar;
	/**
	 * Read inside the touch callbacks, so the back and send actions use the GUI passed at
	 * construction.
	 */
	private JuegoGUI gui;
	
	public TituloSprite(Scene s, final Juego c, JuegoGUI g) {
		gui = g;
		
		titulo = new Sprite(0, 0, c.tx().fondoTitulo, c.vb());
		titulo.setWidth(Juego.CAMERA_WIDTH);
		s.attachChild(titulo);
		
		//Titulo inferior
		tituloInferior = new Sprite(0, titulo.getHeight(), c.tx().fondoTituloInferior, c.vb());
		tituloInferior.setWidth(Juego.CAMERA_WIDTH);
		s.attachChild(tituloInferior);
		
		Sprite moneda = new Sprite(5, tituloInferior.getHeight()/2-c.tx().monedaMain.getHeight()/2, c.tx().monedaMain, c.vb());
		tituloInferior.attachChild(moneda);
		
		// Vertically centered on the band using the font's line height; its x is the coin's x plus
		// the coin's height plus 2.
		monedas = new Text(moneda.getX()+moneda.getHeight()+2, 
				tituloInferior.getHeight()/2-c.ft().txt20Amarillo.getLineHeight()/2, c.ft().txt20Amarillo, 
				String.valueOf(c.getJugador().pistas), 30, new Text.TextOptions(HorizontalAlign.LEFT), c.vb());
		tituloInferior.attachChild(monedas);
		
		puntos = new Text(0, 0, c.ft().txt38Negro, c.getNivel().getTitulo(c)+": "+
				c.getNivel().puntos, 30, new Text.TextOptions(HorizontalAlign.CENTER), c.vb());
		puntos.setPosition(Juego.CAMERA_WIDTH/2-puntos.getWidth()/2, titulo.getHeight()/2-puntos.getHeight()/2);
		s.attachChild(puntos);
		
		logros = new Text(0, 2, c.ft().txt20Negro,
				c.getNivel().logros+"/"+c.getNivel().size, 30, new Text.TextOptions(HorizontalAlign.RIGHT), c.vb());
		// Right-aligned 2 pixels from the camera's right edge and centered vertically in the lower
		// band.
		logros.setPosition(Juego.CAMERA_WIDTH-logros.getWidth()-2, tituloInferior.getHeight()/2-logros.getHeight()/2);
		tituloInferior.attachChild(logros);
		
		// Placed to the left of the achievement text with a 4-pixel gap, so its x depends on that
		// text's width; setLogrosText recomputes it.
		musica = new Sprite(Juego.CAMERA_WIDTH-logros.getWidth()-c.tx().musica.getWidth()-4, 
				tituloInferior.getHeight()/2-c.tx().musica.getHeight()/2, 
				c.tx().musica, c.vb());
		tituloInferior.attachChild(musica);
		
		// Pressed-state image at the back button's position; it is attached to the scene only
		// while the button is held.
		atrasP = new Sprite(5, titulo.getHeight()/2-c.tx().atras.getHeight()/2, c.tx().atrasp, c.vb());
		atras = new SpriteTouch(5, titulo.getHeight()/2-c.tx().atras.getHeight()/2, c.tx().atras, new ITouch<Sprite>() {
			@Override
			public void onTouch(TouchEvent touch, Sprite item) {
				if(touch.isActionDown()) {
					atrasP.setPosition(atras);
					c.vibrar(50);
					// The parent check keeps repeated down events from attaching the overlay a
					// second time.
					if(atrasP.hasParent() == false)
						c.getEngine().getScene().attachChild(atrasP);
				}
				if(touch.isActionUp()) {
					c.dettachSafe(atrasP);
					gui.atras(true);
				}
			}
		}, c.vb());
		
		atras.setZIndex(200);
		atrasP.setZIndex(200);
		s.attachChild(atras);
		s.registerTouchArea(atras);
		
		// x is computed from the wifi texture's width while the sprite draws the enviar texture.
		enviar = new SpriteTouch(Juego.CAMERA_WIDTH-c.tx().wifi.getWidth()-2, titulo.getHeight()/2-c.tx().wifi.getHeight()/2, c.tx().enviar, new ITouch<Sprite>() {
			@Override
			public void onTouch(TouchEvent touch, Sprite item) {
				if(touch.isActionDown()) {
					// The activity start is posted to the UI thread through runOnUiThread, while
					// the ad is hidden right away, before the runnable runs.
					c.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							StringBuilder builder = new StringBuilder("mailto:" + Uri.encode("support@mail.example") );            
					        builder.append("?subject=" + Uri.encode("WelroNor problem"));
					        // The body embeds the id of the item currently selected in the GUI
					        // between two localized strings, all URI-encoded.
					        builder.append("&body=" + Uri.encode(c.getString(R.string.mailCuerpo)+" "+gui.getSeleccion().getItem().id+" "+c.getString(R.string.mailCuerpo2)));
					        String uri = builder.toString();
					        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
							c.startActivity(intent);
						}
					});
					c.getAnuncio().ocultarAnuncio();
				}
			}
		}, c.vb());
		enviar.setZIndex(200);
		// Hidden until setEnviar fades it in; its touch area is registered regardless.
		enviar.setVisible(false);
		s.attachChild(enviar);
		s.registerTouchArea(enviar);
	}
	
	/**
	 * Pone el texto de los logros
	 * @param txt
	 */
	public void setLogrosText(String txt) {
		logros.setText(txt);
		// Uses titulo's width, which equals the camera width set in the constructor, then moves
		// the music icon to stay 4 pixels left of the new text.
		logros.setPosition(titulo.getWidth()-logros.getWidth()-2, tituloInferior.getHeight()/2-logros.getHeight()/2);
		musica.setPosition(titulo.getWidth()-logros.getWidth()-musica.getWidth()-4, musica.getY());
	}
	/**
	 * Pone el texto de los puntos
	 * @param txt
	 */
	public void setPuntosText(String txt) {
		puntos.setText(txt);
		puntos.setPosition(titulo.getWidth()/2-puntos.getWidth()/2, titulo.getHeight()/2-puntos.getHeight()/2);
	}
	
	/**
	 * Pone si será visible el boton de enviar
	 */
	public void setEnviar(boolean tiene) {
		// False fades the send button in over 0.2 seconds; true fades it out.
		if(!tiene) {
			enviar.clearEntityModifiers();
			enviar.registerEntityModifier(ModHelper.alphaIn(enviar, 0.2f));
		} else {
			enviar.clearEntityModifiers();
			enviar.registerEntityModifier(ModHelper.alphaOut(enviar, 0.2f));
		}
	}

	public Sprite getTitulo() {
		return titulo;
	}

	public Text getMonedas() {
		return monedas;
	}

	public Text getLogros() {
		return logros;
	}

	public Sprite getAtras() {
		return atras;
	}

	public Sprite getAtrasP() {
		return atrasP;
	}

	public Text getPuntos() {
		return puntos;
	}

	public Sprite getTituloInferior() {
		return tituloInferior;
	}

}
