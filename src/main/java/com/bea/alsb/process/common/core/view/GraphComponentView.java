/*
 * A draw2d figure that paints a light grey rounded box with a light grey outline across its full
 * bounds, then paints its own content, children and border on top.
 */
package com.bea.alsb.process.common.core.view;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class GraphComponentView extends Figure
{
	private static final Color COLOR = new Color( null, 230, 230, 230 );
	
	@Override
	public void paint( Graphics graphics )
	{
		final Rectangle rectangle = getBounds();

		graphics.setBackgroundColor( COLOR );
		// The 7 by 7 arc matches the outline drawn next, so the fill and the edge line up.
		graphics.fillRoundRectangle( rectangle, 7, 7 );

		graphics.setForegroundColor( ColorConstants.lightGray );
		graphics.drawRoundRectangle( rectangle, 7, 7 );
		
		super.paint(graphics);
	}
}
