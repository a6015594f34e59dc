/*
 * Wraps text in a SpannableStringBuilder and lays an image span over every occurrence of a marker
 * key from the static map. It scans left to right and skips each matched marker whole. The int
 * overload first resolves a string resource, then runs the same scan.
 */
package com.telsara.song.helper;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.telsara.song.R;

import java.util.HashMap;
import java.util.Map;

import net.londatiga.android.DrawableSpan;

public class ImgHelper {

	/**
	 * Marker text to drawable resource id; filled once in the static block and only read
	 * afterwards.
	 */
	private static final HashMap<String, Integer> img;

    static {
        img = new HashMap<String, Integer>();
        img.put("(moneda)", R.drawable.moneda);
    }

	/**
	 * Sustituye las marcas conocidas del texto por su imagen
	 */
	public static Spannable getText(Context c, String txt){
		SpannableStringBuilder sb = new SpannableStringBuilder(txt);
		for(int i = 0;i < sb.length();i++){
			for(Map.Entry<String, Integer> e: img.entrySet()){
				int l = e.getKey().length();
				if(i+l <= sb.length() && sb.subSequence(i, i+l).toString().equals(e.getKey())){
					DrawableSpan span = new DrawableSpan(c, e.getValue(), DrawableSpan.ALIGN_BASELINE);
					sb.setSpan(span, i, i+l, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					// Moves i to the marker's last character so the loop's i++ lands just after
					// it: "(moneda)" found at 3 is 8 long, so i becomes 10, then 11.
					i+=l-1;
					break;
				}
			}
		}
		return sb;
	}
	
	public static Spannable getText(Context c, int txt) {
		String txts = c.getString(txt);
		SpannableStringBuilder sb = new SpannableStringBuilder(txts);
		for(int i = 0;i < sb.length();i++){
			for(Map.Entry<String, Integer> e: img.entrySet()){
				int l = e.getKey().length();
				if(i+l <= sb.length() && sb.subSequence(i, i+l).toString().equals(e.getKey())){
					DrawableSpan span = new DrawableSpan(c, e.getValue(), DrawableSpan.ALIGN_BASELINE);
					sb.setSpan(span, i, i+l, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					i+=l-1;
					break;
				}
			}
		}
		return sb;
	}
}
