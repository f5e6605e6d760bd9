/*
 * A container figure whose children use the same absolute coordinates as the figure itself. When
 * border bounds are set, each paint fills a grey title strip of `mTitleBarHeight` pixels along the
 * top of the border area. It then outlines that area in the figure's foreground colour and paints
 * children over it.
 */
package com.bea.alsb.process.common.core.view;

import java.awt.Rectangle;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.swt.graphics.Color;

public class GraphObjectCompositeView extends Figure
{
	public static final Color TITLE_BAR_BACKGROUND = new Color( null, 220, 220, 220 );

	/**
	 * Offset and size of the drawn border relative to this figure's origin, as an AWT rectangle.
	 * While it is null, no border or title bar is drawn.
	 */
	private Rectangle mBorderBounds;
	private int mTitleBarHeight = 0;

	public GraphObjectCompositeView()
	{
	}

    /**
     * Returning false means children's bounds are not relative to this figure, so they are placed
     * in the parent's coordinate space.
     */
    public boolean useLocalCoordinates()
    {
    	return false;
    }
    
	public void setBorderBounds(Rectangle bounds)
	{
		this.mBorderBounds = bounds;
	}
	
	public void setTitleBarHeight(int height)
	{
		this.mTitleBarHeight = height;
	}

	@Override
	public void paint( Graphics graphics )
	{
		if( mBorderBounds != null )
		{
			// Only the origin comes from the figure's bounds. For example, bounds at (100,50) and
			// border bounds (10,20,200,80) give a drawn rectangle of (110,70,200,80).
			final org.eclipse.draw2d.geometry.Rectangle rectangle = new org.eclipse.draw2d.geometry.Rectangle( getBounds() );
			rectangle.x += mBorderBounds.x;
			rectangle.y += mBorderBounds.y;
			rectangle.width = mBorderBounds.width; 
			rectangle.height = mBorderBounds.height;

			final Color originalColor = getForegroundColor();
			
			graphics.setBackgroundColor( TITLE_BAR_BACKGROUND );
		    // A title bar height of 0 fills nothing and leaves only the outline.
		    graphics.fillRectangle( rectangle.x, rectangle.y, rectangle.width, mTitleBarHeight );
				
		    graphics.setForegroundColor( originalColor );
		    graphics.drawRoundRectangle( rectangle, 7, 7 );
		}
		
		super.paint(graphics);
	}

}
