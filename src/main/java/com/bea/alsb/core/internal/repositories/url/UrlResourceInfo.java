/*
 * Describes one resource found by a URL repository: its workspace file, its Ref, the operation an
 * import will perform, and the URI string it came from. create resolves the workspace file for the
 * Ref in the container and chooses Update when that file already exists, or Create when it does
 * not.
 */
package com.bea.alsb.core.internal.repositories.url;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.repositories.ResourceInfo;
import com.bea.alsb.core.repositories.Operation;
import com.bea.alsb.core.repositories.RepositoryException;
import com.bea.alsb.core.repositories.url.IUrlResourceInfo;
import com.bea.wli.config.Ref;

import org.eclipse.core.resources.IFile;

public class UrlResourceInfo extends ResourceInfo implements IUrlResourceInfo {

    /**
     * The name that UrlRepository reads from the bulk metadata at the same index as the Ref;
     * getURI returns it.
     */
    private String _uri;
    
    private UrlResourceInfo(IFile resource, Ref ref, Operation op, String uri) {
        super(resource, ref, op);
        
        _uri = uri;
    }
    
    static public UrlResourceInfo create(IContainer container, Ref ref, String uri) throws RepositoryException 
    {
        try {
            IFile resource = (IFile) AlsbCore.getResourceMetadataService().getResource(ref, container);
            
            Operation op = resource.exists() ? Operation.Update : Operation.Create;
            return new UrlResourceInfo(resource, ref, op, uri);
        } 
        catch (Exception e) {
            // Any failure is wrapped, including a ClassCastException when the resolved resource is
            // not an IFile; UrlRepository then drops the entry.
            throw new RepositoryException(e);
        }
    }

    public String getURI() {
        return _uri;
    }
}
