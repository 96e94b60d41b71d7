/*
 * Drives MainActivity through Robolectric while AppConnect and DianJinPlatform answer from static
 * fields that the tests set. Each test sets points, balance and the "wallpaper_rjq" config value,
 * then starts the activity. It then clicks a category button or menu item and checks three things:
 * the MainList intent that was started, the unlock flag in the "babytouch" preferences, and the
 * points left. reset must run before each test, because those classes and MainActivity keep their
 * values in statics that outlive a test. Helpers call idle() after every action, because callbacks
 * and dialog changes only take effect once posted main-looper work runs.
 */
package com.prisanex.hdstar15.xinglinxiaosheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.webservice.WebServiceListener;
import com.waps.AppConnect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Config values that pick a mode in the tests below. WAPS spends Waps points, REVIEW opens
	 * every category free, and DIANJIN leads to the DianJin balance.
	 */
	private static final String WAPS = "sucess", REVIEW = "sb", DIANJIN = "";
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void reset() {
		// Puts back every static a test may change. The last test relies on this because it builds
		// the activity without start().
		AppConnect.setConfig("wallpaper_rjq", "");
		AppConnect.setPoints(0);
		DianJinPlatform.setBalance(0);
		DianJinPlatform.setBalanceResponseCode(0);
		MainActivity.point = 0;
		MainActivity.jifen = 0;
		MainActivity.jifen_dianjin = null;
		MainActivity.shenhe = null;
	}

	private void start(String mode) {
		AppConnect.setConfig("wallpaper_rjq", mode);
		// setup() runs the lifecycle through resume; idle then runs the work those steps posted,
		// such as the points callbacks.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int button) {
		activity.findViewById(button).performClick();
		idle();
	}

	private void assertOpened(String gamelevel) {
		// getNextStartedActivity takes the intent off the queue, so each call checks one start. A
		// null here fails with a NullPointerException.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainList.class.getName(), intent.getComponent().getClassName());
		assertEquals(gamelevel, intent.getExtras().getString("gamelevel"));
	}

	/**
	 * Only the exact stored string counts as unlocked; any other value or a missing key means
	 * locked.
	 */
	private boolean unlocked() {
		return "wallpaper29_100sucess".equals(activity.getSharedPreferences("babytouch", Context.MODE_PRIVATE)
				.getString("wallpaper29_100", ""));
	}

	private void unlock() {
		activity.getSharedPreferences("babytouch", Context.MODE_PRIVATE).edit()
				.putString("wallpaper29_100", "wallpaper29_100sucess").commit();
	}

	/**
	 * The activity is the notifier, so this reads back through MainActivity.jifen what AppConnect
	 * reports.
	 */
	private int wapsPoints() {
		AppConnect.getInstance(activity).getPoints(activity);
		idle();
		return MainActivity.jifen;
	}

	/**
	 * getBalance calls the listener before it returns, so the one-element array can carry the
	 * value out of the anonymous class.
	 */
	private float dianJinBalance() {
		final float[] balance = new float[1];
		DianJinPlatform.getBalance(activity, new WebServiceListener<Float>() {
			public void onResponse(int responseCode, Float t) {
				balance[0] = t;
			}
		});
		return balance[0];
	}

	// The dialog "您的积分不够！" with the points, each of whose buttons opens the given offer wall.
	private void assertNotEnoughDialogOpens(String offerWall) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您的积分不够！", shadowOf(dialog).getTitle());
		// With 99 Waps points, the message must contain "余额为：99，".
		assertTrue(shadowOf(dialog).getMessage().toString().contains("余额为：" + MainActivity.jifen + "，"));
		// No MainList may start while points are short.
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Both buttons must lead to the same offer wall. The toast is reset first so a button
		// cannot pass on the previous button's toast.
		for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL}) {
			ShadowToast.reset();
			dialog.getButton(button).performClick();
			idle();
			assertEquals(offerWall, ShadowToast.getTextOfLatestToast());
		}
	}

	// The options menu as the host makes it, and a choice in it.
	private Menu menu() {
		// onCreatePanelMenu for the options panel runs onCreateOptionsMenu, just as
		// onMenuItemSelected in choose reaches onOptionsItemSelected.
		Menu menu = new RoboMenu(activity);
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		return menu;
	}

	private void choose(Menu menu, int item) {
		// Items are looked up by ID, not position; an ID not in the menu gives null.
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(item));
	}

	@Test
	public void startShowsButtonsFetchesPointsAndClosesProgressDialog() {
		AppConnect.setPoints(40);
		DianJinPlatform.setBalance(30);
		start(DIANJIN);
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals("分类六", ((Button) activity.findViewById(R.id.button06)).getText().toString());
		// The progress dialog is the first one shown, and after idle it must already be dismissed.
		Dialog progress = ShadowDialog.getShownDialogs().get(0);
		assertEquals("请稍等...", shadowOf(progress).getTitle());
		assertFalse(progress.isShowing());
		assertEquals(40, MainActivity.jifen);
		assertEquals(30f, MainActivity.jifen_dianjin, 0);
	}

	@Test
	public void unlockedCategoryOpensWithoutSpending() {
		AppConnect.setPoints(150);
		start(WAPS);
		// The flag is written after start and still counts, so it is read at click time; all 150
		// points stay.
		unlock();
		click(R.id.button02);
		assertOpened("two");
		assertEquals(150, wapsPoints());
	}

	@Test
	public void wapsModeSpends100PointsToUnlock() {
		// Exactly 100 is enough: spendPoints refuses only amounts above the points, leaving 0
		// here.
		AppConnect.setPoints(100);
		start(WAPS);
		click(R.id.button03);
		assertOpened("three");
		assertTrue(unlocked());
		assertEquals(0, MainActivity.jifen);
	}

	@Test
	public void wapsModeWithFewerPointsShowsDialogToWapsOfferWall() {
		// One short of the 100 the unlock costs, so nothing is spent and no flag is written.
		AppConnect.setPoints(99);
		start(WAPS);
		click(R.id.button01);
		assertNotEnoughDialogOpens("Waps offer wall (stand-in)");
		assertFalse(unlocked());
		assertEquals(99, wapsPoints());
	}

	@Test
	public void dianJinModeConsumes100OnceAndRemembersTheUnlock() {
		DianJinPlatform.setBalance(100);
		start(DIANJIN);
		click(R.id.button05);
		assertOpened("five");
		assertTrue(unlocked());
		assertEquals(0f, dianJinBalance(), 0);
		click(R.id.button05);
		assertOpened("five");
		// Only the progress dialog was ever shown, so the second click opened from the saved flag
		// without a new consume.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void dianJinModeWithLessOrNoBalanceShowsDialogToDianJinOfferWall() {
		DianJinPlatform.setBalance(99);
		start(DIANJIN);
		click(R.id.button06);
		assertNotEnoughDialogOpens("DianJin offer wall (stand-in)");
		// With no known balance the click must still lead to the same dialog as a short one.
		MainActivity.jifen_dianjin = null;
		click(R.id.button04);
		assertNotEnoughDialogOpens("DianJin offer wall (stand-in)");
		assertFalse(unlocked());
		assertEquals(99f, dianJinBalance(), 0);
	}

	@Test
	public void reviewModeOpensEveryCategoryFree() {
		// A category opens with no points, and no unlock flag is saved.
		start(REVIEW);
		click(R.id.button04);
		assertOpened("four");
		assertFalse(unlocked());
	}

	@Test
	public void wapsMenuShowsOffersPointsAndAbout() {
		AppConnect.setPoints(40);
		start(WAPS);
		Menu menu = menu();
		// Three items, found by IDs 3, 5 and 7.
		assertEquals(3, menu.size());
		choose(menu, 3);
		assertEquals("Waps offer wall (stand-in)", ShadowToast.getTextOfLatestToast());
		choose(menu, 5);
		assertEquals("您的积分：40分", ShadowToast.getTextOfLatestToast());
		choose(menu, 7);
		assertEquals("关于我们", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void menuOutsideWapsModeHasOnlyOffersToDianJin() {
		start(DIANJIN);
		Menu menu = menu();
		assertEquals(1, menu.size());
		assertEquals("推荐应用", menu.getItem(0).getTitle());
		choose(menu, 3);
		assertEquals("DianJin offer wall (stand-in)", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backKeyAsksBeforeLeaving() {
		start(DIANJIN);
		// The first pass presses the negative button and the activity must stay; the second pass
		// presses the positive button, and then it must finish.
		for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
			assertFalse(activity.isFinishing());
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("要离开万千桌面吗？", shadowOf(dialog).getMessage());
			dialog.getButton(button).performClick();
			idle();
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void resumeAsksForPointsAgainAndDestroyReleasesAppConnect() {
		start(WAPS);
		AppConnect.setPoints(70);
		// Resuming must ask for points again, so the 70 set after start reaches jifen.
		controller.pause().resume();
		idle();
		assertEquals(70, MainActivity.jifen);
		AppConnect shared = AppConnect.getInstance(activity);
		controller.pause().stop().destroy();
		// A new object after destroy means AppConnect's finalize cleared the shared instance.
		assertNotSame(shared, AppConnect.getInstance(activity));
	}

	@Test
	public void failedPointsAndBalanceRequestsStillCloseProgressDialog() {
		DianJinPlatform.setBalanceResponseCode(1);
		// create() stops before start and resume. Removing mUpdateResults keeps it from running,
		// so the progress dialog stays up until the failure callback alone closes it.
		controller = Robolectric.buildActivity(MainActivity.class).create();
		activity = controller.get();
		activity.mHandler.removeCallbacks(activity.mUpdateResults);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		activity.getUpdatePointsFailed("network error");
		idle();
		assertFalse(progress.isShowing());
	}
}
