// Stand-in for the other app's dialogs: the logout confirmation, which logs out and closes the page.
package ddcg;

import android.app.Activity;
import android.app.AlertDialog;

public class DialogHelper {

	public static void showLogoutDialog(final Activity a) {
		new AlertDialog.Builder(a).setMessage("还有数据未同步，退出后将会丢失，确定退出登录吗？")
				.setPositiveButton("退出登录", (d, w) -> {
					AccountManager.getInstance().logout(true);
					a.finish();
				})
				.setNegativeButton("取消", null).show();
	}
}
