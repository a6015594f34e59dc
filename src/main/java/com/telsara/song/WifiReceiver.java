/*
 * On each broadcast, passes Utils.tieneWifi's result to the game GUI's wifiEvent, doing nothing
 * while no GUI is set.
 */
package com.telsara.song;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.utils.Utils;

public class WifiReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Juego.getGui() != null) {
			Juego.getGui().wifiEvent(Utils.tieneWifi(context.getApplicationContext()));
		}
	}
}
