/*
 * Shows the no-Wi-Fi alert with the dimming background from the game's textures. An optional
 * checkbox reads and saves the "volver" boolean preference.
 */
package com.telsara.song.gui.alerts;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.utils.Utils;
import com.telsara.song.Juego;
import com.telsara.song.R;

public class AlertWifi extends AlertAndroid
{
	/**
	 * The preference key that holds the checkbox state.
	 */
	public static final String PREF_VOLVER="volver";
	
	public AlertWifi(Juego context)
	{
		// This form creates the alert without the checkbox.
		this(context, false);
	}
	
	public AlertWifi(Juego context, boolean mostrarCheck)
	{
		super(context, R.layout.popup_alert_check , context.tx().alertFondo, R.string.wifiMsg, R.string.noWifi, R.drawable.wifi);
		CheckBox chk=(CheckBox) mRootView.findViewById(R.id.chkNoVolver);
		if(mostrarCheck)
		{
			// The checkbox starts from the stored preference. Every toggle writes the new value
			// straight back, so no save step is needed.
			chk.setChecked(Utils.getPrefBool(PREF_VOLVER, context));
			
			chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
	        {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					Utils.addPref(PREF_VOLVER, isChecked, mContext);
				}
			});
		}
		else
			chk.setVisibility(View.GONE);
	}

}
