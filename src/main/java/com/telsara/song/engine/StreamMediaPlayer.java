/*
 * Plays an MP3 from a URL, or a time range of it, by downloading its bytes into a local cache file
 * and playing that file through MediaPlayer instances. A header file beside the cache records the
 * song size, the bit rate and the byte range the cache holds, so a later playCancion can reuse,
 * widen or rebuild the cache. Downloaders are queued and run one at a time. Their callbacks
 * prepare a new MediaPlayer over the grown file and swap it in at the old player's position. A
 * background thread polls every 250 ms, loops a fragment between from and to, and reports the song
 * position to the listener.
 */
package com.telsara.song.engine;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Environment;
import android.util.Log;

import com.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.Queue;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Header;

public class StreamMediaPlayer implements StreamDownloader.StreamDownloaderListener{

	/**
	 * Values of estado. PLAYING is the only one that usarMPCache and the position thread act on.
	 */
	public static final int PARADO = 0;
	public static final int PLAYING = 1;
	public static final int PLAUSE = 2;
	
	private int id;
	private String url;
	/**
	 * Start and end of the played range, in seconds of the song.
	 */
	private float from;
	private float to;
	private float totalTiempo;
	/**
	 * Bytes in one second of audio (bit rate / 8). A player swap waits until the cache holds more
	 * than this beyond the current player's length.
	 */
	private int buffer;
	private long totalSize = -1;
	private long bitrate = -1;
	private int estado;
	private boolean parar;
	private boolean first;
	private boolean descargando;
	
	/**
	 * Persisted state: total size, bit rate, the byte range [ini, fin] held by the cache file, and
	 * the full and error flags.
	 */
	private StreamHeader header;
	private Activity activity;
	/**
	 * mp is the player in use. mpCache is a prepared player waiting to replace it in usarMPCache.
	 * Both serve as locks that keep the position thread off a player while it is swapped or
	 * released.
	 */
	private MediaPlayer mp;
	private MediaPlayer mpCache;
	private InputStream is;
	/**
	 * fos appends downloaded bytes to the cache file. fis reads that file, and its descriptor is
	 * the data source of each new player.
	 */
	private FileOutputStream fos;
	private FileInputStream fis;
	private File fBuffer;
	private File fPost;	
	private long inicio;
	/**
	 * The head of the queue is the downloader that is running. The rest are started one by one
	 * from onFin.
	 */
	private Queue<StreamDownloader> downloaders;
	private Thread thdBuffer;
	private Thread thdPosicion;
	private IEngineListener listener;
	
	
	/**
	 * The position thread starts here and runs until setParar(true). After that, resumirCache
	 * starts a new one.
	 */
	public StreamMediaPlayer(Activity activity){
		this.activity = activity;
		downloaders = new LinkedList<StreamDownloader>();
		thdPosicion = new Thread(new Estatus());
		thdPosicion.start();
	}
	
	public boolean isPlaying(){
		return estado == PLAYING;
	}
	
	/**
	 * Releases both players and closes the file and connection streams. The files on disk are
	 * kept.
	 */
	public void reset(){	
		if(mp != null){
			synchronized(mp){
				mp.release();
				mp = null;
			}
		}
		if(mpCache != null){
			mpCache.release();
			mpCache = null;
		}
		resetStreams();
		try{if(is != null)is.close();}catch(Exception ex){}
	}
	
	private void resetStreams(){
		try{if(fos != null)fos.close();}catch(Exception ex){}
		try{if(fis != null)fis.close();}catch(Exception ex){}
	}
	
	private void resetFiles(){
		fBuffer = getFile(activity, id + ".cache");
		fPost = getFile(activity, id + ".post");
	}
	
	/**
	 * Uses a folder on external storage when it is mounted, creating the folder on first use.
	 * Otherwise it uses the activity's cache directory.
	 */
	public static File getFile(Activity activity, String file){
		File f = null;
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.telsara.song" + File.separator);
			if(!dir.exists()) dir.mkdirs();
			f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.telsara.song" + File.separator + file);
		}else{
			f = new File(activity.getCacheDir(), file);
		}
		return f;
	}
	
	public boolean isBloqueado(){
		return false;
	}
	
	/**
	 * Arguments of 1000 or more are taken as milliseconds and cut to whole seconds; smaller ones
	 * are taken as seconds. A to below from is read as a length: from 30000 and to 10000 become 30
	 * and 10, then to becomes 40. entera asks for the whole song to be cached.
	 */
	public void playCancion(int id, String url, long from, long to, boolean entera) throws Exception{
		// Values in milliseconds are converted to seconds
		if(from >= 1000) from /= 1000;
		if(to >= 1000) to /= 1000;
		if(to < from) to += from;
		this.reset();
		this.url = url;
		this.id = id;
		this.from = from;
		this.to = to;
		this.first = true;
		File fHeader = getFile(activity, id + ".h");
		resetFiles();
		if(!this.isBloqueado()){			
			boolean headerCreado = false;
			if(fHeader.exists()){
				header = StreamHeader.deserializar(fHeader);				
				totalSize = header.getSize();
				bitrate = header.getBitRate();
				// Integer division on longs: 4,000,000 bytes at 128000 bit/s gives 250 s, with
				// fractions dropped.
				totalTiempo = (totalSize * 8) / bitrate;
				buffer = (int)((bitrate / 8) * 1);
				// A header saved by onError has its range zeroed and its cache file deleted. The
				// branches below then fall through to a fresh download.
				if(header.isError()){
					header.setError(false);
					header.setIni(0);
					header.setFin(0);
					header.guardar(fHeader);
					if(fBuffer.exists())
						fBuffer.delete();
				}
			}else{
				headerCreado = true;
				this.crearHeader(fHeader, entera);
			}
			
			// A start of -1 picks a random fragment of the song
			if(from == -1){
				// Here "to" is still the argument, used as the fragment length; this.to becomes
				// the random start plus that length. Only a new header takes that range: an
				// existing one keeps the range that its cache file holds.
				this.from = Utils.getRnd((int)(totalTiempo - 2 * to));
				this.to = (this.from + to);
				if(headerCreado){
					header.setIni(this.tiempoToBytes(this.from));
					header.setFin(this.tiempoToBytes(this.to));
					header.guardar(fHeader);
				}
			}
			
			estado = PLAYING;
			
			// Four cases, in this order. If the whole song is cached, it is looped. If full
			// playback is asked for, the missing parts around the cache are downloaded. If the
			// cache covers from..to, play starts at the right offset. Otherwise the cache is
			// replaced by a download of from..to.
			if(this.isBuferCompleto()){	
				descargando = false;
				Log.d(this.getClass().getName(), "Buffer completo");
				this.iniciarStreams(fBuffer);
				this.crearMPCache();
				this.usarMPCache();
				if(mp != null) mp.setLooping(true);
			}else if(header.isFull()){
				Log.d(this.getClass().getName(), "Buffer cargar entera");
				this.iniciarStreams(fBuffer);
				this.cargarEntera();
				// Play starts here only if the existing cache holds more than a second of audio.
				// Otherwise onIniciar or onFin start it.
				if(fBuffer.length() > buffer){
					this.crearMPCache();
					this.usarMPCache();
				}
			}else if(!headerCreado && this.isBuferParcial() && fBuffer.exists()){
				descargando = false;
				Log.d(this.getClass().getName(), "Buffer parcial");
				this.iniciarStreams(fBuffer);
				this.crearMPCache();
				// Player position 0 is the start of the cached range. A cache from 20 s with from
				// at 30 s therefore seeks to 10000 ms.
				this.usarMPCache((((int)(this.from-this.bytesToTiempo(header.getIni())))*1000));
			}else{
				Log.d(this.getClass().getName(), "Sin buffer");							
				this.crearBufferInicial();
				this.usarMPCache();
			}
		}else{
			this.onError(new Exception("Bloqueado"), null);
		}
	}
	
	public void pausar(){
		if(mp != null){
			synchronized(mp){
				estado = PLAUSE;
				mp.pause();
			}
		}else{
			estado = PLAUSE;
		}
	}
	
	/**
	 * Restarts the position thread after setParar(true) ended it. If no player remains, it builds
	 * one from the cache.
	 */
	public void resumirCache(){
		estado = PLAYING;
		parar = false;
		thdPosicion = new Thread(new Estatus());
		thdPosicion.start();
		if(mp == null){
			this.crearMPCache();
			this.usarMPCache();
		}
	}
	
	public void resumir(){
		if(mp != null){
			synchronized(mp){
				estado = PLAYING;
				mp.start();
			}
		}else{
			estado = PLAYING;
		}
	}
	
	/**
	 * Moves the range end later by tiempo seconds. If the cache already reaches the new end, only
	 * to changes. Otherwise a post downloader fetches the gap; it starts now only when it is the
	 * sole queued downloader. Returns false when the new end passes the song size.
	 */
	public boolean addTiempoPost(float tiempo){
		boolean result = true;
		if(this.tiempoToBytes(to + tiempo) <= totalSize){
			if((to + tiempo) <= bytesToTiempo(header.getFin())){
				Log.d(this.getClass().getName(), "Add tiempo POST rehusando" + tiempo);
				to += tiempo;	
			}else{
				Log.d(this.getClass().getName(), "Add tiempo POST" + tiempo);
				float ini = to;
				to += tiempo;	
				
				StreamDownloader sd = this.addDownloader(ini, to, true, true);
				if(downloaders.size() == 1)
					sd.iniciar(url);
			}
		}else{
			result = false;
		}
		return result;
	}
	
	public void limpiar(){
		this.reset();
		resetFiles();
	}
	
	/**
	 * Mirrors addTiempoPost at the start of the range. It fails when from is already at byte 0. It
	 * reuses the cache when the cache reaches back far enough; otherwise it queues a pre
	 * downloader covering the new from up to the old one.
	 */
	public boolean addTiempoPre(float tiempo){
		boolean result = true;
		if(this.tiempoToBytes(from) > 0){	
			if((from - tiempo) >= bytesToTiempo(header.getIni())){
				Log.d(this.getClass().getName(), "Add tiempo PRE rehusado" + tiempo);
				from -= tiempo;				
			}else{
				Log.d(this.getClass().getName(), "Add tiempo PRE" + tiempo);
				float fin = from;
				from -= tiempo;				
			
				StreamDownloader sd = this.addDownloader(from, fin, true, false);
				if(downloaders.size() == 1)
					sd.iniciar(url);
			}
		}else{
			result = false;
		}
		return result;
	}
	
	/**
	 * getContentSize must run first, because it opens the stream that getBitRate reads, and
	 * tiempoToBytes needs bitrate. With from at -1 the stored start is negative here; playCancion
	 * then stores the random range.
	 */
	private void crearHeader(File f, boolean entera) throws Exception{
		Log.d(this.getClass().getName(), "Creando Header");
		this.getContentSize();
		this.getBitRate();
		header = new StreamHeader(totalSize, this.tiempoToBytes(from), this.tiempoToBytes(to), bitrate);
		header.setFull(entera);
		header.guardar(f);
	}
	
	private void getContentSize() throws Exception{
		URL urlC = new URL(this.url);
		URLConnection con = urlC.openConnection();
		con.connect();	
		// Content-Length gives totalSize. The open stream stays in is for getBitRate.
		totalSize = Long.parseLong(con.getHeaderFields().get("content-length").get(0));
		is = con.getInputStream();
	}
	
	private void getBitRate() throws Exception{
		Bitstream bitStream = new Bitstream(is);
		// Bit rate of the first MP3 frame, in bits per second. Every byte and time conversion uses
		// it for the whole song.
		Header frame = bitStream.readFrame();
		bitrate = frame.bitrate();
		is.close();
		totalTiempo = (totalSize * 8) / bitrate;
		buffer = (int)(bitrate / 8);
		Log.d("StreamMediaPlayer", "Info:");
		Log.d("StreamMediaPlayer", "-----------------------------");
		Log.d("StreamMediaPlayer", "Size: " + totalSize);
		Log.d("StreamMediaPlayer", "Size T: " + totalTiempo);
		Log.d("StreamMediaPlayer", "BitRate: " + bitrate);
		Log.d("StreamMediaPlayer", "-----------------------------");
		
	}
	
	/**
	 * True only when the cache holds every byte of the song.
	 */
	private boolean isBuferCompleto(){
		return fBuffer.length() == totalSize;
	}
	
	private boolean isBuferParcial(){
		return this.tiempoToBytes(from) >= header.getIni() && this.tiempoToBytes(to) <= header.getFin(); 
	}
	
	/**
	 * Append mode keeps the bytes already cached, and downloaders write after them.
	 */
	private void iniciarStreams(File f) throws Exception{		
		fos = new FileOutputStream(f, true);
		fis = new FileInputStream(f);
	}
	
	/**
	 * Deleting the old cache first makes offset 0 of the new file match tiempoToBytes(from).
	 */
	private void crearBufferInicial() throws Exception{			
		if(fBuffer.exists())
			fBuffer.delete();
		// The new file holds from..to only, so the stored range becomes that, as in a new header.
		header.setIni(this.tiempoToBytes(from));
		header.setFin(this.tiempoToBytes(to));
		this.iniciarStreams(fBuffer);		
		this.addDownloader(from, to).iniciar(url);
	}
	
	/**
	 * Converts ranges in seconds to byte offsets. Added ranges skip the byte shared with the
	 * cached edge: a post range starts one past the old end, and a pre range stops one before the
	 * old start. The plain range, used for the first download, is flagged as post.
	 */
	private StreamDownloader addDownloader(float from, float to, boolean add, boolean post){
		descargando = true;
		StreamDownloader sd;
		if(add){
			if(post){
				sd = new StreamDownloader(this, this, post, fBuffer, fos, buffer, this.tiempoToBytes(from) + 1, this.tiempoToBytes(to));
			}else{
				sd = new StreamDownloader(this, this, post, fBuffer, fos, buffer, this.tiempoToBytes(from), this.tiempoToBytes(to) - 1);
			}
		}else{
			sd = new StreamDownloader(this, this, true, fBuffer, fos, buffer, this.tiempoToBytes(from), this.tiempoToBytes(to));
		}
		downloaders.add(sd);
		return sd;
	}
	
	private StreamDownloader addDownloader(float from, float to){
		return this.addDownloader(from, to, false, false);
	}
	
	/**
	 * True when the cache file holds more than one second of audio beyond the current player's
	 * duration. That duration in ms is cut to whole seconds first.
	 */
	private boolean tieneSuficienteBufer(){		
		return (mp != null && (fBuffer.length() - this.tiempoToBytes(mp.getDuration() / 1000)) > buffer);
	}
	
	/**
	 * Errors go to onError, which stops playback and clears the state.
	 */
	private void crearMPCache(){
		try{
			Log.d(this.getClass().getName(), "Creamos MPCache");
			mpCache = new MediaPlayer();
			mpCache.setDataSource(fis.getFD());
			mpCache.prepare();
		}catch(Exception ex){
			this.onError(ex, null);
		}
	}
	
	private void usarMPCache(){
		this.usarMPCache(0);
	}
	
	/**
	 * add is milliseconds past the old player's position; with no old player it is an absolute
	 * seek. The new player starts only in PLAYING state. The old one is then stopped and released
	 * under its own lock. onCargada fires once per playCancion, on the first swap.
	 */
	private void usarMPCache(int add){
		Log.d(this.getClass().getName(), "usamos MP Cache");
		if(mpCache != null){
			synchronized(mpCache){
				if(mp != null){
					Log.d(this.getClass().getName(), "Pos: " + mp.getCurrentPosition() + " add: " + add);
					mpCache.seekTo(mp.getCurrentPosition() + add);
				}else if(add > 0){
					mpCache.seekTo(add);
				}
				if(estado == PLAYING){
					mpCache.start();						
				}	
				if(header.isFull()){
					mpCache.setLooping(true);
				}
				if(mp != null){
					synchronized(mp){
						mp.stop();
						mp.release();
					}
				}
				mp = mpCache;
			}
			mpCache = null;
			
			if(first && listener != null){
				first = false;
				listener.onCargada(header.isFull());
			}
		}
	}
	
	/**
	 * Bytes = bit rate / 8 × seconds, so at 128000 bit/s, 10 s is 160000 bytes.
	 */
	private float tiempoToBytes(float tiempo){
		return (bitrate / 8f) * tiempo;
	}
	
	public float bytesToTiempo(float bytes){
		return bytes / (bitrate / 8f);
	}
	
	public static float bytesToTiempo(float bitrate, float bytes){
		return bytes / (bitrate / 8f);
	}
	
	public float getLength(){		
		return totalTiempo;
	}
	
	public MediaPlayer getMP(){
		return mp;
	}
	
	/**
	 * True when a listener is set, no player is waiting, under 3 s remain in the current player,
	 * and the cache has grown enough to build a longer player.
	 */
	public boolean isCrearMP(){
		return listener != null && mpCache == null && (mp.getDuration() - mp.getCurrentPosition()) < 3000 && this.tieneSuficienteBufer();
	}
	
	/**
	 * Requires a waiting player and less than 1 s left in the current one. isPostFinal requires a
	 * waiting player and the current one at its end.
	 */
	public boolean isLlegandoFinal(){
		return listener != null && mpCache != null && (mp.getDuration() - mp.getCurrentPosition()) < 1000;
	}
	
	public boolean isPostFinal(){
		return listener != null && mpCache != null && mp.getCurrentPosition() >= mp.getDuration();
	}
	
	/**
	 * On the first bytes of a download, prepares a player. If none is playing, the new one takes
	 * over at once.
	 */
	@Override
	public void onIniciar(StreamDownloader sd) {
		this.crearMPCache();
		if(mp == null){
			this.usarMPCache();
		}
		
	}
	
	@Override
	public void onCrearMP(StreamDownloader sd){
		this.crearMPCache();
	}
	
	@Override
	public void onPlayMP(StreamDownloader sd){
		this.usarMPCache();
	}
	
	/**
	 * The finished downloader is the head of the queue. The header range is widened to include
	 * from..to and saved, so a later playCancion can reuse the cache.
	 */
	@Override
	public void onFin(StreamDownloader sd) {
		downloaders.poll();
		try {					
			float ini = header.getIni();
			float fin = header.getFin();
			if(ini > this.tiempoToBytes(from)) ini = this.tiempoToBytes(from);
			if(fin < this.tiempoToBytes(to)) fin = this.tiempoToBytes(to);
			header.setIni(ini);
			header.setFin(fin);
			header.guardar(getFile(activity, id + ".h"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		if(downloaders.size() > 0){
			Log.d(this.getClass().getName(), "Siguiente downloader...");
			synchronized(mp){
				downloaders.peek().iniciar(url);
				// A finished pre download put audio before the old start, so the old position
				// moves later by that length. For bytes 160000 to 319999 at 16000 B/s the length
				// is 9.99 s, cut to 9, plus 1, so the seek goes 10000 ms further.
				if(this.tieneSuficienteBufer()){
					this.crearMPCache();
					if(!sd.isPost()){
						this.usarMPCache((((int) (this.bytesToTiempo(sd.getTo())-this.bytesToTiempo(sd.getFrom())))+1)*1000);
					}else{
						this.usarMPCache();	
					}
				}
			}
		}else{
			descargando = false;
			Log.d(this.getClass().getName(), "Fin downloaders...");
			this.crearMPCache();
			if(!sd.isPost()){
				this.usarMPCache((((int) (this.bytesToTiempo(sd.getTo())-this.bytesToTiempo(sd.getFrom())))+1)*1000);
			}else{
				this.usarMPCache();	
			}			
			// With no listener, players and streams are released once the last download ends.
			if(listener == null){
				this.limpiar();
			}
		}
	}
	
	/**
	 * The saved error flag makes the next playCancion of this song drop its cache. setParar(true)
	 * ends the position thread.
	 */
	@Override
	public void onError(Exception ex, StreamDownloader sd){
		ex.printStackTrace();
		if(sd != null)
			descargando = false;
		if(listener != null){
			listener.onError();
		}
		if(header != null){
			header.setError(true);
			try {
				header.guardar(getFile(activity, id + ".h"));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		this.setParar(true);
		this.limpiar();
	}
	
	/**
	 * Downloads only append, so audio before the cache needs a new file. The current cache is
	 * renamed to the .post file, and a new empty cache is opened for the downloader, which writes
	 * through the returned stream. Meanwhile playback runs on a player over the .post file. Any
	 * waiting player built on the old stream is released first.
	 */
	@Override
	public FileOutputStream onPre(StreamDownloader sd) throws Exception{
		synchronized(mp){
			if(fPost.exists()) fPost.delete();
			this.resetStreams();
			try{
				if(mpCache != null){			
					mpCache.release();
					mpCache = null;
				}		
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		fBuffer.renameTo(fPost);
		this.resetFiles();
		fos = new FileOutputStream(fBuffer);
		fis = new FileInputStream(fPost);
		this.crearMPCache();
		this.usarMPCache();
		return fos;
	}
	
	@Override
	public void onFinPre(StreamDownloader sd) throws Exception{		
		synchronized(mp){
			FileInputStream fisPost = new FileInputStream(fPost);    
		    int numChars;
		    byte[] buff = new byte[8192];
		    while (true) {
		        numChars = fisPost.read(buff, 0, buff.length);
		        if (numChars == -1) {
		            break;
		        }
		        fos.write(buff, 0, numChars);
		    }	    
		    fisPost.close();    
			fis.close();
			if(fPost.exists()) fPost.delete();
			fis = new FileInputStream(fBuffer);
		}
		Log.d(this.getClass().getName(), "onFinPre");
	}
	
	/**
	 * Queues downloads for the tail up to the song end and the head back to 0. It then marks the
	 * header full and turns on looping.
	 */
	public void cargarEntera() throws Exception{
		if(to < totalTiempo)
			this.addTiempoPost(totalTiempo - to);
		if(from > 0)
			this.addTiempoPre(from);
		if(!header.isFull()){			
			header.setFull(true);
			File fHeader = getFile(activity, id + ".h");
			header.guardar(fHeader);
		}
		if(mp != null) mp.setLooping(true);
	}
	
	public IEngineListener getListener() {
		return listener;
	}

	public void setListener(IEngineListener listener) {
		this.listener = listener;
	}

	class Estatus implements Runnable{

		@Override
		public void run() {
			while(!parar){				
				try{
					if(estado == PLAYING){
						if(header != null && !header.isFull()){						
							if(mp != null){
								synchronized(mp){
									// Hi is the cached range start in whole seconds, which player
									// position 0 stands for. At the end of the range, or if
									// playback stopped, the player seeks back to from. With Hi 30,
									// from 30 and to 40, the fragment loops every 10000 ms.
									int Hi = ((int) bytesToTiempo(header.getIni()));
									if(mp.getCurrentPosition() >= 1000 * (to-Hi) || !mp.isPlaying()){
										Log.d(this.getClass().getName(), "Reposicionando");
										mp.seekTo((int) (from - Hi) * 1000);
										mp.start();
									}
									if(listener != null){
										// Positions are reported in milliseconds of the whole
										// song.
										listener.onCambiarPosicion((mp.getCurrentPosition() + (Hi * 1000)), (totalTiempo * 1000));
									}
								}
							}
						}else{														
							if(mp != null){
								synchronized(mp){
									if(listener != null){
										listener.onCambiarPosicion((mp.getCurrentPosition() + (bytesToTiempo(header.getIni()) * 1000)), (totalTiempo * 1000));
									}
								}
							}
						}
					}
					Thread.sleep(250);
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}
		
	}
	
	public float getTotalTiempo(){
		return totalTiempo;
	}

	public boolean isParar() {
		return parar;
	}

	/**
	 * When true, this also ends the position thread. estado becomes PARADO either way.
	 */
	public void setParar(boolean parar) {
		this.parar = parar;
		estado = PARADO;
		try{if(mp != null && mp.isPlaying()){
			mp.stop();
		}}catch(Exception ex){ex.printStackTrace();}
	}
	
	public Activity getC() {
		return activity;
	}

	public float getFrom() {
		return from;
	}

	public StreamHeader getHeader() {
		return header;
	}

	public boolean isDescargando() {
		return descargando;
	}

	public int getId() {
		return id;
	}

	public interface IEngineListener{		
		public void onCargada(boolean entera);	
		public void onCambiarPosicion(float posActual, float posTotal);
		public void onError();
	}
}
