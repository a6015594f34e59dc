/*
 * Shows a popup alert built from a layout resource, filling its message, title and icon from
 * resource ids, and can dim the game scene behind it. The constructor inflates the layout, finds
 * the OK button, the two texts and the icon, and makes the OK button dismiss the popup. When a
 * texture region is given, a sprite is made once and kept. mostrar attaches it to the current
 * scene and fades it in, and onDismiss fades it back out. onDismiss also forwards the close to any
 * listener registered through setOnDismissListener.
 */
package com.telsara.song.gui.alerts;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telsara.song.Juego;
import com.telsara.song.R;
import com.telsara.song.helper.ModHelper;

import javax.microedition.khronos.opengles.GL10;

import net.londatiga.android.PopupWindows;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;

public class AlertAndroid extends PopupWindows implements PopupWindow.OnDismissListener
{
	/**
	 * The inflated layout root. It is also passed to setContentView.
	 */
	private View rootView;
	private Button btnAceptar;
	private TextView txtAlert;
	private TextView txtTitulo;
	private ImageView imgIcono;
	/**
	 * Optional dimming sprite behind the popup. It stays null when no texture region is given, and
	 * every later use checks for that.
	 */
	private Sprite fondo;
	
	public AlertAndroid(Activity context, int layout, TextureRegion txFondo, int txt, int titulo, int icono)
	{
		super(context);
		ViewGroup root = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layout, null);
		rootView=root;
		// Without explicit layout params the inflated root has none. WRAP_CONTENT makes the popup
		// size itself to its content.
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(root);
		
		btnAceptar=(Button) root.findViewById(R.id.btnOk);
		txtAlert=(TextView) root.findViewById(R.id.txtAlert);
		txtTitulo=(TextView) root.findViewById(R.id.txtTitulo);
		imgIcono=(ImageView) root.findViewById(R.id.imgIcono);
		
        btnAceptar.setOnClickListener(new View.OnClickListener()
        {
        	@Override
            public void onClick(View arg0)
            {
        		dismiss();
            }
        });
        
        txtAlert.setText(txt);
        txtTitulo.setText(titulo);
        imgIcono.setImageResource(icono);
        
        if(txFondo!=null)
        {
        	// The cast requires the Activity to be a Juego, because the sprite needs its vb()
        	// value.
        	fondo=new Sprite(0, 0, txFondo, ((Juego)context).vb());
        	// The sprite starts fully transparent, so it is invisible until mostrarFondo fades it
        	// in.
        	fondo.setAlpha(0);
        	fondo.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        	// The high z-index places the sprite above most scene entities, so it covers the scene
        	// behind the popup.
        	fondo.setZIndex(499);
        }
        
        // Passes this object, a PopupWindow.OnDismissListener, as the dismiss listener, so that
        // onDismiss below can run when the popup closes.
        setOnDismissListener(this);
	}
	
	private Juego getJuego()
	{
		// The same cast as the constructor, so mContext is expected to be the Juego that built
		// this alert.
		return (Juego)mContext;
	}
	
	/**
	 * Shows the alert centered over the given view.
	 *
	 * @param anchor View used to attach the popup
	 */
	public void mostrar(View anchor)
	{
		preShow();
		
		// The popup is placed at the center with zero offsets. The background fade-in starts only
		// after showAtLocation.
		mWindow.setAnimationStyle(R.style.Animations_PopUpMenu_Center);
		mWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);  

		mostrarFondo();
	}
	
	protected void mostrarFondo()
	{
		if(fondo!=null)
		{
			// The sprite is attached again on every show; onDismiss fades it out with
			// alphaOutDettach. Shown again during that fade, it still has its parent.
			if (!fondo.hasParent())
				getJuego().getEngine().getScene().attachChild(fondo);
			// Clearing the modifiers first stops a fade-out that is still running, so it cannot
			// pull the alpha down against the new fade-in.
			fondo.clearEntityModifiers();
			fondo.registerEntityModifier(ModHelper.alphaIn(0.2f));
		}
	}
	
	//Listener
	private OnDismissListener mDismissListener;
	public void setOnDismissListener(OnDismissListener listener) 
	{
		mDismissListener = listener;
	}
	
	@Override
	public void onDismiss()
	{
		// The caller's listener runs before the sprite fade starts.
		if (mDismissListener != null)
			mDismissListener.onDismiss();
		
		if(fondo!=null)
		{
			// Any fade-in still running is removed first, so only the fade-out remains on the
			// sprite.
			fondo.clearEntityModifiers();
			fondo.registerEntityModifier(ModHelper.alphaOutDettach(getJuego(), 0.5f));
		}
	}
	 
	/**
	 * Listener for alert dismissal
	 *
	 */
	public interface OnDismissListener 
	{
		public abstract void onDismiss();
	}
}
