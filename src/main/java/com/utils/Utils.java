/*
 * Static helpers for an Android app covering boolean preferences, connectivity, random numbers,
 * date and number formatting, dialogs, toasts, the keyboard, MD5 hashing, name validation, logcat
 * capture and vibration. Preferences and the loading dialog are each held in one static field
 * shared by all callers. The Thd methods and the OnClick and Market alerts post their work with
 * runOnUiThread, while mostrarAlert and the loading-dialog methods act on the calling thread.
 */
package com.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils
{
	/**
	 * This is the tracked loading dialog, which ocultarCargando resets to null.
	 */
	private static ProgressDialog cargando;
	private static SimpleDateFormat formatoFechaHora = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	private static SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy");
	private static SimpleDateFormat formatoHora = new SimpleDateFormat("HH:mm");
	/**
	 * It is built lazily by iniciarPrefs from the first context passed and then reused.
	 */
	private static SharedPreferences prefs;
	private static Random rnd = new Random(System.currentTimeMillis());
	private static DecimalFormat format;
	public static boolean getPrefBool(String id, Context context)
	{
		iniciarPrefs(context);
		// Missing keys read as false.
		return prefs.getBoolean(id, false);
	}
	
	public static void addPref(String id, boolean valor, Context context)
	{
		iniciarPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(id, valor);				
		// commit writes synchronously, so the value is stored when addPref returns.
		editor.commit();
	}
	
	public static void iniciarPrefs(Context context)
	{
		if(prefs == null)
		{
			// The preferences file is named after the app's package and is private to it.
			prefs = context.getSharedPreferences(context.getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
		}
	}
	
	public static boolean tieneWifi(Context context)
	{
		ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMan.getActiveNetworkInfo();
		// Being offline with no active network, or on mobile data or any other type, returns
		// false.
		if(netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI)
			return true;
		return false;
	}
	
	public static int getRnd(int mod)
	{
		// The result lies in 0 to mod-1, and a mod of zero or below makes nextInt throw
		// IllegalArgumentException.
		return rnd.nextInt(mod);
	}
	
	public static DecimalFormat getDecimalFormat()
	{
		if(format == null)
		{
			// Formats with at most one fraction digit and no trailing zero, so 3.14 gives "3.1"
			// and 5.0 gives "5".
			format = new DecimalFormat("#.#");
		}
		return format;
	}
	
	public static String formatearFechaHora(Date fecha)
	{
		return formatoFechaHora.format(fecha);
	}
	
	public static String formatearHora(Date fecha)
	{
		return formatoHora.format(fecha);
	}
	
	public static String formatearFecha(Date fecha)
	{
		return formatoFecha.format(fecha);
	}
	
	public static void mostrarAlertOnClick(final Activity contexto, final String mensaje, final DialogInterface.OnClickListener listener)
	{
		contexto.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
				
				// The dialog is cancelable, so back dismisses it without calling the listener.
				builder.setMessage(mensaje)
				.setCancelable(true)
				.setPositiveButton("OK", listener);
				
				AlertDialog alert = builder.create();
				
				alert.show();
			}
		});
	}

	public static void mostrarAlertSiNoOnClick(final Activity contexto, final String mensaje, final DialogInterface.OnClickListener listenerSi, final DialogInterface.OnClickListener listenerNo)
	{
		contexto.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
				
				builder.setMessage(mensaje)
				.setCancelable(true)
				.setPositiveButton(contexto.getString(android.R.string.yes), listenerSi)
				.setNegativeButton(contexto.getString(android.R.string.no), listenerNo);
				
				AlertDialog alert = builder.create();
				
				alert.show();
			}
		});
	}

	public static void mostrarAlertMarket(final Activity contexto, final String mensaje, final String paquete)
	{
		mostrarAlertOnClick(contexto, mensaje, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// OK opens the store page for the package and closes this activity, while
				// dismissing with back leaves both alone.
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + paquete));
				contexto.startActivity(goToMarket);
				contexto.finish();
			}
		});
		
	}

	public static void toastThd(final Activity contexto, final String mensaje)
	{
		contexto.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Toast.makeText(contexto, mensaje, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void mostrarAlertThd(final Activity contexto, final String mensaje)
	{
		contexto.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				mostrarAlert(contexto, mensaje);
			}
		});
	}

	/**
	 * Runs on the calling thread, and any failure building or showing the dialog is printed and
	 * swallowed.
	 */
	public static void mostrarAlert(Context contexto, String mensaje)
	{
		try
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
			
			builder.setMessage(mensaje)
			.setCancelable(true)
			.setPositiveButton("OK", null);
			
			AlertDialog alert = builder.create();
			
			alert.show();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public static void ocultarTeclado(Context context, EditText txt)
	{
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags of 0 hide the keyboard even if it was opened explicitly.
		imm.hideSoftInputFromWindow(txt.getWindowToken(), 0);
	}

	// Returns the input unchanged if MD5 is unavailable
	public static String getMD5(String pass)
	{
		try
		{
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// under different charsets.
			digest.update(pass.getBytes());    
			// BigInteger(1, ...) reads the digest as positive, and %032x left-pads with zeros to
			// 32 hex digits so leading zero bytes are kept.
			pass = String.format("%032x", new BigInteger(1, digest.digest()));
		}
		catch(NoSuchAlgorithmException ex){}
		return pass;
	}

	public static boolean validar(String texto)
	{
		boolean esValido;
		// Input over 30 characters is rejected before the regex runs.
		if(texto.length() > 30)
		{
			esValido = false;
		}
		else
		{
			// Accepts 3 to 30 letters, digits or underscores, so "ab" and "a b" fail while
			// "user_1" passes.
			String patron = "\\w{3,30}";
	
			Pattern regEx = Pattern.compile(patron);
			Matcher m = regEx.matcher(texto);
	
			esValido = m.matches();
		}
		return esValido;
	}
	
	public static void mostrarCargando(Activity activity) {
		mostrarCargando(activity, "Cargando...");
	}

	public static void mostrarCargando(Activity activity, String texto) {
		try
		{
			// An existing dialog is dismissed first, after which the recursive call sees null and
			// shows the new one.
			if(cargando == null)
			{
				cargando = ProgressDialog.show(activity, "", texto, true);
			}
			else
			{
				ocultarCargando();
				mostrarCargando(activity, texto);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void mostrarCargandoCancelable(Activity activity, String texto, DialogInterface.OnCancelListener listener)
	{
		try
		{
			if(cargando != null)
				ocultarCargando();
			cargando = ProgressDialog.show(activity, "", texto, true);
			// Back cancels the dialog and calls listener.
			cargando.setCancelable(true);
			cargando.setOnCancelListener(listener);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void ocultarCargando() {
		if(cargando != null)
		{
			try
			{
				cargando.dismiss();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// Reset even when dismiss throws, so the next show always creates a fresh dialog.
			cargando = null;
		}
	}

	public static String getLog()
	{
		Process mLogcatProc = null;
		BufferedReader reader = null;
		String result = "";
		try
		{
		    // -d dumps the current log and exits instead of following it, and threadtime adds
		    // date, time, pid and tid to each line.
		    mLogcatProc = Runtime.getRuntime().exec(new String[] {"logcat", "-d", "-v", "threadtime"});
		
		    reader = new BufferedReader(new InputStreamReader(mLogcatProc.getInputStream()));
		
		    StringBuilder log = new StringBuilder();
		    String line;
		    String separator = System.getProperty("line.separator");
		
		    while ((line = reader.readLine()) != null)
		    {
		       log.append(line);
		       log.append(separator);
		    }
		    result = log.toString();
		}
		catch (IOException e)
		{
		    e.printStackTrace();
		}
		finally
		{
			if(reader != null)
				try
				{
					reader.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
		}
		// The result is empty when an IOException occurs while starting or reading logcat.
		return result;
	}

	public static void vibrar(Context context, long tiempo) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// tiempo is in milliseconds.
		vibrator.vibrate(tiempo);
	}
}
