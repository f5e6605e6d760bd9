/*
 * Checked exception for a workspace resource or configuration reference that lies outside an ALSB
 * configuration. Each constructor builds its message from the resource's name or the ref's full
 * name, optionally naming the expected container.
 */
package com.bea.alsb.core.resources.exceptions;

import com.bea.alsb.core.containers.IContainer;
import com.bea.wli.config.Ref;

import org.eclipse.core.resources.IResource;

public class NotInContainerException extends ResourceException {

    public NotInContainerException(IResource resource) {
        super(getMessage(resource));
    }
    
    /**
     * Use when a specific container was expected, so the message names it.
     */
    public NotInContainerException(IResource resource, IContainer container) {
        super(getMessage(resource, container));
    }
    
    public NotInContainerException(Ref ref) {
        super(getMessage(ref));
    }
    
    public NotInContainerException(Ref ref, IContainer container) {
        super(getMessage(ref, container));
    }
    
    /**
     * Names only the resource's short name, so the message does not show which folder or project
     * it came from.
     */
    private static String getMessage(IResource resource) {
        return new StringBuilder()
            .append("The resource ")
            .append(resource.getName())
            .append(" does not belong to an ALSB Configuration.")
            .toString();
    }
    
    /**
     * For a resource "a.proxy" and container "cfg" this gives "The resource a.proxy does not
     * belong to the ALSB Configuration cfg", with no trailing period, unlike the single-argument
     * form.
     */
    private static String getMessage(IResource resource, IContainer container) {
        return new StringBuilder()
            .append("The resource ")
            .append(resource.getName())
            .append(" does not belong to the ALSB Configuration ")
            .append(container.getName())
            .toString();
    }
    
    private static String getMessage(Ref ref) {
        return new StringBuilder()
            .append("The resource ")
            .append(ref.getFullName())
            .append(" does not belong to an ALSB Configuration.")
            .toString();
    }

    /**
     * Uses the ref's full name, so the message identifies the resource more completely than the
     * IResource forms.
     */
    private static String getMessage(Ref ref, IContainer container) {
        return new StringBuilder()
            .append("The resource ")
            .append(ref.getFullName())
            .append(" does not belong to the ALSB Configuration ")
            .append(container.getName())
            .toString();
    }
}
