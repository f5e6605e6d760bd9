/*
 * Editor input for a workspace file that also carries the ServiceObject for that file, so editor
 * pages can reach the service model from the input.
 */
package com.bea.alsb.ui.resources.common;

import com.bea.alsb.ui.common.model.ServiceObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Editor input based on IFile. Contains {@link ServiceObject}
 * attached to the file.
 * 
 */
@SuppressWarnings("restriction")
public class AlsbEditorInput extends FileEditorInput {

	private ServiceObject service;

    @SuppressWarnings("unused")
    private AlsbEditorInput()
	{
		super(null);
	}
	
	/**
	 * The service's resource is cast to IFile, so a service whose resource is not a file fails
	 * here with a ClassCastException.
	 */
	public AlsbEditorInput(ServiceObject service)
	{
		super((IFile) service.getResource());
		this.service = service;
	}

	public ServiceObject getService() {
		return service;
	}

    public AlsbEditorInput(IFile file) {
        super(file);
        // When opened from a bare file, a new ServiceObject is made for it, with true as its
        // second argument.
        service = new ServiceObject(file, true);
    }
}
