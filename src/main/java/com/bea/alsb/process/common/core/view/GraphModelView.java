/*
 * Marker subclass of the composite view; it adds no behaviour of its own.
 */
package com.bea.alsb.process.common.core.view;

public class GraphModelView extends GraphObjectCompositeView
{
}
