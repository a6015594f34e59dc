/*
 * Tests the pages under com.welronor.song and a withdrawal item's serialization. The pages are
 * about, settings, review settings, personalization and image crop, and each is opened with an
 * explicit intent through Robolectric. A second server, ServidorApp, is started once; its base URL
 * goes into the appbox.url property, and it keeps the requests it receives, which the
 * personalization test reads. Login is simulated by writing user_id, nick_name and pending_data
 * into the account preferences before a page opens. After each test, personalizedConfig is reset
 * to null and recoSwitchState to 1, so later tests start from those values.
 */
package com.welronor.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.liquid.box.x5Webview.X5WebViewActivity;
import com.telsara.song.PruebaBase;
import com.telsara.song.R;
import com.welronor.song.home.me.entity.WithdrawItemData;
import com.welronor.song.home.me.setting.AboutUsActivity;
import com.welronor.song.home.me.setting.PersonalReviewSettingsActivity;
import com.welronor.song.home.me.setting.PersonalSettingsActivity;
import com.welronor.song.home.me.setting.PersonalizedActivity;
import com.welronor.song.home.task.ImageCropActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import ddcg.AccountManager;
import ddcg.AppConfig;
import ddcg.WebUrls;
import stubs.ServidorApp;

/** The pages of the other version, started by the host as the start's "start" command does. */
public class OtraVersionTest extends PruebaBase {

	private static ServidorApp servidorApp;

	@BeforeClass
	public static void servidorApp() throws Exception {
		if (servidorApp == null) {
			servidorApp = ServidorApp.iniciar();
			System.setProperty("appbox.url", servidorApp.getUrlBase());
		}
	}

	@After
	public void configuracion() {
		AppConfig.personalizedConfig = null;
		AppConfig.recoSwitchState = 1;
	}

	private <T extends Activity> T abrir(Class<T> c, String... extra) {
		Intent i = new Intent(app, c);
		// Only the first pair of extras is used, extra[0] as the key and extra[1] as its value;
		// with none given, the intent carries no extra.
		if (extra.length > 0) i.putExtra(extra[0], extra[1]);
		return Robolectric.buildActivity(c, i).setup().get();
	}

	private void entrar(boolean pendiente) {
		// commit writes synchronously, so the account is stored before the page is built.
		app.getSharedPreferences("account", Context.MODE_PRIVATE).edit().putString("user_id", "10086")
				.putString("nick_name", "小明").putBoolean("pending_data", pendiente).commit();
	}

	private static String texto(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int imagen(Activity a, int id, boolean fondo) {
		ImageView v = a.findViewById(id);
		// getCreatedFromResId gives the resource id the image or background was loaded from, so
		// the tests compare resource ids rather than bitmaps.
		return shadowOf(fondo ? v.getBackground() : v.getDrawable()).getCreatedFromResId();
	}

	/** Taps a row past the fast-click guard and returns the activity it started. */
	private static Intent pulsar(Activity a, int id) {
		// The wait comes before every tap, even back-to-back ones. Because siguiente consumes the
		// intent, each call returns only the start its own tap caused.
		esperar(600);
		a.findViewById(id).performClick();
		return siguiente();
	}

	private static void web(Activity a, int id, String titulo, String url) {
		Intent i = pulsar(a, id);
		// Each web row must start X5WebViewActivity with title and url extras. The url is compared
		// with the value AppConfig or WebUrls returns, not with a fixed string.
		assertEquals(X5WebViewActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(titulo, i.getStringExtra("title"));
		assertEquals(url, i.getStringExtra("url"));
	}

	@Test
	public void acercaDeMuestraVersionYCanalYAtrasCierra() {
		// The channel property exists only while the page is created and is cleared right after,
		// so the label must be set at creation and no later test sees the property.
		System.setProperty("appbox.channel", "xiaomi");
		AboutUsActivity a = abrir(AboutUsActivity.class);
		System.clearProperty("appbox.channel");
		assertEquals("版本号：1.4", texto(a, R.id.tv_app_version));
		assertEquals("渠道：xiaomi", texto(a, R.id.setting_channel));
		// The back button must finish the page.
		a.findViewById(R.id.btn_personal_settings_back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void ajustesMuestranCuentaAbrenPaginasYSalen() {
		entrar(false);
		// Makes the personalization row visible, which the tap on it below needs;
		// sinConfiguracionNoHayPersonalizado checks that the row is gone when the field is not
		// set.
		AppConfig.personalizedConfig = "on";
		PersonalSettingsActivity a = abrir(PersonalSettingsActivity.class);
		assertEquals(R.drawable.avatar_default, imagen(a, R.id.img_user_avatar, false));
		assertEquals("小明", texto(a, R.id.txt_user_nick_name));
		assertEquals("10086", texto(a, R.id.txt_user_id));
		web(a, R.id.item_kefu, "常见问题", AppConfig.kefuUrl);
		web(a, R.id.item_customer_service, "用户协议", WebUrls.userAgreementUrl());
		web(a, R.id.item_customer_rules, "隐私政策", WebUrls.privacyPolicyUrl());
		web(a, R.id.item_unregister_account, "账号注销", WebUrls.unregisterUrl());
		assertEquals(AboutUsActivity.class.getName(), pulsar(a, R.id.item_about_us).getComponent().getClassName());
		assertEquals(PersonalizedActivity.class.getName(), pulsar(a, R.id.personalized).getComponent().getClassName());
		// Here one tap is enough: it clears the stored user id and finishes the page with no
		// confirmation.
		pulsar(a, R.id.tv_logout);
		assertNull(AccountManager.getInstance().getUserId());
		assertTrue(a.isFinishing());
	}

	@Test
	public void sinConfiguracionNoHayPersonalizado() {
		// personalizedConfig is not set here, and the row must be GONE.
		assertEquals(View.GONE, abrir(PersonalSettingsActivity.class).findViewById(R.id.personalized).getVisibility());
	}

	@Test
	public void ajustesRevisionConDatosPendientesPreguntanAntesDeSalir() {
		entrar(true);
		PersonalReviewSettingsActivity a = abrir(PersonalReviewSettingsActivity.class);
		assertEquals("ID:10086", texto(a, R.id.txt_user_id));
		// With pending_data true the first tap only asks, and the page stays open; the dialog's
		// positive button then logs out.
		a.findViewById(R.id.tv_logout).performClick();
		assertFalse(a.isFinishing());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The short wait gives the logout started by the button time to complete before the nick
		// name is checked.
		esperar(100);
		assertNull(AccountManager.getInstance().getNickName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void personalizadoCambiaConUnToqueYEnviaElEstado() {
		// The request log is kept for the whole class, so it is emptied before this page sends
		// anything.
		servidorApp.getRecibidos().clear();
		PersonalizedActivity a = abrir(PersonalizedActivity.class);
		// The background shows the switch: open_persion when the page opens, close_persion after
		// one tap.
		assertEquals(R.drawable.open_persion, imagen(a, R.id.checkbox_icon, true));
		a.findViewById(R.id.checkbox_icon).performClick();
		assertEquals(R.drawable.close_persion, imagen(a, R.id.checkbox_icon, true));
		// The request arrives later, so the test polls up to 50 × 100 ms. The server logs the path
		// followed by status=0, the switch's new off state.
		for (int k = 0; k < 50 && servidorApp.getRecibidos().isEmpty(); k++) esperar(100);
		assertEquals("/behaviors/modify_reco_switch status=0", servidorApp.getRecibidos().get(0));
	}

	@Test
	public void recorteMuestraLaImagenYDevuelveElCuadradoGuardado() throws Exception {
		File f = new File(app.getCacheDir(), "foto.png");
		try (FileOutputStream o = new FileOutputStream(f)) {
			// A 60 × 40 PNG, so the saved square is expected to take the shorter side, 40.
			Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		ImageCropActivity a = abrir(ImageCropActivity.class, "path", f.getPath());
		// The image view's id comes from the R class of the litepal library.
		ImageView v = a.findViewById(org.litepal.R.id.image);
		assertEquals(60, ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth());
		a.findViewById(R.id.btn_sure).performClick();
		// The page finishes only after saving, so the test polls isFinishing for up to about 5 s.
		for (int k = 0; k < 50 && !a.isFinishing(); k++) esperar(100);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// The path extra names the saved file; decoding it must give 40 × 40, the largest square
		// inside a 60 × 40 image.
		Bitmap r = BitmapFactory.decodeFile(shadowOf(a).getResultIntent().getStringExtra("path"));
		assertEquals(40, r.getWidth());
		assertEquals(40, r.getHeight());
	}

	@Test
	public void recorteCanceladoOSinImagenNoDevuelveNada() {
		// There are two ways to get nothing back: a valid image path followed by cancel, and no
		// path extra at all, in which case the page finishes by itself while opening.
		ImageCropActivity a = abrir(ImageCropActivity.class, "path", "src/main/res/drawable/fondo.png");
		a.findViewById(R.id.btn_cancel).performClick();
		ImageCropActivity b = abrir(ImageCropActivity.class);
		for (Activity x : new Activity[] {a, b}) {
			assertTrue(x.isFinishing());
			assertEquals(Activity.RESULT_CANCELED, shadowOf(x).getResultCode());
			assertNull(shadowOf(x).getResultIntent());
		}
	}

	@Test
	public void retiradaConImpuestoViajaEnUnExtra() throws Exception {
		Parcel p = Parcel.obtain();
		// Round-trips the item through a Parcel as Serializable, the way an extra carries it, to
		// check that the tax info parsed from JSON survives: amount stays the string "0.24" and
		// tax stays 0.2.
		p.writeSerializable(new WithdrawItemData().fromJson(new JSONObject("{\"denomination\":0.3,\"tax_info\":{\"tax\":0.2,\"amount\":\"0.24\"}}")));
		// The read position must be rewound to 0 before reading back what was just written.
		p.setDataPosition(0);
		WithdrawItemData c = (WithdrawItemData) p.readSerializable();
		assertEquals("0.24", c.getAmount());
		assertEquals(0.2, c.getTax(), 0);
	}
}
