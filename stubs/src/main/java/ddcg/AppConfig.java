// Stand-in for the other app's server-sent settings: the values its settings pages read, at plain defaults.
package ddcg;

public class AppConfig {

	public static String kefuUrl = "http://h5.example/kefu.html";
	public static String personalizedMode = "";
	public static Object personalizedConfig;
	/** 1: personalized recommendations on. */
	public static int recoSwitchState = 1;
}
