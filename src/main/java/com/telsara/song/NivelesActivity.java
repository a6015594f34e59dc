/*
 * Level list screen. onCreate starts crash reporting, sets the layout (which binds the @Holder
 * fields and @OnClick methods through HolderActivity) and initializes PubliHelper. Each onResume
 * fills the screen directly, or, when BD.get() is null, shows a loading message and runs
 * TareaCrearBD one second later. rellenarDatos shows the player's totals, checks level locks,
 * rebuilds the list and publishes points. Until the "usado" preference is set it shows a tutorial
 * popup pointing at the title. Tapping the title opens the objective alert, and dismissing that
 * alert sets the preference.
 */
package com.telsara.song;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bugsense.trace.BugSenseHandler;
import com.utils.Utils;
import com.utils.bd.BD;
import com.utils.holder.Holder;
import com.utils.holder.HolderActivity;
import com.utils.holder.OnClick;
import com.telsara.song.dao.tablas.Jugador;
import com.telsara.song.dao.tablas.Nivel;
import com.telsara.song.gui.alerts.AlertAndroid;
import com.telsara.song.gui.alerts.AlertSimple;
import com.telsara.song.gui.listas.NivelAdapter;
import com.telsara.song.gui.popup.ImagenTextoPopup;
import com.telsara.song.helper.PubliHelper;
import com.telsara.song.tareas.TareaCrearBD;

public class NivelesActivity extends HolderActivity {

	public static final String PARAM_USADO = "usado";
	@Holder(id=R.id.btnAtras)
	private Button btnAtras;
	@Holder(id=R.id.btnPuntos)
	private Button btnPuntos;
	@Holder(id=R.id.lstNiveles)
	private ListView lstNiveles;
	@Holder(id=R.id.txtMonedas)
	private TextView txtMonedas;
	@Holder(id=R.id.txtPuntos)
	private TextView txtPuntos;
	@Holder(id=R.id.txtTotal)
	private TextView txtTotal;
	@Holder(id=R.id.imgTitulo)
	private ImageView imgTitulo;

	private Jugador jugador;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		BugSenseHandler.initAndStartSession(getApplicationContext(), "YOUR_BUGSENSE_API_KEY");
		setContentView(R.layout.niveles);

		PubliHelper.init(this);
	}

	@OnClick(id=R.id.btnAtras)
	public void atrasClick(){
		// Each button gives a 50 ms vibration as touch feedback.
		Vibrator v = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(50);
		onBackPressed();
	}

	@OnClick(id=R.id.btnPuntos)
	public void puntosClick(){
		Vibrator v = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(50);
	}

	@OnClick(id=R.id.imgTitulo)
	public void tituloClick(){
		Vibrator v = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(50);

		mostrarObjetivo();
	}

	public NivelAdapter getAdapter(){
		return (NivelAdapter)lstNiveles.getAdapter();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// With no database yet, data is not filled here; the work passes to TareaCrearBD after the
		// delay.
		if (BD.get() == null){
			Utils.mostrarCargando(this, getString(R.string.cargando));
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					new TareaCrearBD(NivelesActivity.this).execute(new String[]{""});
				}
			}, 1000);
		}else{
			rellenarDatos();
		}
	}

	public void rellenarDatos(){
		jugador = Jugador.get();

		// Shown as achieved over total, e.g. "12/40".
		txtTotal.setText(jugador.logros + "/" + jugador.logrosTotales);
		txtPuntos.setText(String.valueOf(jugador.puntos));
		txtMonedas.setText(String.valueOf(jugador.pistas));

		// The lock check runs before the levels are read, so the adapter is built after it.
		Nivel.comprobarBloqueados(jugador.logros);

		NivelAdapter adaptador = new NivelAdapter(this, R.layout.nivel_row, BD.get().getAll(Nivel.class));

		lstNiveles.setAdapter(adaptador);
		getAdapter().notifyDataSetChanged();

		jugador.publicarPuntos(this);

		// The popup repeats on each resume until the objective alert has been dismissed once.
		if (!isUsado()){
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					new ImagenTextoPopup(NivelesActivity.this, R.drawable.flecha_arriba, R.string.tutorial2).mostrar(imgTitulo);
				}
			}, 500);
			
		}
	}

	public void mostrarObjetivo(){
		AlertSimple alert = new AlertSimple(this, R.layout.popup_alert, null, R.string.tutorial1 , R.string.objetivo, R.drawable.info);
		alert.setOnDismissListener(new AlertAndroid.OnDismissListener() {
			@Override
			public void onDismiss() {	
				setUsado();
			}
		});
		alert.mostrar();
		
	}
	
	public boolean isUsado(){
		return Utils.getPrefBool(PARAM_USADO, this);
	}
	
	public void setUsado(){
		Utils.addPref(PARAM_USADO, true, this);
	}
}
