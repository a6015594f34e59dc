package com.utils.bd;

import java.lang.reflect.Field;

/** Test helper: forgets the BD instance kept by the last test, so each test opens its own. */
public class BDPrueba {
	public static void olvidar() throws Exception {
		Field me = BD.class.getDeclaredField("me");
		me.setAccessible(true);
		BD bd = (BD) me.get(null);
		if (bd != null) bd.close();
		me.set(null, null);
	}
}
