/*
 * Polyline figure kept as its own graph view type; it adds no behaviour.
 */
package com.bea.alsb.process.common.core.view;

import org.eclipse.draw2d.Polyline;

public class GraphPolylineView extends Polyline
{
}
