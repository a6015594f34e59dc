package com.telsara.song.engine.parser;

public class GoEar implements Parser {

	@Override
	public String getFile(String url) throws Exception {
		// The argument is appended unchanged to a fixed base URL, without any encoding.
		return "http://www.goear.com/action/sound/get/"+url;
	}
}
