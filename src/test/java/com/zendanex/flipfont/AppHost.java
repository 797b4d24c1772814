package com.zendanex.flipfont;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendanex.flipfont.engine.view.DrawView;
import com.zendanex.flipfont.model.FontPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The host's part of a start (not a test; surefire excludes it): launches the activity named by the system
 * property activity (default SplashActivity), draws a DrawView's frames until the app starts another activity,
 * starts that one as the system would, and for each screen prints its visible texts and saves
 * target/screens/NAME.png. Run by start.sh: mvn -o test -Dtest=AppHost -Dactivity=NAME
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

	@Test
	public void start() throws Exception {
		// An empty property, as "-Dactivity=" with no value gives, falls back to SplashActivity as
		// well.
		String name = System.getProperty("activity", "SplashActivity");
		if (name.isEmpty()) {
			name = "SplashActivity";
		}
		// A name holding a dot is taken as a full class name; a bare one is looked up in the
		// ui.activity package.
		Class<?> cls = Class.forName(name.contains(".") ? name : "com.zendanex.flipfont.ui.activity." + name);
		Context app = RuntimeEnvironment.getApplication();
		// The app's own launcher activities; a screen among them is started with this
		// MAIN/LAUNCHER intent and no extras.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		boolean launcher = false;
		for (ResolveInfo info : app.getPackageManager().queryIntentActivities(intent, 0)) {
			launcher |= info.activityInfo.name.equals(cls.getName());
		}
		if (!launcher) {
			// the extras the main screen gives the editor and the text screen: the bundled fonts, the first one's preview
			ArrayList<String> fonts = new ArrayList<>();
			// The fonts folder is named by the file_fonts string resource; ".ttf" is stripped to
			// leave the font names. An empty folder makes fonts.get(0) throw.
			for (String file : app.getAssets().list(app.getString(app.getResources().getIdentifier("file_fonts", "string", app.getPackageName())))) {
				fonts.add(file.replace(".ttf", ""));
			}
			intent = new Intent().putStringArrayListExtra("intent_font_names", fonts).putExtra("intent_list_position", 0)
					.putExtra("intent_font_preview", new FontPreview("The quick brown fox jumps over the lazy dog", "", fonts.get(0), Color.BLACK, 24, 1));
		}
		// From here the component alone names the target, for both the launcher and the extras
		// intent.
		intent.setClassName(app, cls.getName()).setPackage(null);

		ActivityController<? extends Activity> previous = null;
		// At most 5 screens, so an app that keeps starting activities still ends; a null intent
		// means the last screen started nothing.
		for (int shown = 0; intent != null && shown < 5; shown++) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
			// Same order as the system: the old screen pauses, the new one is created and resumed,
			// and only then is the old one stopped and destroyed.
			if (previous != null) {
				previous.pause();
			}
			Activity activity = controller.setup().get();
			if (previous != null) {
				previous.stop().destroy();
			}
			Bitmap frame = run(activity);
			show(activity, frame);
			// The intent the screen started while it ran, or null.
			intent = shadowOf(activity).getNextStartedActivity();
			previous = controller;
		}
	}

	/** Runs the screen: draws its DrawView's frames (30 a second) until it starts another activity (at most 10 s), else lets it settle 3 s. */
	private static Bitmap run(Activity activity) throws InterruptedException {
		int id = activity.getResources().getIdentifier("dv", "id", activity.getPackageName());
		// A screen without a "dv" view gets the 3 s wait and no frame.
		View view = id == 0 ? null : activity.findViewById(id);
		Bitmap frame = null;
		long end = System.currentTimeMillis() + (view instanceof DrawView ? 10000 : 3000);
		// Ends early once the screen finishes, as a screen does after starting the next one.
		while (System.currentTimeMillis() < end && !activity.isFinishing()) {
			// Real time and looper time both advance 33 ms a step, about 30 frames a second, so
			// timers and wall-clock checks agree.
			Thread.sleep(33);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
			if (view instanceof DrawView && !activity.isFinishing()) {
				frame = ((DrawView) view).renderToBitmap();
			}
		}
		// Runs what is still queued on the main thread, so a start posted at the end is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		return frame;
	}

	/** Prints the screen's and a showing dialog's visible texts; saves the screen (with the DrawView's last frame). */
	private static void show(Activity activity, Bitmap frame) throws Exception {
		String name = activity.getClass().getSimpleName();
		View decor = activity.getWindow().getDecorView();
		System.out.println("=== Screen: " + name + (activity.isFinishing() ? " (finishing)" : ""));
		printTexts(decor);
		// Bitmap.createBitmap rejects a zero size, which a decor that was never laid out would
		// give.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		decor.draw(canvas);
		int id = activity.getResources().getIdentifier("dv", "id", activity.getPackageName());
		// A surface view's content is not part of decor.draw, so the last frame is drawn over the
		// view's place in the window.
		if (frame != null && id != 0) {
			int[] at = new int[2];
			activity.findViewById(id).getLocationInWindow(at);
			canvas.drawBitmap(frame, at[0], at[1], null);
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				View window = dialog.getWindow().getDecorView();
				System.out.println("=== Dialog on " + name);
				printTexts(window);
				// 0x99 alpha, 153 of 255 or about 60 %, dims the screen behind each showing
				// dialog.
				canvas.drawColor(0x99000000);
				canvas.save();
				// Centres the dialog's window on the screen bitmap.
				canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
				window.draw(canvas);
				canvas.restore();
			}
		}
		File file = new File("target/screens/" + name + ".png");
		// Creates target/screens on the first run.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("=== Saved " + file.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// A hidden view's whole subtree is skipped.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
