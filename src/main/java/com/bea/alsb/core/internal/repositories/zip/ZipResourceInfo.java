/*
 * Describes one zip entry found by a zip repository: its workspace file, its Ref, the import
 * operation, and the entry's file name. create resolves the workspace file for the Ref in the
 * container and chooses Update when that file already exists, or Create when it does not.
 */
package com.bea.alsb.core.internal.repositories.zip;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.repositories.ResourceInfo;
import com.bea.alsb.core.repositories.Operation;
import com.bea.alsb.core.repositories.RepositoryException;
import com.bea.alsb.core.repositories.zip.IZipResourceInfo;
import com.bea.wli.config.Ref;

import org.eclipse.core.resources.IFile;

public class ZipResourceInfo extends ResourceInfo implements IZipResourceInfo {

    /**
     * The entry name that ZipRepository reads from the bulk metadata at the same index as the Ref;
     * getFileName returns it.
     */
    private String _filename;
    
    private ZipResourceInfo(IFile resource, Ref ref, Operation op, String filename) {
        super(resource, ref, op);
        
        _filename = filename;
    }
    
    static public ZipResourceInfo create(IContainer container, Ref ref, String filename) throws RepositoryException 
    {
        try {
            IFile resource = (IFile) AlsbCore.getResourceMetadataService().getResource(ref, container);
            
            Operation op = resource.exists() ? Operation.Update : Operation.Create;
            return new ZipResourceInfo(resource, ref, op, filename);
        } 
        catch (Exception e) {
            // Any failure is wrapped, including a ClassCastException when the resolved resource is
            // not an IFile; ZipRepository then skips the entry.
            throw new RepositoryException(e);
        }
    }

    public String getFileName() {
        return _filename;
    }
}
