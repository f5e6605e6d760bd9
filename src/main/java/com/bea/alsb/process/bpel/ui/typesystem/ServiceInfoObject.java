/*
 * Holds a service's ServiceInfo, its FlowInfo, its configuration Ref and its workspace IFile
 * together, so the four can be passed around as one value. The constructor stores the arguments as
 * given, and each getter returns its field unchanged.
 */
package com.bea.alsb.process.bpel.ui.typesystem;

import com.bea.alsb.flow.resources.flow.info.FlowInfo;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.service.ServiceInfo;

import org.eclipse.core.resources.IFile;

/**
 * Information representing biz service
 *
 */
public class ServiceInfoObject
{
  private ServiceInfo serviceInfo;
  private FlowInfo flowInfo;
  private Ref ref;
  private IFile file;

  /**
   * No argument is checked, so any of the four may be null and callers must allow for that.
   */
  public ServiceInfoObject(ServiceInfo serviceInfo, FlowInfo flowInfo, Ref ref, IFile file)
  {
    this.serviceInfo = serviceInfo;
    this.flowInfo = flowInfo;
    this.ref = ref;
    this.file = file;
  }

  public ServiceInfo getServiceInfo()
  {
    return serviceInfo;
  }

  public FlowInfo getFlowInfo()
  {
    return flowInfo;
  }

  public Ref getRef()
  {
    return ref;
  }

  public IFile getFile()
  {
    return file;
  }
}
