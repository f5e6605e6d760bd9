/*
 * Image figure for a port that carries one fixed-point connection anchor, created at (0,0).
 */
package com.bea.alsb.process.common.core.view;

import org.eclipse.draw2d.XYAnchor;
import org.eclipse.draw2d.geometry.Point;

public class GraphPortView extends GraphImageView
{
	private XYAnchor anchor;
	
	public GraphPortView()
	{
		super();
		anchor = new XYAnchor( new Point( 0, 0 ) );
	}
	
  /**
   * Returns the same anchor object on every call, so moving it moves every connection attached to
   * it.
   */
  public XYAnchor getAnchor()
  {
    return anchor;
  }
}
