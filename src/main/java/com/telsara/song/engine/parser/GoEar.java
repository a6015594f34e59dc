package com.telsara.song.engine.parser;

public class GoEar implements Parser {

	@Override
	public String getFile(String url) throws Exception {
		// The argument is appended unchanged, without any encoding, to the base URL from the
		// "goear.url" setting (the fixed address by default).
		return System.getProperty("goear.url", "http://www.goear.com/action/sound/get/") + url;
	}
}
