/*
 * Matches a MAIN/LAUNCHER intent against the manifest and loads the resolved activity class by
 * reflection. It builds that activity through resume and runs posted main-looper work. It then
 * prints the window's full view tree, followed by the text views of every dialog shown so far. It
 * asserts nothing.
 */
package com.prisanex.hdstar15.xinglinxiaosheng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// The start, not a test: launches the manifest's launcher activity as Android would and
// prints what the screen shows. Run it with: mvn -q test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		// A null from resolveActivity fails here with a NullPointerException, and a class that
		// isn't an Activity fails asSubclass with a ClassCastException.
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Screen: " + activity.getClass().getName());
		print(activity.getWindow().getDecorView(), "  ", true);
		// getShownDialogs also lists dialogs already dismissed, hence the showing flag.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			System.out.println("Dialog, showing: " + dialog.isShowing());
			print(dialog.getWindow().getDecorView(), "  ", false);
		}
	}

	// Prints the view tree; with all false, only the views that show a text.
	private static void print(View view, String indent, boolean all) {
		// The quotes add three characters, so length above 3 means a non-empty text. An empty
		// TextView gives exactly 3 and is skipped when all is false, but its children are still
		// visited.
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		if (all || text.length() > 3) {
			// Dialog views print at a flat indent, while the screen is nested by depth.
			System.out.println((all ? indent : "  ") + view.getClass().getSimpleName() + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ", all);
			}
		}
	}
}
