/*
 * Stacks child graph objects top to bottom with a fixed gap between them, shifted by optional x
 * and y offsets. With CENTER alignment the children share one vertical center line, taken from
 * getXCenterLocation or from half their width; any other value aligns them at the left edge. A
 * first pass lays out and measures the children, and a second pass assigns the final locations.
 */
package com.bea.alsb.process.common.core.internal.graph.layout;

import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;

import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

public class VerticalLayout implements IGraphObjectLayout {

	protected int mGap = 0;
	protected int mAlign = IGraphObjectLayout.CENTER;
	protected int mXoffset = 0;
	protected int mYoffset = 0;
	
	
	public VerticalLayout(){
		this(0, CENTER);
	}
	
	
	public VerticalLayout(int gap, int align){
		mGap = gap;
		mAlign = align;		
	}
	
	/**
	 * Sets the gap between objects
	 * @param gap
	 */
	public void setGap(int gap){
		mGap = gap;
	}
	
	/**
	 * Sets the alignment of the objects within the container
	 * @param align
	 */
	public void setAlign(int align){
		mAlign = align;
	}
	
	
	/**
	 * Sets the offset of the laid out container
	 * within the parent
	 * @param xOffset
	 */
	public void setXOffset(int xOffset){
		mXoffset = xOffset;
	}
	
	/**
	 * Sets the offset of the laid out container
	 * within the parent
	 * @param yOffset
	 */
	public void setYOffset(int yOffset){
		mYoffset = yOffset;
	}
	
	/**
	 * Returns the width and the summed heights plus gaps, without the offsets; an empty list gives
	 * 0 by 0. Example: A is 10 wide (center 5) and B is 30 wide (center 15). B gets x = 5 - 15 =
	 * -10, so min is -10, max is 20 and the width is 30. The second pass adds 10, giving A x 10
	 * and B x 0.
	 */
	public Dimension layout(List<? extends IMutableGraphObject> children, ILayoutContext context) {
		Dimension li;
		int maxw = 0;
		int h = 0;
		int base = -1;
		int min = 0;
		int max = 0;
		int i, count;

		count = children.size();
		for (i=0; i < count; i++) {
			IMutableGraphObject target = children.get(i);

			li = target.layout(context);
			if (li.width > maxw) {
				maxw = li.width;
			}

			if (i > 0) {
				h += mGap;
			}
			h += li.height;

			if (mAlign == CENTER) {
				int b = -1;
				Point extentCenter = target.getXCenterLocation();
				if(extentCenter != null){
					b = extentCenter.x;
				}
				else{
					b = li.width / 2;
				}
			    if (i == 0) {
					base = b;
					max = li.width;
					target.setLocation(new Point(0, 0));
				} else {
					int x = base - b;
					int w = x + li.width;
					if (max < w) {
						max = w;
					}
					base = x + b;
					
					if (x < min) {
						min = x;
					}
					target.setLocation(new Point(x, 0));
				}
			}
		}

		// Odd widths are bumped to the next even value.
		int w = maxw;
		if (mAlign == CENTER) {
			w = Math.abs(min) + max;
		}
		if (w % 2 == 1) {
			w++;
		}

		int y = 0;
		count = children.size();
		for (i=0; i < count; i++) {
			IMutableGraphObject target = children.get(i);
			Dimension d = target.getSize();
			Point p = target.getLocation();
			if (mAlign == CENTER) {
				// The shift by the absolute value of min moves the leftmost child to x 0 before
				// the offset is added.
				int x = mXoffset + Math.abs(min) + p.x;
				target.setLocation(new Point(x, mYoffset + y));
			} else {
				target.setLocation(new Point(mXoffset, mYoffset + y));
			}
			// y advances by the height from getSize plus the gap.
			y += d.height + mGap;
		}

		return new Dimension(w, h);
	}

	
}
