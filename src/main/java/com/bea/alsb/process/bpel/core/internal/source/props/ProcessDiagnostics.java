/*
 * Turns workspace markers into a list of diagnostics kept sorted by line number, and reports the
 * most severe type among them. One constructor takes every marker it is given. The other keeps
 * only markers whose position resolves to exactly one XML element, and removes those markers from
 * the caller's collection, so a marker is claimed at most once across objects built from the same
 * collection. The inner ProcessDiagnostic copies severity, message and line from a marker when it
 * is built, so later changes to the marker do not show in it.
 */
package com.bea.alsb.process.bpel.core.internal.source.props;

import com.bea.alsb.process.bpel.core.source.IXmlElementAdapter;
import com.bea.alsb.process.bpel.core.util.CoreUtil;
import com.bea.alsb.process.common.core.props.IDiagnostics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

public class ProcessDiagnostics implements IDiagnostics {
    
    /**
     * Shared stateless comparator, applied after every change to the list.
     */
    private static final DiagnosticComparator COMPARATOR = new DiagnosticComparator();
    
    private List<ProcessDiagnostic> diagnostics = new ArrayList<ProcessDiagnostic>();
    /**
     * Unmodifiable view over diagnostics: entries added later by addMarkers show through it, but
     * callers cannot change the list.
     */
    private List<ProcessDiagnostic> readonlyDiagnostics = Collections.unmodifiableList(diagnostics);
    
    public ProcessDiagnostics(Collection<IMarker> markers) {
        addMarkers(markers);
    }
    
    /**
     * Collects the markers that resolve to the given element; matched markers are removed from the collection.
     */
    public ProcessDiagnostics(Collection<IMarker> markers, IXmlElementAdapter element, IDOMModel xmlModel) {
        // With no element the list stays empty and unsorted, and the markers are left untouched.
        if (element == null) return;
        
        try {
            IDOMElement domElement = element.getAdaptedElement();
            IDocument doc = domElement.getModel().getStructuredDocument();
            // The element's first and last 0-based document lines; only markers inside this span
            // are examined further.
            int startLine = doc.getLineOfOffset(domElement.getStartOffset());
            int endLine = doc.getLineOfOffset(domElement.getEndOffset());
            
            for (Iterator iter = markers.iterator(); iter.hasNext();) {
                IMarker marker = (IMarker) iter.next();
                // Marker lines are 1-based, so subtracting one gives the document line; a marker
                // without a line gets -1 and never falls inside the span.
                int lineNumber = marker.getAttribute(IMarker.LINE_NUMBER, 0) - 1;
                int columnNumber = CoreUtil.getColumnNumber(marker);
                
                if (lineNumber >= startLine && lineNumber <= endLine) {
                    int lineOffset = doc.getLineOffset(lineNumber);
                    int offset = lineOffset;
                    
                    // Without a positive column, the position becomes the first non-whitespace
                    // character of the line, or the line end if the line is blank.
                    if (columnNumber <= 0) {
                        int lineEnd = lineOffset + doc.getLineInformation(lineNumber).getLength();
                        while (offset < lineEnd && Character.isWhitespace(doc.getChar(offset)))
                            offset++;
                    }
                    else {
                        // The column is 1-based: column 5 on a line starting at offset 100 gives
                        // offset 104.
                        offset = lineOffset + columnNumber - 1;
                    }
                    IndexedRegion indexedRegion = xmlModel.getIndexedRegion(offset);
                    assert (indexedRegion instanceof Node);
                    Node node = (Node) indexedRegion;
                    
                    // Hits on text, CDATA or attribute nodes are moved to their parent, so the
                    // marker is judged by the node that owns it.
                    switch (node.getNodeType()) {
                        case Node.ATTRIBUTE_NODE:
                        case Node.CDATA_SECTION_NODE:
                        case Node.TEXT_NODE:
                            node = node.getParentNode();
                    }
                    
                    if (node != null && node.getNodeType() == Node.ELEMENT_NODE)
                        if ((IDOMElement) node == domElement) {
                            diagnostics.add(new ProcessDiagnostic(marker));
                            iter.remove();
                        }
                }
            }
        }
        catch (BadLocationException e) {
            // With assertions disabled the exception is swallowed, and whatever was collected so
            // far is still sorted.
            assert (false) : e;
        }
        
        Collections.sort(diagnostics, COMPARATOR);
    }
    
    /**
     * Appends one diagnostic per marker without removing anything from the collection, then
     * re-sorts the whole list.
     */
    public void addMarkers(Collection<IMarker> markers) {
        for (IMarker marker : markers)
            diagnostics.add(new ProcessDiagnostic(marker));
        
        Collections.sort(diagnostics, COMPARATOR);
    }
    
    public List<? extends IDiagnostic> getDiagnostics() {
        return readonlyDiagnostics;
    }
    
    /**
     * Returns ERROR as soon as one is found. Otherwise it returns WARNING if any exists, else the
     * type of the last diagnostic, or null when the list is empty. For INFO, WARNING, INFO the
     * result is WARNING.
     */
    public DiagnosticType getType() {
        DiagnosticType type = null;
        if (readonlyDiagnostics != null) {
            for (IDiagnostic diagnostic : readonlyDiagnostics) {
                switch (diagnostic.getType()) {
                    case ERROR:
                        return DiagnosticType.ERROR;
                    case WARNING:
                        type = DiagnosticType.WARNING;
                        break;
                    default:
                        if (type != DiagnosticType.WARNING) {
                            type = diagnostic.getType();
                        }
                        break;
                }
            }
        }
        return type;
    }
    
    public class ProcessDiagnostic implements IDiagnostic {
        private DiagnosticType type;
        private String description;
        private int lineNumber;
        
        public ProcessDiagnostic(IMarker marker) {
            // A marker with no severity, or with an unrecognised one, counts as an error.
            switch (marker.getAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR)) {
                case IMarker.SEVERITY_ERROR:
                    type = DiagnosticType.ERROR;
                    break;
                case IMarker.SEVERITY_WARNING:
                    type = DiagnosticType.WARNING;
                    break;
                case IMarker.SEVERITY_INFO:
                    type = DiagnosticType.INFO;
                    break;
                default:
                    type = DiagnosticType.ERROR;
                    break;
            }
            
            description = marker.getAttribute(IMarker.MESSAGE, "");
            // Kept 1-based as stored on the marker; it is 0 when the marker has no line.
            lineNumber = marker.getAttribute(IMarker.LINE_NUMBER, 0);
        }
        
        public DiagnosticType getType() {
            return type;
        }
        
        public String getCode() {
            return null;
        }
        
        public String getDescription() {
            return description;
        }
        
        public String getPrescription() {
            return null;
        }
        
        public int getFirstLine() {
            return lineNumber;
        }
        
        public int getFirstColumn() {
            return 0;
        }
        
        public void gotoSource() {
        }
    }
    
    /**
     * Orders diagnostics by ascending first line, so markers without a line (0) come first.
     */
    static class DiagnosticComparator implements Comparator<ProcessDiagnostic> {
        public int compare(ProcessDiagnostic o1, ProcessDiagnostic o2) {
            return o1.getFirstLine() - o2.getFirstLine();
        }
    }
}
