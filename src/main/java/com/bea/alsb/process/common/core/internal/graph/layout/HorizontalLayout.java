/*
 * Places child graph objects side by side from left to right with a fixed gap between them,
 * shifted by optional x and y offsets. With CENTER alignment the children share one horizontal
 * center line, and with any other value they are top-aligned. Layout takes two passes: the first
 * sizes each child and records relative y positions, and the second writes the final locations.
 */
package com.bea.alsb.process.common.core.internal.graph.layout;

import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;

import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

public class HorizontalLayout implements IGraphObjectLayout {

	protected int mGap = 0;
	protected int mAlign = CENTER;
	protected int mXoffset = 0;
	protected int mYoffset = 0;
	
	
	public HorizontalLayout(){
		this(0, IGraphObjectLayout.CENTER);
	}
	
	
	public HorizontalLayout(int gap, int align){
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
	
	
	public void setXOffset(int xOffset){
		mXoffset = xOffset;
	}
	
	public void setYOffset(int yOffset){
		mYoffset = yOffset;
	}
	
	/**
	 * Returns the summed widths plus gaps and the height, without the offsets; an empty list gives
	 * 0 by 0. The CENTER base stays at the first child's center. Example: A is 20 high and B 40
	 * high, with no getYCenterLocation. A goes to y 0 and B to y -10, giving min -10, max 30 and
	 * height 40. The second pass shifts both by 10, so A ends at y 10 and B at y 0.
	 */
	public Dimension layout(List<? extends IMutableGraphObject> children, ILayoutContext context){
		Dimension li;
		int maxh = 0;
		int w = 0;
		int base = -1;
		int min = 0;
		int max = 0;
		int i, count;

		count = children.size();
		for (i=0; i < count; i++) {
			IMutableGraphObject target = children.get(i);
			li = target.layout(context);

			if (li.height > maxh) {
				maxh = li.height;
			}

			if (i > 0) {
				w += mGap;
			}
			w += li.width;

			if (mAlign == CENTER) {
			
				int b = -1;
				Point extentCenter = target.getYCenterLocation();
				if(extentCenter != null){
					b = extentCenter.y;
				}
				else{
					b = li.height / 2;
				}

				if (i == 0) {
					base = b;
					max = li.height;
					target.setLocation(new Point(0, 0));
				} else {
					int y = base - b;
					int h = y + li.height;
					if (max < h) {
						max = h;
					}
					base = y + b;
					if (y < min) {
						min = y;
					}
					target.setLocation(new Point(0, y));
				}
			}
		}

		// Odd heights are rounded up to even, so 41 becomes 42.
		int h = maxh;
		if (mAlign == CENTER) {
			h = Math.abs(min) + max;
		}
		if (h % 2 == 1) {
			h++;
		}
		
		int x = 0;
		count = children.size();
		for (i=0; i < count; i++) {
			
			IMutableGraphObject target = children.get(i);
			Dimension d = target.getSize();
			Point p = target.getLocation();
			
			if (mAlign == CENTER) {
				int y = Math.abs(min) + p.y;
				target.setLocation(new Point(mXoffset + x, mYoffset + y));
			} else {
				target.setLocation(new Point(mXoffset + x, mYoffset));
			}
			// x advances by the width from getSize, not by the size returned in the first pass.
			x += d.width + mGap;
		}
	
		return new Dimension(w, h);
	}
	
	
}
