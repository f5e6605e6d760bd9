/*
 * Lets the platform's content-type mechanism accept any resource stream without reading it.
 */
package com.bea.alsb.core.internal.resources;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.content.IContentDescriber;
import org.eclipse.core.runtime.content.IContentDescription;

/**
 * ResourceContentDescriber is a dummy content describer. 
 * It returns VALID status always!
 */
public class ResourceContentDescriber implements IContentDescriber {
  
  @Override
  public int describe(InputStream input, IContentDescription description) throws IOException {
    return IContentDescriber.VALID;
  }

  @Override
  public QualifiedName[] getSupportedOptions() {
    // An empty array means this describer supplies no description properties.
    return new QualifiedName[0];
  }
}
