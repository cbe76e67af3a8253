// Stands in for B4A's layout loader: inflates res/layout/layout_<name>.xml (an AbsoluteLayout), binds each view to the
// activity's field _<id name>, and runs designerscripts.LS_<name> to place the views.
package anywheresoftware.b4a.keywords;

import android.view.View;
import android.widget.AbsoluteLayout;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;
	private static float scale;

	public static void LoadLayout(android.app.Activity activity, String name) throws Exception {
		android.content.res.Resources res = activity.getResources();
		AbsoluteLayout root = (AbsoluteLayout) activity.getLayoutInflater().inflate(res.getIdentifier("layout_" + name, "layout", activity.getPackageName()), null);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		for (int i = 0; i < root.getChildCount(); i++) {
			View view = root.getChildAt(i);
			String id = res.getResourceEntryName(view.getId());
			views.put(id, new ViewWrapperAndAnchor(view));
			try {
				activity.getClass().getField("_" + id).set(activity, view);
			} catch (NoSuchFieldException unbound) {
			}
		}
		width = res.getDisplayMetrics().widthPixels;
		height = res.getDisplayMetrics().heightPixels;
		scale = res.getDisplayMetrics().density;
		Class.forName(activity.getPackageName() + ".designerscripts.LS_" + name)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, width, height, scale);
		// setContentView replaces whatever the activity showed. B4A's LoadLayout adds the layout's
		// views to the existing ones, so a second load in B4A stacks layouts.
		activity.setContentView(root);
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Grows the designed sizes and places by the rate times how much larger the screen is than a 320 x 480 one. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double factor = 1 + scaleRate * (Math.hypot(width, height) / scale / Math.hypot(320, 480) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			v.vw.setLeft((int) (v.vw.getLeft() * factor));
			v.vw.setTop((int) (v.vw.getTop() * factor));
			v.vw.setWidth((int) (v.vw.getWidth() * factor));
			v.vw.setHeight((int) (v.vw.getHeight() * factor));
		}
	}

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper vw;

		ViewWrapperAndAnchor(View view) {
			vw = new ViewWrapper(view);
		}
	}

	/** A view's place in its AbsoluteLayout parent. */
	public static class ViewWrapper {
		private final View view;

		ViewWrapper(View view) {
			this.view = view;
		}

		private AbsoluteLayout.LayoutParams place() {
			view.requestLayout();
			return (AbsoluteLayout.LayoutParams) view.getLayoutParams();
		}

		public int getLeft() {
			return place().x;
		}

		public void setLeft(int left) {
			place().x = left;
		}

		public int getTop() {
			return place().y;
		}

		public void setTop(int top) {
			place().y = top;
		}

		public int getWidth() {
			return place().width;
		}

		public void setWidth(int width) {
			place().width = width;
		}

		public int getHeight() {
			return place().height;
		}

		public void setHeight(int height) {
			place().height = height;
		}
	}
}
