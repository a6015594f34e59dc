/*
 * Shows centered, optionally wrapped text with an insertion cursor, a child "|" text placed over
 * the glyphs. Every operation re-splits the current text into lines and line widths through
 * iniciarLineas. It then maps the cursor's (line, column) pair onto the flat string, edits the
 * string through the superclass setText, and repositions the cursor in pixels. Touches, addTexto
 * and borrar work from cursorX and cursorY. The public setText moves the cursor to the end and
 * turns editing off, so setEditable(true) must follow it for the cursor to show and for touches to
 * move it.
 */
package com.telsara.song.sprites;

import javax.microedition.khronos.opengles.GL10;

import com.telsara.song.helper.ModHelper;

import java.util.ArrayList;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontUtils;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextoCursor extends Text implements Scene.ITouchArea {
	/**
	 * Gates touch handling; false also hides the cursor.
	 */
	private boolean editable;
	/**
	 * Drawn as a child, so its position is in this text's local coordinates.
	 */
	private Text cursor;
	/**
	 * cursorY is a line index and cursorX is the index of the character in that line after which
	 * the cursor sits; -1 means before the line's first character.
	 */
	private int cursorX, cursorY;

	public TextoCursor(float pX, float pY, final IFont pFont, final CharSequence pText, 
			final int pCharactersMaximum, final Text.TextOptions pTextOptions,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pFont, pText, pCharactersMaximum, pTextOptions, pVertexBufferObjectManager, VertexBufferObject.DrawType.STATIC);
		cursor = new Text(0, 0, pFont, "|", 1, pVertexBufferObjectManager);
		cursor.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		setAlpha(0);
		attachChild(cursor);
		
		// Starting non-editable clears the cursor's modifiers and leaves it transparent.
		setEditable(false);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try{
			// Only taps or drags on non-empty editable text move the cursor; the method returns
			// true in every case, so the touch is consumed even when it is ignored.
			if(editable && (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()) && mText.length() > 0) {
				ArrayList<CharSequence> lineas = new ArrayList<CharSequence>();
				ArrayList<Float> lineasWidth = new ArrayList<Float>();
				iniciarLineas(mText.toString(), lineas, lineasWidth);

				int posY = (int)(pTouchAreaLocalY/mFont.getLineHeight());
				String linea = lineas.get(posY).toString();
				int posX = -1;

				//Obtenemos el inicio de la linea
				float x0 = (getWidth()/2)-(lineasWidth.get(posY)/2);

				// Scans growing prefixes; the first one whose right edge (line start plus measured
				// width) passes the touch sets posX to its last character, so the cursor lands
				// after the touched glyph. The full line is not tested in this loop.
				for(int i=1;i<linea.length() && posX == -1;i++) {
					String l = linea.substring(0, i);
					if(FontUtils.measureText(mFont, l)+x0 > pTouchAreaLocalX)
						posX = i - 1;
				}
				
				// When no prefix passed the touch, the cursor goes after the last character,
				// whether the touch was on the last glyph or past the line's end.
				if(posX == -1 && lineasWidth.get(posY)+x0 > pTouchAreaLocalX)
					posX = lineas.get(posY).length() - 1;
				if(posX==-1 && lineasWidth.get(posY)+x0 < pTouchAreaLocalX)
					posX = lineas.get(posY).length() - 1;
				
				//Si se pulsa a la izquierda del todo ponemos la línea a -1 para colocarlo en el incio
				if(pTouchAreaLocalX < x0)
					posX = -1;
				
				posicionarCursor(posX, posY, lineas, lineasWidth);			
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * Places the cursor after the last character and leaves editing off.
	 */
	public void setText(String text) {
		super.setText(text);
		
		ArrayList<CharSequence> lineas = new ArrayList<CharSequence>();
		ArrayList<Float> lineasWidth = new ArrayList<Float>();
		iniciarLineas(text, lineas, lineasWidth);
		posicionarCursorFin(lineas, lineasWidth, text);
		
		setEditable(false);
	}
	
	private void iniciarLineas(String text, ArrayList<CharSequence> lineas, ArrayList<Float> lineasWidth) {
		// Splitting the text plus a sentinel 'a' always yields at least one line, even for empty
		// text. The sentinel is then stripped from the last line and from its width, so empty text
		// gives one empty line of width 0. Callers read the lines from lineas, the list splitLines
		// fills.
		ArrayList<CharSequence> lineas1 = FontUtils.splitLines(mFont, text+"a", lineas, getAutoWrap(), getAutoWrapWidth());
		for(CharSequence linea:lineas1) {
			float lineWidth = FontUtils.measureText(mFont, linea);
			lineasWidth.add(lineWidth);
		}
		//Quitamos la 'a' añadida al final para que despues funcione
		if(lineas1.size() > 0) {
			// The last line's width minus the sentinel's width; for example, 130 pixels with a
			// 10-pixel 'a' gives 120.
			float size = lineasWidth.get(lineasWidth.size() - 1);
			size -= FontUtils.measureText(mFont, "a");
			lineasWidth.set(lineasWidth.size() - 1, size);
			
			CharSequence linea = lineas1.get(lineas1.size() - 1);
			linea = linea.subSequence(0, linea.length()-1);
			lineas1.set(lineas1.size() - 1, linea);
		}
	}
	
	/**
	 * Puts the cursor at the right edge of the centered last line, with cursorX on that line's
	 * last index. For empty text the cursor sits at the horizontal center of the first line with
	 * both indices 0. The txt argument is not read.
	 */
	public void posicionarCursorFin(ArrayList<CharSequence> lineas, ArrayList<Float> lineasWidth, String txt) {
		cursorX = 0; cursorY = 0;
		if(mText.length() > 0) {
			// Lines are centered, so a line starts at half the free width: in a 300-wide text, a
			// 120-wide line gives x0 = 90.
			float x0 = (getWidth()/2)-(lineasWidth.get(lineasWidth.size()-1)/2);
			cursor.setPosition(x0+lineasWidth.get(lineasWidth.size()-1), mFont.getLineHeight()*(lineasWidth.size()-1));
			cursorY = lineas.size()-1;
			cursorX = lineas.get(cursorY).length() - 1;
		} else
			cursor.setPosition(getWidth()/2, 0);
	}
	
	/**
	 * Clamps posX to the line's last index. x is the line start plus the width of characters
	 * 0..posX, shifted left by half the bar's width so the bar straddles the gap. posX -1 measures
	 * an empty prefix and puts the cursor at the line start.
	 */
	public void posicionarCursor(int posX, int posY, ArrayList<CharSequence> lineas, ArrayList<Float> lineasWidth) {
		//Si se pulsa a la derecha del todo ponemos la linea al final
		if(posX >= lineas.get(posY).length())
			posX = lineas.get(posY).length()-1;
		
		cursorX = posX;
		cursorY = posY;
		float x0 = (getWidth()/2)-(lineasWidth.get(posY)/2);
		float sizeX = FontUtils.measureText(mFont, lineas.get(posY).subSequence(0, posX+1));
		cursor.setPosition(x0+sizeX-cursor.getWidth()/2, mFont.getLineHeight()*posY);
	}
	
	/**
	 * Deletes the character just before the cursor and steps the cursor back one place, moving to
	 * the end of the previous line when it passes a line start.
	 */
	public void borrar() {
		try{
			if(mText.length() > 0) {
				ArrayList<CharSequence> lineas = new ArrayList<CharSequence>();
				ArrayList<Float> lineasWidth = new ArrayList<Float>();
				iniciarLineas(mText.toString(), lineas, lineasWidth);
				
				int charIndex = 0;
				// Flattens the cursor into a string index by summing the lengths of earlier lines
				// and skipping the spaces that wrapping leaves out of the lines. For "ab cd" split
				// as "ab" and "cd", cursor (1, 0) gives 2, then 3 after the space, so 'c' is
				// removed.
				if(cursorY > 0) {
					for(int i=0;i<cursorY;i++) {
						charIndex += lineas.get(i).length();
						while(charIndex < mText.length() && mText.charAt(charIndex) == ' ') charIndex++;
					}
				} else {
					while(charIndex < mText.length() && mText.charAt(charIndex) == ' ') charIndex++;
				}
				charIndex += cursorX;

				String res = "";
				// With the cursor before the first character of the first line, the index is -1:
				// the prefix is empty and the suffix is the whole text, so nothing is deleted.
				if(charIndex > 0)
					res = mText.subSequence(0, charIndex).toString();
				if(charIndex < mText.length())
					res += mText.subSequence(charIndex + 1, mText.length()).toString();
				
				super.setText(res);
				
				cursorX--;
				if(cursorX < 0) {
					if(cursorY > 0) {
						cursorY--;
						cursorX = lineas.get(cursorY).length()-1;
					} else
						cursorX = -1;
				}
				
				lineas.clear();
				lineasWidth.clear();
				iniciarLineas(mText.toString(), lineas, lineasWidth);
				
				// Text that is empty after the deletion uses the end placement, which centers the
				// cursor.
				if(mText.length() > 0)
					posicionarCursor(cursorX, cursorY, lineas, lineasWidth);
				else
					posicionarCursorFin(lineas, lineasWidth, mText.toString());
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Inserts texto right after the cursor's character and advances cursorX by its length. For
	 * empty text the string becomes texto, with the cursor after its last character.
	 */
	public void addTexto(String texto) {
		try{
			ArrayList<CharSequence> lineas = new ArrayList<CharSequence>();
			ArrayList<Float> lineasWidth = new ArrayList<Float>();
			iniciarLineas(mText.toString(), lineas, lineasWidth);
			String res;
			if(mText.length() > 0){
				int charIndex = 0;
				if(cursorY > 0) {
					for(int i=0;i<cursorY;i++) {
						charIndex += lineas.get(i).length();
						while(charIndex < mText.length() && mText.charAt(charIndex) == ' ') charIndex++;
					}
				} else {
					while(charIndex < mText.length() && mText.charAt(charIndex) == ' ') charIndex++;
				}
				charIndex += cursorX;
				
				// Keeping characters 0..charIndex inserts after the cursor's character; with
				// cursorX -1 on the first line the prefix is empty and the new text goes in front.
				res = mText.subSequence(0, charIndex+1).toString();
				
				res += texto;
				
				if(charIndex < mText.length())
					res += mText.subSequence(charIndex + 1, mText.length()).toString();
				cursorX += texto.length();
			}else{
				res = texto;
				cursorX = texto.length() - 1;
			}
			super.setText(res);
			
			// The line count before insertion, compared below to detect a newly wrapped line.
			int antY = lineas.size();
			lineas.clear();
			lineasWidth.clear();
			iniciarLineas(mText.toString(), lineas, lineasWidth);
			// A change in line count while the cursor is on the last line means the insertion
			// wrapped onto a new line. The cursor moves to the end of that next line.
			if(antY != lineas.size() && cursorY == antY - 1) {
				cursorY += 1;
				cursorX = lineas.get(cursorY).length()-1;
				if(cursorX < 0) cursorX = 0;
			}
			// If the cursor overruns its line and another line follows, it moves to index 0 of the
			// next line.
			if(cursorX >= lineas.get(cursorY).length() && cursorY+1 < lineas.size()) {
				cursorY += 1;
				cursorX = 0;
			}
			
			if(mText.length() > 0)
				posicionarCursor(cursorX, cursorY, lineas, lineasWidth);
			else
				posicionarCursorFin(lineas, lineasWidth, mText.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public boolean isEditable() {
		return editable;
	}

	/**
	 * Pone el texto como editable o no
	 * @param editable true:editable false:ocultarlo
	 */
	public void setEditable(boolean editable) {
		// Turning editing on registers the fadeInOut modifier on the cursor; turning it off
		// removes it and leaves the cursor transparent.
		this.editable = editable;
		if(editable) {
			cursor.registerEntityModifier(ModHelper.fadeInOut(0.2f, 0.8f));
		} else {
			cursor.clearEntityModifiers();
			cursor.setAlpha(0);
		}
	}
}
