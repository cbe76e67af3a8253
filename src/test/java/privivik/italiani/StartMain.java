/*
 * Launches main under Robolectric and prints one line for each child of the loaded layout: its
 * resource name and its AbsoluteLayout x, y, width and height. It asserts nothing, so it passes
 * whatever the places are.
 */
package privivik.italiani;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The host's part of a start: Android launches main; prints the views on screen with their places. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 33)
public class StartMain {
	@Test
	public void start() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		// The single child of android.R.id.content is the AbsoluteLayout that LayoutBuilder passed
		// to setContentView.
		ViewGroup layout = (ViewGroup) root.getChildAt(0);
		for (int i = 0; i < layout.getChildCount(); i++) {
			View v = layout.getChildAt(i);
			AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
			System.out.printf("%-14s left %4d top %4d width %4d height %4d%n", activity.getResources().getResourceEntryName(v.getId()), p.x, p.y, p.width, p.height);
		}
	}
}
