// Stand-in for the other app's sign-in service: the account lives in the preferences file "account" (user_id, nick_name,
// avatar_url, pending_data), empty, so signed out, until something signs in; logout clears it.
package ddcg;

import android.content.Context;
import android.content.SharedPreferences;

public class AccountManager {

	private static final AccountManager INSTANCE = new AccountManager();

	public static AccountManager getInstance() {
		return INSTANCE;
	}

	private static SharedPreferences prefs() {
		return AppContext.get().getSharedPreferences("account", Context.MODE_PRIVATE);
	}

	public String getUserId() {
		return prefs().getString("user_id", null);
	}

	public String getNickName() {
		return prefs().getString("nick_name", null);
	}

	public String getAvatarUrl() {
		return prefs().getString("avatar_url", null);
	}

	public boolean hasPendingData() {
		return prefs().getBoolean("pending_data", false);
	}

	public void logout(boolean clearData) {
		prefs().edit().clear().apply();
	}
}
