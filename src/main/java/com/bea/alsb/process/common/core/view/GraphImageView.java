/*
 * Plain draw2d image figure serving as the common base for graph images such as ports.
 */
package com.bea.alsb.process.common.core.view;

import org.eclipse.draw2d.ImageFigure;

public class GraphImageView extends ImageFigure
{

	public GraphImageView()
	{
		super();
	}
}
