/*
 * Labels navigator elements with the text and image from the workbench's decorating label
 * provider, then overlays problem marker badges on the image. Both helpers are created in the
 * constructor and released in dispose.
 */
package com.bea.alsb.ui.explorer.projectnester;

import org.eclipse.jdt.ui.ProblemsLabelDecorator;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Provides the labels for Containers in the Explorer View
 */
public class AlsbContainerLabelProvider extends LabelProvider
{
	private ILabelProvider _workbenchLabelProvider;
	private ProblemsLabelDecorator _problemsDecorator;

	public AlsbContainerLabelProvider()
	{
		// This is a decorating provider, so any workbench decorators are already applied to the
		// text and image it returns.
		this._workbenchLabelProvider = WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider();
		this._problemsDecorator = new ProblemsLabelDecorator();
	}

	@Override
	public String getText(Object element)
	{
		return _workbenchLabelProvider.getText(element);
	}

	@Override
	public Image getImage(Object element)
	{
		Image image = _workbenchLabelProvider.getImage(element);
		// Adds the element's problem badge over the base image.
		image = _problemsDecorator.decorateImage(image, element);
		return image;
	}

	/**
	 * Disposes the problems decorator and the workbench label provider made in the constructor.
	 */
	@Override
	public void dispose()
	{
		super.dispose();
		_problemsDecorator.dispose();
		_workbenchLabelProvider.dispose();
	}

}
