package com.bea.alsb.oer.wizard;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.exceptions.InvalidResourceException;
import com.bea.alsb.core.resources.exceptions.NotInContainerException;
import com.bea.wli.sb.uddi.UDDIRegistryEntry;

import org.eclipse.core.resources.IFile;

/**
 * convenience facade to keep the UI of the configure UDDI wizard decoupled from the actual WLI objects used to capture the 
 * registry details
 */
public final class RegistryData {

    private final UDDIRegistryEntry _osbRegistry;

    private final IFile _osbRegistryFile;

    /**
     * Pairs a registry entry with the file it was read from. Callers must pass both non-null.
     */
    protected RegistryData(IFile registryFile, UDDIRegistryEntry osbRegistry) { 
        _osbRegistry = osbRegistry;
        _osbRegistryFile = registryFile;
    }

    protected String getUddiInquiryURLStr() {
        return _osbRegistry.getUrl();
    }

    /**
     * Strips only the last extension: "corp.uddi" becomes "corp", "a.b.c" becomes "a.b", and a
     * name without a dot is unchanged.
     */
    protected String getUddiRegistryDisplayName() {
        String name = _osbRegistryFile.getName();
        int pos = name.lastIndexOf('.');

        return pos > -1 ? name.substring(0, pos) : name;
    }

    /**
     * This full resource name is what the service's UDDI configuration stores as its registry
     * name.
     */
    protected String getUddiRegistryResourceName() throws InvalidResourceException, NotInContainerException {
        return AlsbCore.getResourceMetadataService().getRef(_osbRegistryFile).getFullName();
    }
}
