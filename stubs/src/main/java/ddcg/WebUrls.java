// Stand-in for the other app's web page addresses, on a reserved example host.
package ddcg;

public class WebUrls {

	public static String userAgreementUrl() {
		return "http://h5.example/user_agreement.html";
	}

	public static String privacyPolicyUrl() {
		return "http://h5.example/privacy_policy.html";
	}

	public static String unregisterUrl() {
		return "http://h5.example/unregister.html";
	}
}
