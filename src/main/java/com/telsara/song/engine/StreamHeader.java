/*
 * Holds a cached stream's size, ini and fin values, bit rate, and full and error flags, and stores
 * them in a file with Java serialization. guardar writes this object to a file. deserializar reads
 * one back, returning null if the file can't be read or names a class that can't be found.
 */
package com.telsara.song.engine;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class StreamHeader implements Serializable {
	private long size;
	private float ini, fin;
	private long bitRate;

	private boolean full;
	private boolean error;
	
	/**
	 * full and error start false; only their setters change them.
	 */
	public StreamHeader(long size,float ini,float fin,long bitRate){
		this.size=size;
		this.ini=ini;
		this.bitRate=bitRate;
		this.fin=fin;
	}
	
	public void guardar(File f) throws Exception{
		FileOutputStream fos=new FileOutputStream(f);
		fos.write(serializar(this));
		fos.close();
	}
	
	/**
	 * Returns the object's serialized bytes, or null if writing them fails.
	 */
	public  byte[] serializar(Object o) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    try {
	        ObjectOutput out = new ObjectOutputStream(bos);
	        out.writeObject(o);
	        out.close();

	        // Get the bytes of the serialized object
	        byte[] buf = bos.toByteArray();

	        return buf;
	    } catch(IOException ioe) {
	        Log.e("serializeObject", "error", ioe);

	        return null;
	    }
	}
	
	public static StreamHeader deserializar(File f) {
	    try {
	        ObjectInputStream in = new ObjectInputStream(new FileInputStream(f));
	        Object object = in.readObject();
	        in.close();

	        return (StreamHeader)object;
	    } catch(ClassNotFoundException cnfe) {
	        Log.e("deserializeObject", "class not found error", cnfe);

	        return null;
	    } catch(IOException ioe) {
	        Log.e("deserializeObject", "io error", ioe);

	        return null;
	    }
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public float getIni() {
		return ini;
	}

	public void setIni(float ini) {
		this.ini = ini;
	}

	/**
	 * EngineSound combines the bit rate with the size to turn a random byte offset into a start
	 * time.
	 */
	public long getBitRate() {
		return bitRate;
	}

	public void setBitRate(long bitRate) {
		this.bitRate = bitRate;
	}

	public float getFin() {
		return fin;
	}

	public void setFin(float fin) {
		this.fin = fin;
	}
	public boolean isFull() {
		return full;
	}

	public void setFull(boolean full) {
		this.full = full;
	}

	public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

}
