/*
 * Finds, for each runtime model id, the variable and source presentations contributed through the
 * extension point, and caches each lookup. Labels, images, editor inputs, editor ids and
 * annotations are then handed to those presentations. Variables and values fall back to a default
 * variable presentation. Frames and locations without a source presentation get null. In getText,
 * getImage, computeDetail and getEditorInput, failures while reading an element are caught and
 * turned into null or a message.
 */
package com.bea.alsb.debug.ui.presentation;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.core.breakpoints.AlsbBreakpoint;
import com.bea.alsb.debug.core.internal.model.AlsbDebugUtils;
import com.bea.alsb.debug.core.internal.model.IAlsbStackFrame;
import com.bea.alsb.debug.core.internal.model.IAlsbValue;
import com.bea.alsb.debug.core.internal.model.IAlsbVariable;
import com.bea.alsb.debug.ui.AlsbDebugUIPlugin;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.ui.IDebugEditorPresentation;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.debug.ui.IValueDetailListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;

/**
 * The presentation of the "com.bea.alsb.debug.core" debug model: variables, frames and source of each runtime
 * model (pipelines, split-joins) are shown by the presentations that model's plug-in contributes to
 * {@link #POINT} ({@code <modelPresentation modelID="..." sourcePresentation="ISourceModelPresentation class"
 * variablePresentation="IVariableModelPresentation class"/>}); the resource of a suspended frame opens in its
 * model's editor, which marks the location. Anything else keeps the debug views' own labels.
 */
public class AlsbDebugModelPresentation extends LabelProvider implements IDebugModelPresentation, IDebugEditorPresentation {

    /**
     * Full id of the extension point that presentation() and removeAnnotations() read;
     * contributions must use this id.
     */
    public static final String POINT = AlsbDebugUIPlugin.PLUGIN_ID + ".modelPresentations";

    /**
     * Used for any model that contributes no variable presentation, or whose class is not an
     * IVariableModelPresentation.
     */
    private static final IVariableModelPresentation DEFAULT_VARIABLES = new VariableModelPresentation();

    /**
     * Cache keyed by "modelID/kind". A stored null records that nothing is contributed, so the
     * registry is not scanned again for that key; access is guarded by the synchronized
     * presentation().
     */
    private final Map<String, Object> _presentations = new HashMap<String, Object>();

    /** The presentation of the model of the kind (attribute name), made once; null when none is contributed. */
    private synchronized Object presentation(String modelID, String kind) {
        // For model id m and kind sourcePresentation the key is "m/sourcePresentation", so the two
        // kinds of one model are cached separately.
        String key = modelID + '/' + kind;
        if (!_presentations.containsKey(key)) {
            Object presentation = null;
            for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(POINT)) {
                // An element counts only if it carries an attribute of this kind; when several
                // match, the last one created successfully wins.
                if (e.getAttribute(kind) != null && e.getAttribute("modelID").equals(modelID)) {
                    try {
                        presentation = e.createExecutableExtension(kind);
                    } catch (CoreException ex) {
                        // A failed creation is logged and leaves the earlier result, possibly
                        // null, in place.
                        AlsbDebugUIPlugin.logError("Cannot create the " + kind + " of " + modelID, ex);
                    }
                }
            }
            // Stored even when null, so each model and kind is looked up once per instance, and
            // later changes to the registry are not picked up.
            _presentations.put(key, presentation);
        }
        return _presentations.get(key);
    }

    private IVariableModelPresentation variables(String modelID) {
        Object p = presentation(modelID, "variablePresentation");
        // A contribution of the wrong type is treated as missing.
        return p instanceof IVariableModelPresentation ? (IVariableModelPresentation) p : DEFAULT_VARIABLES;
    }

    private ISourceModelPresentation source(String modelID) {
        Object p = presentation(modelID, "sourcePresentation");
        return p instanceof ISourceModelPresentation ? (ISourceModelPresentation) p : null;
    }

    /**
     * A frame gives its current location and a location is used as is; anything else has none, and
     * callers then return null.
     */
    private static ILocation location(Object element) {
        return element instanceof IAlsbStackFrame ? ((IAlsbStackFrame) element).getLocation()
            : element instanceof ILocation ? (ILocation) element : null;
    }

    /** A breakpoint: its resource and its place in it ("Greeter.proxy [pp request:greet]"); a variable: its model's name. */
    @Override
    public String getText(Object element) {
        try {
            if (element instanceof AlsbBreakpoint) {
                AlsbBreakpoint breakpoint = (AlsbBreakpoint) element;
                // A null display location leaves only the resource name, without brackets.
                String at = breakpoint.getDisplayLocation();
                return breakpoint.getMarker().getResource().getName() + (at == null ? "" : " [" + at + "]");
            }
            if (element instanceof IAlsbVariable) {
                IAlsbVariable variable = (IAlsbVariable) element;
                String name = variables(variable.getModelID()).getName(variable);
                // A null value or an empty value string leaves just the name; otherwise the text
                // is "name = value".
                String value = variable.getValue() == null ? null : variable.getValue().getValueString();
                // If the model's presentation gives no name, null is returned, just as for an
                // unknown element.
                return name == null ? null : value == null || value.length() == 0 ? name : name + " = " + value;
            }
        } catch (Exception e) {
            // The failure is logged, and the method then falls through to null like any other
            // element.
            AlsbDebugUIPlugin.logError("Cannot read the element", e);
        }
        return null;
    }

    @Override
    public Image getImage(Object element) {
        try {
            if (element instanceof IAlsbVariable) {
                return variables(((IAlsbVariable) element).getModelID()).getImage((IAlsbVariable) element);
            }
            if (element instanceof IAlsbValue) {
                return variables(((IAlsbValue) element).getModelID()).getImage((IAlsbValue) element);
            }
            // Frames and locations take the image of their model's source presentation; anything
            // else gets null.
            ILocation location = location(element);
            ISourceModelPresentation source = location == null ? null : source(location.modelID());
            return source == null ? null : source.getImage();
        } catch (Exception e) {
            AlsbDebugUIPlugin.logError("Cannot read the element", e);
            return null;
        }
    }

    public void setAttribute(String attribute, Object value) {
    }

    /** The detail pane shows a value in full (an XML value: its document). */
    public void computeDetail(IValue value, IValueDetailListener listener) {
        String detail;
        try {
            // Only an IAlsbValue has a full form; other values show their ordinary value string.
            detail = value instanceof IAlsbValue ? ((IAlsbValue) value).getFullValueString() : value.getValueString();
        } catch (Exception e) {
            // The exception message becomes the detail, so the pane shows why the value could not
            // be read.
            detail = e.getMessage();
        }
        // The listener always gets a string, because a null detail or a null message becomes "".
        listener.detailComputed(value, detail == null ? "" : detail);
    }

    /** The source element of a frame is its location (the source lookup's answer): the input of its resource. */
    public IEditorInput getEditorInput(Object element) {
        ILocation location = location(element);
        ISourceModelPresentation source = location == null ? null : source(location.modelID());
        // Without a source presentation for the model, there is no editor to open.
        if (source == null) {
            return null;
        }
        try {
            // Maps the location to its workspace file; with no file there is no editor input.
            IFile file = AlsbDebugUtils.getResource(location);
            return file == null ? null : source.getEditorInput(file);
        } catch (Exception e) {
            AlsbDebugUIPlugin.logError("Cannot find the resource of " + location, e);
            return null;
        }
    }

    /**
     * Resolves the presentation the same way as getEditorInput; null means no editor id.
     */
    public String getEditorId(IEditorInput input, Object element) {
        ILocation location = location(element);
        ISourceModelPresentation source = location == null ? null : source(location.modelID());
        return source == null ? null : source.getEditorId();
    }

    /**
     * False when the frame has no location or its model has no source presentation; otherwise the
     * source presentation's own answer.
     */
    public boolean addAnnotations(IEditorPart editorPart, IStackFrame frame) {
        ILocation location = location(frame);
        ISourceModelPresentation source = location == null ? null : source(location.modelID());
        return source != null && source.addAnnotations(editorPart, frame);
    }

    public void removeAnnotations(IEditorPart editorPart, IThread thread) {
        // The thread's model is not known here, so every contributed model that has a source
        // presentation is asked to remove its annotations.
        for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(POINT)) {
            ISourceModelPresentation source = source(e.getAttribute("modelID"));
            if (source != null) {
                source.removeAnnotations(editorPart, thread);
            }
        }
    }
}
