package com.bea.wli.ide.typesystem.core.internal;

import java.util.Set;

import org.eclipse.core.resources.IFile;

/**
 * One file a {@link BaseTypeSystem} tracks: the namespaces it defines and the ones it imports, read
 * when the file was last seen.
 */
public interface ITypeFile {

    IFile getFile();

    Set<String> getTargetNamespaces();

    Set<String> getUsedNamespaces();

    boolean hasError();
}
