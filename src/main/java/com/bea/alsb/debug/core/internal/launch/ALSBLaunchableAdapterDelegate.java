package com.bea.alsb.debug.core.internal.launch;

import com.bea.alsb.core.deployables.ALSBResource;
import com.bea.alsb.debug.core.launch.ALSBLaunchable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.LaunchableAdapterDelegate;

/**
 * Adapter delegate that adapts <i>ALSBResource</i>s to <code>ALSBLaunchable</code> objects.
 */
public class ALSBLaunchableAdapterDelegate extends LaunchableAdapterDelegate
{
  /**
   * @param server The server
   * @param object The object to adapt
   * @return An adapted version of the object suitable for running. If the
   *         object cannot be adapted it will return null otherwise returns a
   *         <code>ALSBLaunchable</code> version of the object.
   */
  @Override
  public Object getLaunchable(IServer server, IModuleArtifact object) throws CoreException
  {
    // Only ALSBResource artifacts are adapted. Any other artifact, including null, yields null,
    // which tells the caller this delegate cannot launch it.
    if (object instanceof ALSBResource)
    {
      return new ALSBLaunchable(server, (ALSBResource) object);
    }
    return null;
  }
}
