// Stand-in for the WTP server UI plug-in's server editor input (org.eclipse.wst.server.ui, not served): a server of
// the workspace, by its id; the sections of its editor get the working copy the editor edits.
package org.eclipse.wst.server.ui.internal.editor;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;

public class ServerEditorInput implements IEditorInput {

    private final String serverId;

    IServerWorkingCopy workingCopy;

    public ServerEditorInput(String serverId) {
        this.serverId = serverId;
    }

    public String getServerId() {
        return serverId;
    }

    public boolean exists() {
        return ServerCore.findServer(serverId) != null;
    }

    public ImageDescriptor getImageDescriptor() {
        return null;
    }

    public String getName() {
        IServer server = ServerCore.findServer(serverId);
        return server == null ? serverId : server.getName();
    }

    public IPersistableElement getPersistable() {
        return null;
    }

    public String getToolTipText() {
        return getName();
    }

    public <T> T getAdapter(Class<T> adapter) {
        return adapter == IServerWorkingCopy.class ? adapter.cast(workingCopy) : null;
    }

    public boolean equals(Object other) {
        return other instanceof ServerEditorInput && ((ServerEditorInput) other).serverId.equals(serverId);
    }

    public int hashCode() {
        return serverId.hashCode();
    }
}
