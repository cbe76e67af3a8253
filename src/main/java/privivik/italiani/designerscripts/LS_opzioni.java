/*
 * Stacks the options screen in rows from the top. Each row's label starts 5*scale from the left,
 * its control sits to the right of a neighbouring view, and each row's top is the bottom of a view
 * in the row above plus a small gap. Only positions and a few label widths are set here; other
 * sizes stay as left by scaleAll. Because each placement reads views placed before it, reordering
 * the statements shifts or overlaps rows. A missing key makes get return null, and the access to
 * vw then throws.
 */
package privivik.italiani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_opzioni   {
	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) { 
		LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("lbltimer").vw.setTop((int) ((10.0) * scale));
views.get("lbltimer").vw.setLeft((int) ((5.0) * scale));
views.get("lbltimer").vw.setWidth((int) ((1.0) * width));
// Row spacing is top = previous view's top + its height + gap: a label at 10*scale (30 with scale
// 3) and height 60 puts this row at 30 + 60 + 15 = 105.
views.get("cbtimer").vw.setTop((int) (views.get("lbltimer").vw.getTop() + views.get("lbltimer").vw.getHeight()+ (5.0) * scale));
views.get("cbtimer").vw.setLeft((int) ((5.0) * scale));
views.get("ddltimer").vw.setTop((int) (views.get("lbltimer").vw.getTop() + views.get("lbltimer").vw.getHeight()+ (5.0) * scale));
// Left = neighbour's left + its width + gap, placing the dropdown 10*scale right of the checkbox.
views.get("ddltimer").vw.setLeft((int) (views.get("cbtimer").vw.getLeft() + views.get("cbtimer").vw.getWidth()+ (10.0) * scale));
views.get("lbldistanza").vw.setTop((int) (views.get("ddltimer").vw.getTop() + views.get("ddltimer").vw.getHeight()+ (5.0) * scale));
views.get("lbldistanza").vw.setLeft((int) ((5.0) * scale));
views.get("lbldistanza").vw.setWidth((int) ((1.0) * width));
// The gap below this label is 3*scale rather than the 5*scale used after the timer row.
views.get("cbdistanza").vw.setTop((int) (views.get("lbldistanza").vw.getTop() + views.get("lbldistanza").vw.getHeight()+ (3.0) * scale));
views.get("cbdistanza").vw.setLeft((int) ((5.0) * scale));
views.get("txtdistanza").vw.setTop((int) (views.get("lbldistanza").vw.getTop() + views.get("lbldistanza").vw.getHeight()+ (3.0) * scale));
views.get("txtdistanza").vw.setLeft((int) (views.get("cbdistanza").vw.getLeft() + views.get("cbdistanza").vw.getWidth()+ (10.0) * scale));
views.get("lblmagnitudine").vw.setTop((int) (views.get("txtdistanza").vw.getTop() + views.get("txtdistanza").vw.getHeight()+ (5.0) * scale));
views.get("lblmagnitudine").vw.setLeft((int) ((5.0) * scale));
views.get("lblmagnitudine").vw.setWidth((int) ((1.0) * width));
views.get("cbmagnitudine").vw.setTop((int) (views.get("lblmagnitudine").vw.getTop() + views.get("lblmagnitudine").vw.getHeight()+ (3.0) * scale));
views.get("cbmagnitudine").vw.setLeft((int) ((5.0) * scale));
views.get("ddlmagnitudine").vw.setTop((int) (views.get("lblmagnitudine").vw.getTop() + views.get("lblmagnitudine").vw.getHeight()+ (3.0) * scale));
views.get("ddlmagnitudine").vw.setLeft((int) (views.get("cbmagnitudine").vw.getLeft() + views.get("cbmagnitudine").vw.getWidth()+ (10.0) * scale));
views.get("lblsuono").vw.setTop((int) (views.get("ddlmagnitudine").vw.getTop() + views.get("ddlmagnitudine").vw.getHeight()+ (4.0) * scale));
views.get("lblsuono").vw.setLeft((int) ((5.0) * scale));
// The checkbox shares the sound label's top; the label's width, which is not set here, decides how
// far right it goes.
views.get("cbalertsonoro").vw.setTop((int) (views.get("ddlmagnitudine").vw.getTop() + views.get("ddlmagnitudine").vw.getHeight()+ (4.0) * scale));
views.get("cbalertsonoro").vw.setLeft((int) (views.get("lblsuono").vw.getLeft() + views.get("lblsuono").vw.getWidth()+ (5.0) * scale));
views.get("lblalertvibrazione").vw.setTop((int) (views.get("lblsuono").vw.getTop() + views.get("lblsuono").vw.getHeight()+ (2.0) * scale));
views.get("lblalertvibrazione").vw.setLeft((int) ((5.0) * scale));
views.get("cbalertvibrazione").vw.setTop((int) (views.get("lblsuono").vw.getTop() + views.get("lblsuono").vw.getHeight()+ (2.0) * scale));
views.get("cbalertvibrazione").vw.setLeft((int) (views.get("lblalertvibrazione").vw.getLeft() + views.get("lblalertvibrazione").vw.getWidth()+ (5.0) * scale));
views.get("lblalertled").vw.setTop((int) (views.get("lblalertvibrazione").vw.getTop() + views.get("lblalertvibrazione").vw.getHeight()+ (2.0) * scale));
views.get("lblalertled").vw.setLeft((int) ((5.0) * scale));
// This row's top follows the checkbox column (cbalertvibrazione), while its label follows the
// label column, so the two drift apart if label and checkbox heights differ.
views.get("cbalertled").vw.setTop((int) (views.get("cbalertvibrazione").vw.getTop() + views.get("cbalertvibrazione").vw.getHeight()+ (2.0) * scale));
views.get("cbalertled").vw.setLeft((int) (views.get("lblalertled").vw.getLeft() + views.get("lblalertled").vw.getWidth()+ (5.0) * scale));
views.get("lblterremotiitaliani").vw.setTop((int) (views.get("lblalertled").vw.getTop() + views.get("lblalertled").vw.getHeight()+ (2.0) * scale));
views.get("lblterremotiitaliani").vw.setLeft((int) ((5.0) * scale));
views.get("cbfiltroterritalia").vw.setTop((int) (views.get("cbalertled").vw.getTop() + views.get("cbalertled").vw.getHeight()+ (2.0) * scale));
views.get("cbfiltroterritalia").vw.setLeft((int) (views.get("lblterremotiitaliani").vw.getLeft() + views.get("lblterremotiitaliani").vw.getWidth()+ (5.0) * scale));
// Anchors the button at the bottom right: with height 1920 and a 150-pixel button, top = 1900.8 -
// 150, truncated to 1750; the left leaves 5% of the width on the right.
views.get("btnsalvachiudi").vw.setTop((int) ((0.99) * height - views.get("btnsalvachiudi").vw.getHeight()));
views.get("btnsalvachiudi").vw.setLeft((int) ((0.95) * width - views.get("btnsalvachiudi").vw.getWidth()));

}
}
