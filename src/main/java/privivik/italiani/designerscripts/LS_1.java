/*
 * Positions the views of one layout for the given screen size. After a global scale pass, it sizes
 * a full-screen loading panel with a centered square image, a content panel under a 40*scale top
 * bar, a small label at the bar's right end, and a web view. Several placements read sizes set
 * earlier, so the statement order must be kept.
 */
package privivik.italiani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_1   {
	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) { 
		LayoutBuilder.setScaleRate(0.3);
// Runs before every explicit setter, so the values set below are the final ones.
LayoutBuilder.scaleAll(views);
views.get("ploading").vw.setWidth((int) ((1.0) * width));
views.get("ploading").vw.setHeight((int) ((1.0) * height));
views.get("ploading").vw.setLeft((int) (0.5 * width - views.get("ploading").vw.getWidth() / 2));
views.get("ploading").vw.setTop((int) (0.5 * height - views.get("ploading").vw.getHeight() / 2));
views.get("imgloading").vw.setWidth((int) ((250.0) * scale));
views.get("imgloading").vw.setHeight((int) ((250.0) * scale));
// Centering rule is left = half the width minus half the view's own width: with width 1080 and
// scale 3, the 750-pixel image gets left 540 - 375 = 165.
views.get("imgloading").vw.setLeft((int) (0.5 * width - views.get("imgloading").vw.getWidth() / 2));
views.get("imgloading").vw.setTop((int) (0.5 * height - views.get("imgloading").vw.getHeight() / 2));
views.get("pactivity").vw.setWidth((int) ((1.0) * width));
views.get("pactivity").vw.setHeight((int) ((1.0) * height - (40.0) * scale));
views.get("pactivity").vw.setLeft((int) (0.5 * width - views.get("pactivity").vw.getWidth() / 2));
// Top works out to 0.5*height + 20*scale - (height - 40*scale)/2 = 40*scale, directly under the
// menu bar; for example, scale 3 gives 120.
views.get("pactivity").vw.setTop((int) (0.5 * height + (20.0) * scale - views.get("pactivity").vw.getHeight() / 2));
views.get("imgmenu").vw.setTop((int) ((0.0) * width));
views.get("imgmenu").vw.setLeft((int) ((0.0) * height));
// Copies pactivity's width, so it must run after pactivity is sized.
views.get("imgmenu").vw.setWidth(views.get("pactivity").vw.getWidth());
views.get("imgmenu").vw.setHeight((int) ((40.0) * scale));
views.get("lbltextupdate").vw.setHeight((int) ((36.0) * scale));
views.get("lbltextupdate").vw.setWidth((int) ((36.0) * scale));
views.get("lbltextupdate").vw.setTop((int) ((0.01) * width));
// Right-aligns the label inside pactivity's width with a 5*scale margin; needs both widths set
// first.
views.get("lbltextupdate").vw.setLeft((int) (views.get("pactivity").vw.getWidth()- views.get("lbltextupdate").vw.getWidth()-(5.0) * scale));
views.get("wvallegato").vw.setLeft((int) ((0.0) * scale));
// The top is beyond the given height, so the web view starts below the bottom edge.
views.get("wvallegato").vw.setTop((int) ((1.0) * height + (100.0) * scale));
views.get("wvallegato").vw.setWidth((int) ((302.0) * scale));
views.get("wvallegato").vw.setHeight((int) ((302.0) * scale));

}
}
