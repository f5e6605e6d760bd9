/*
 * Singleton factory for IBPELSourceManager instances: callers reach its one instance through get()
 * and pass a resource, its DOM model and a runner to newSourceManger.
 */
package com.bea.alsb.process.bpel.core.source;

import com.bea.alsb.process.bpel.core.internal.source.SourceManager;
import com.bea.alsb.process.common.core.props.IRunner;

import org.eclipse.core.resources.IResource;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class SourceManagerFactory {
  private SourceManagerFactory(){}
  
  private static SourceManagerFactory instance = new SourceManagerFactory();
  
  public IBPELSourceManager newSourceManger(IResource source, IDOMModel xmlDoc, IRunner runner)
  {
    // Each call builds a new SourceManager; nothing is cached or shared between calls.
    return new SourceManager ( source, xmlDoc, runner);
  }
  
  public static SourceManagerFactory get(){
    return instance;
  }
}
