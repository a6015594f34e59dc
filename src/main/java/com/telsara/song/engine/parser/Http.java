/*
 * Static helpers that fetch a web page as ISO-8859-1 text and then pull values out of it with
 * regular expressions. The helpers share no state, so the usual order is one fetch method followed
 * by one of the extract methods on its result. Each extractor takes the last capturing group of
 * every match, or the whole match when the pattern has no groups.
 */
package com.telsara.song.engine.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Http {
	
	/**
	 * Sends a GET for url to host servidor on port 80 with a new client and returns the body
	 * decoded as ISO-8859-1. Any failure is printed and rethrown, wrapped with the original
	 * exception as its cause.
	 */
	public static String get(String servidor, String url) throws Exception {
		HttpGet request = new HttpGet(url);
		HttpEntity resEntity = null;
		try {
			request.addHeader("Content-Type", "text/html;charset=ISO-8859-1");
			HttpClient cliente = new DefaultHttpClient();
		    HttpHost objetivo = new HttpHost(servidor, 80);
		    HttpResponse response = cliente.execute(objetivo,request);
		    resEntity = response.getEntity();
		    return EntityUtils.toString(resEntity,"ISO-8859-1");
		}catch(Exception e) {
			System.out.println("Error: "+e.getMessage());
			throw new Exception("Error conexión",e);
		}finally {
			// The entity is consumed here even after a successful return, which releases the
			// connection.
			if(resEntity != null){
				try {resEntity.consumeContent();}catch(IOException E){
					System.out.println("Error: "+E.getMessage());
					throw new Exception("Error conexión",E);
				}
			}
		}
	}
	
	/**
	 * Reads the whole response line by line and ends each line with \n, so a body of "a\r\nb"
	 * comes back as "a\nb\n". An empty body gives an empty string.
	 */
	public static String getPagina(String pagina) throws Exception{
		URL url = new URL( pagina );
		HttpURLConnection uc = (HttpURLConnection) url.openConnection();
		uc.connect();
		String str = "";
		String inputLine = null;
		BufferedReader in = new BufferedReader( new InputStreamReader(uc.getInputStream(),"ISO-8859-1"));
		while( ( inputLine = in.readLine() ) != null ){
			str += inputLine + "\n";
		}
		return str;
	}
	
	/**
	 * Keeps only the last non-empty capture. For example, pattern id=(\d+) on "id=1 id=2" returns
	 * "2", and no match at all returns an empty string.
	 */
	public static String getValorUnico(String html, String expresion) throws Exception {
		CharSequence inputStr = html;
		String patternStr = expresion;
		Pattern pattern = Pattern.compile(patternStr);
		Matcher matcher = pattern.matcher(inputStr);
		String res = "";
		while (matcher.find()) {
			final String r = matcher.group(matcher.groupCount());
		    if(!"".equals(r)){
		    	res = r;
		    }
		}
		return res;
	}
	
	/**
	 * Uses the same capture rule but collects every non-empty value in match order, so the example
	 * above gives [1, 2].
	 */
	public static List<String> getValor(String html, String expresion) throws Exception {
		CharSequence inputStr = html;
		String patternStr = expresion;
		Pattern pattern = Pattern.compile(patternStr);
		Matcher matcher = pattern.matcher(inputStr);
		List<String> res = new ArrayList<String>();
		while (matcher.find()) {
			final String r = matcher.group(matcher.groupCount());
		    if(!"".equals(r)){
		    	res.add(r);
		    }
		}
		return res;
	}
	
	public static List<String> getValorDotAll(String html, String expresion) throws Exception {
		CharSequence inputStr = html;
		String patternStr = expresion;
		// DOTALL lets . match across the \n line ends that getPagina inserts.
		Pattern pattern = Pattern.compile(patternStr,Pattern.DOTALL);
		Matcher matcher = pattern.matcher(inputStr);
		List<String> res = new ArrayList<String>();
		while (matcher.find()) {
			final String r = matcher.group(matcher.groupCount());
		    if(!"".equals(r)){
		    	res.add(r);
		    }
		}
		return res;
	}
}
