/*
 * Lays out a top bar 40*scale tall spanning the full width, and a web view that fills all
 * remaining height below it. The web view reads the bar's final top and height, so the bar must be
 * placed first.
 */
package privivik.italiani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_2   {
	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) { 
		LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("imgmenu").vw.setTop((int) ((width) * 0.0));
views.get("imgmenu").vw.setLeft((int) ((height) * 0.0));
views.get("imgmenu").vw.setWidth((int) ((width) * 1.0));
views.get("imgmenu").vw.setHeight((int) ((40.0) * scale));
views.get("wv").vw.setWidth((int) ((width) * 1.0));
views.get("wv").vw.setLeft((int) (0.5 * width - views.get("wv").vw.getWidth() / 2));
views.get("wv").vw.setTop((int) (views.get("imgmenu").vw.getTop() + views.get("imgmenu").vw.getHeight()));
// For example, height 1920 and scale 3 give a 120-pixel bar, so wv starts at 120 and is 1800 tall.
views.get("wv").vw.setHeight((int) ((height) * 1.0 - (views.get("imgmenu").vw.getTop() + views.get("imgmenu").vw.getHeight())));

}
}
