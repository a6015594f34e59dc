/*
 * Shows a plain alert with no scene dimming, and caps its size to the screen so long text scrolls
 * instead of overflowing. The constructor always passes a null background to the parent, so no
 * sprite is created. Its mostrar replaces the parent's version and never calls mostrarFondo.
 */
package com.telsara.song.gui.alerts;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.telsara.song.R;

import org.andengine.opengl.texture.region.TextureRegion;

public class AlertSimple extends AlertAndroid
{
	public AlertSimple(Activity context, int layout, TextureRegion txFondo, int txt, int titulo, int icono)
	{
		// The txFondo argument is ignored. Passing null keeps fondo null.
		super(context, layout, null, txt, titulo, icono);
	}
	
	public void mostrar(View anchor)
	{
		preShow();
		
		int screenW = mWindowManager.getDefaultDisplay().getWidth();
	    int screenH = mWindowManager.getDefaultDisplay().getHeight();		
		
		// AT_MOST lets the content measure up to the screen size but no larger.
		mRootView.measure(MeasureSpec.makeMeasureSpec(screenW, MeasureSpec.AT_MOST), 
                MeasureSpec.makeMeasureSpec(screenH, MeasureSpec.AT_MOST));
		
		int rootH=mRootView.getMeasuredHeight();		
		
		// The measured height reaching the screen height means the content needs the whole screen.
		// For example, on an 800-pixel-high screen the window becomes 750 high and the scroll area
		// 500 high.
		if(rootH >= screenH)
		{
			mWindow.setHeight(screenH-50);
			mWindow.setWidth(screenW-10);
			
			ScrollView scroll=(ScrollView) mRootView.findViewById(R.id.scroll);
			scroll.setLayoutParams(new LinearLayout.LayoutParams(scroll.getLayoutParams().width, screenH-300));
		}	
		
		setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.fondotitulo));
        
        
		mWindow.setAnimationStyle(R.style.Animations_PopUpMenu_Center);
		mWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);  
	}
	
	public void mostrar()
	{
		Activity a=(Activity) mContext;
		// The activity's content view serves as the anchor, so callers need no view of their own.
		mostrar(a.findViewById(android.R.id.content));
	}
}
