/*
 * Entry screen: onCreate starts crash reporting, sets the layout so HolderActivity binds the play
 * button and its handler, and constructs WelroNorBD with the application context; the play button
 * opens NivelesActivity.
 */
package com.telsara.song;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.bugsense.trace.BugSenseHandler;
import com.utils.holder.Holder;
import com.utils.holder.HolderActivity;
import com.utils.holder.OnClick;
import com.telsara.song.dao.WelroNorBD;

import net.londatiga.android.QuickAction;

/**
 * Actividad principal de la aplicacion
 *
 */
public class PrincipalActivity extends HolderActivity {

	@Holder(id=R.id.btnJugar)
	private Button jugar;
	
	private QuickAction quickAction;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		BugSenseHandler.initAndStartSession(getApplicationContext(), "YOUR_BUGSENSE_API_KEY");
		setContentView(R.layout.principal);
		
		new WelroNorBD(getApplicationContext());
	}

	@OnClick(id=R.id.btnJugar)
	public void onClickJugar(){
		Intent i = new Intent(this, NivelesActivity.class);
		startActivity(i);
	}
}
