/*
 * Contract that maps a string argument to a file address; GoEar does this by prefixing a base URL.
 */
package com.telsara.song.engine.parser;

public interface Parser {
	public String getFile(String url) throws Exception;
}
