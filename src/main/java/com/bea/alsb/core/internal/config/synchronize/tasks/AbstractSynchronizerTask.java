/*
 * Base for tasks that apply one workspace change to the configuration inside a session, reporting
 * problems as marker lists instead of exceptions. _execute first resolves _ref for the task's
 * resource and then calls the subclass's execute0, so every execute0 can rely on _ref being set.
 * read and toValue turn failures into a MarkerException carrying one error marker on _resource,
 * and _execute returns that exception's markers as the task's result. Subclasses choose how the
 * ref is built by overriding getRef0() or by calling getRef0(boolean, IResource) on their own
 * resources.
 */
package com.bea.alsb.core.internal.config.synchronize.tasks;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.service.persistence.ValueRepresentation;
import com.bea.alsb.core.internal.config.service.persistence.ValueRepresentationFactory;
import com.bea.alsb.core.internal.config.synchronize.markers.AbstractMarker;
import com.bea.alsb.core.internal.config.synchronize.markers.MarkerException;
import com.bea.alsb.core.internal.config.synchronize.markers.MarkerFactory;
import com.bea.alsb.core.internal.config.synchronize.markers.MarkerSeverity;
import com.bea.alsb.core.internal.messages.SynchronizerMessages;
import com.bea.alsb.core.internal.resources.ResourceUtils;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.SessionedTask;
import com.bea.wli.sb.util.IOUtils;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

public abstract class AbstractSynchronizerTask extends SessionedTask<List<AbstractMarker>> implements ValueRepresentation.Identity {

    protected IContainer _container;
    protected IResource _resource;
    /**
     * Null until _execute runs, so getRef returns null before then.
     */
    protected Ref _ref;

    public AbstractSynchronizerTask(String name, IContainer container, IResource resource) {
        super(false, name);
        _container = container;
        _resource = resource;
    }

    @Override
    protected final List<AbstractMarker> _execute() throws Exception {
        try {
            // Resolved before execute0 so that toValue and the subclasses can use it; a
            // MarkerException thrown while resolving is also turned into markers.
            _ref = getRef0();
            return execute0();
        } catch (MarkerException e) {
            // Only MarkerException is caught here; any other exception leaves the task.
            return e.getMarkers();
        }
    }

    /**
     * Executes the resource synchronizer task.
     * @return null or the list of markers
     */
    protected abstract List<AbstractMarker> execute0() throws Exception;

    /**
     * Builds ref of the resource or container via the metadata service.
     */
    protected Ref getRef0() throws Exception {
        return getRef0(true, _resource);
    }

    /**
     * Builds ref of the resource or container.
     * @param viaMsService - flag to build ref via the metadata service
     * @param resource a <code>IResource</code>
     */
    protected Ref getRef0(boolean viaMsService, IResource resource) throws Exception {
        return viaMsService
                ? AlsbCore.getResourceMetadataService().getRef(resource)
                : ResourceUtils.getRef(resource);
    }

    /**
     * Reads file content as byte array.
     */
    protected byte[] read(IFile file) throws MarkerException {
        try {
            return IOUtils.getBytes(file.getContents(), true);
        } catch (Throwable e) {
            // Any failure, runtime errors included, is logged and reported as a single error
            // marker on the task's resource rather than on the file argument.
            AlsbCore.logError("Error reading file:" + _resource.toString(), e);
            String errorMsg = SynchronizerMessages.format(SynchronizerMessages.Synch_Task_file_read_error, e.getMessage());
            AbstractMarker marker = MarkerFactory.create(_resource, errorMsg, MarkerSeverity.error);
            throw new MarkerException(marker);
        }
    }

    /**
     * Converts byte array to the object representation.
     */
    protected Object toValue(byte[] content) throws Exception {
        // The representation is picked by the type id of _ref, so this needs _ref resolved first,
        // which _execute does before execute0.
        ValueRepresentation vr = ValueRepresentationFactory.get().getValueRepresentation(_ref.getTypeId());
        try {
            return vr.parse(this, content);
        } catch (MarkerException e) {
            // Markers raised by the parser itself pass through unchanged, keeping whatever markers
            // it built.
            throw e;
        } catch (Throwable e) {
            // Any other failure becomes one error marker whose text is the exception message.
            AbstractMarker marker = MarkerFactory.create(_resource, e.getMessage(), MarkerSeverity.error);
            throw new MarkerException(marker);
        }
    }

    public Ref getRef() {
        return _ref;
    }

    public IContainer getContainer() {
        return _container;
    }

    public IFile getFile() {
        // The cast holds only for tasks built on a file; on a folder or project task it throws
        // ClassCastException.
        return (IFile) _resource;
    }
}
