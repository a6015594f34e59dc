/*
 * Downloads one byte range of a URL on its own thread and writes it to a file stream, reporting
 * progress to a StreamDownloaderListener. In post mode, the stream comes from the constructor. The
 * listener is told when enough data is buffered to start playback, and after that it is asked, at
 * most every 200 ms, to create or play the next player. In pre mode, the listener supplies the
 * stream through onPre and hears through onFinPre when the range is done. pararDescarga stops the
 * copy after the current chunk and suppresses onFin.
 */
package com.telsara.song.engine;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class StreamDownloader {
	private Thread thdBuffer;

/**
 * volatile because pararDescarga clears it from another thread, and it is checked after each
 * chunk.
 */
private volatile boolean descargando;
	
private StreamMediaPlayer smp;
private StreamDownloaderListener listener;

private FileOutputStream fos;
private File fBuffer;
/**
 * In post mode, the number of bytes that must arrive before playback may start.
 */
private int buffer;
private boolean post;
private float from;
private float to;

	
	public StreamDownloader(StreamDownloaderListener listener,StreamMediaPlayer smp,boolean post,File fBuffer,FileOutputStream fos,int buffer,float from,float to){
		this.post = post;
		this.fos = fos;
		this.buffer = buffer;
		this.listener = listener;
		this.smp=smp;
		this.from=from;
		this.to=to;
		this.fBuffer=fBuffer;
	}

	public void iniciar(final String url) {

		thdBuffer = new Thread(new Runnable() {

			@Override
			public void run() {
				iniciarDescarga(url);
			}
		});
		thdBuffer.start();

	}

	private void iniciarDescarga(final String url) {
		try {
			descargando=true;
			URL u = new URL(url);
			URLConnection cn = u.openConnection();
			// HTTP Range is inclusive at both ends, so from 0 and to 99999 request 100000 bytes;
			// the float bounds are truncated to long.
			cn.addRequestProperty("Range", "bytes=" + (long) from + "-"
					+ (long) to);
			cn.connect();
			InputStream is = cn.getInputStream();
			Log.d(this.getClass().getName(),
					"Iniciamos descarga..." + (long) from + "-" + (long) to);
			// Ahora leemos el fichero y lo escribimos en local (mpPost o
			// mpPre) y los buffers
			byte[] buf = new byte[16384];
			int numread = 0;
			long total = 0;
			boolean iniciado = false;
			if (!post)
				fos = listener.onPre(this);
			long t = System.currentTimeMillis();
			while ((numread = is.read(buf)) > 0) {
				fos.write(buf, 0, numread);
				total = total + numread;
				if (post) {
					if (!iniciado) {
						// Playback is triggered once, after more than buffer bytes and more than
						// one 16384-byte chunk have arrived.
						if (total > buffer) {
							if (total > 16384) {
							Log.d(this.getClass().getName(), "Iniciamos mp...");
								iniciado = true;
								listener.onIniciar(this);
							}
						}
					}
					// Player checks are throttled to one per 200 ms of download time.
					if ((System.currentTimeMillis() - t) > 200) {
						if (iniciado) {
							if(smp.getMP() != null){
								if(smp.isCrearMP()){
									Log.d(this.getClass().getName(),"onCrearMP...");
									listener.onCrearMP(this);
								}
								if(smp.isLlegandoFinal()||smp.isPostFinal()){
									Log.d(this.getClass().getName(),"onPlayMP...");
									listener.onPlayMP(this);
								}
							}
						}
						t = System.currentTimeMillis();
					}
				}
				if(!descargando){
					break;
				}
			}
			if (!post)listener.onFinPre(this);
			Log.d(this.getClass().getName(), "Fin descarga");
			// onFin is reported only for a download that was not stopped.
			if(descargando)listener.onFin(this);
			
			
		} catch (Exception e) {
			// Any failure, including one thrown by a listener callback, goes to onError, and
			// descargando is cleared either way.
			listener.onError(e,this);
		}
		descargando=false;
	}

	public void pararDescarga() {
		descargando=false;
	}
	
	public boolean isPost(){
		return post;
	}
	
	public float getFrom(){
		return from;
	}
	public float getTo(){
		return to;
	}
	
public interface StreamDownloaderListener {
		void onIniciar(final StreamDownloader streamDownloader);
		void onPlayMP(StreamDownloader streamDownloader);
		void onCrearMP(StreamDownloader streamDownloader);
		void onFin(StreamDownloader streamDownloader);
		void onError(Exception e,StreamDownloader streamDownloader);
		FileOutputStream onPre(StreamDownloader streamDownloader) throws Exception;
		void onFinPre(StreamDownloader streamDownloader) throws Exception ;
	}

}
