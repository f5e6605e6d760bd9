/*
 * Checked exception for a workspace resource, configuration reference or type name that is not
 * recognized as an ALSB resource; each constructor builds a fixed English message from its
 * argument.
 */
package com.bea.alsb.core.resources.exceptions;

import com.bea.wli.config.Ref;

import org.eclipse.core.resources.IResource;

public class InvalidResourceException extends ResourceException {

    public InvalidResourceException(IResource resource) {
        super(getMessage(resource));
    }
    
    public InvalidResourceException(Ref ref) {
        super(getMessage(ref));
    }
    
    /**
     * A type "xq" gives "The resource type 'xq' is not recognized as an ALSB resource."
     */
    public InvalidResourceException(String type) {
        super(getMessage(type));
    }
    
    /**
     * Uses only the resource's name, not its path, so two same-named files in different folders
     * produce identical messages.
     */
    private static String getMessage(IResource resource) {
        return new StringBuilder()
            .append("The resource ")
            .append(resource.getName())
            .append(" is not recognized as an ALSB resource.")
            .toString();
    }
    
    private static String getMessage(Ref ref) {
        return new StringBuilder()
            .append("The resource ")
            .append(ref.getFullName())
            .append(" is not recognized as an ALSB resource.")
            .toString();
    }
    
    private static String getMessage(String type) {
        return new StringBuilder()
            .append("The resource type '")
            .append(type)
            .append("' is not recognized as an ALSB resource.")
            .toString();
    }
    
}
