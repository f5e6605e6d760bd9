/*
 * Supplies the title image and text for the tabbed properties view from the first element of a
 * structured selection, a graph or tree edit part whose model is a graph node wrapping a process
 * model object. Both methods read that object's source diagnostics. A warning or error picks the
 * matching dialog icon, and any non-INFO type replaces the text with the diagnostic description.
 * Otherwise the stage's small canvas image and the node's graph text or type label are used. Any
 * other input yields a null image and empty text.
 */
package com.bea.alsb.process.messageflow.ui.properties;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.editpart.AbstractGraphModelEditPart;
import com.bea.alsb.process.common.core.graph.IGraphText;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.props.IDiagnostics;
import com.bea.alsb.process.messageflow.core.graph.MessageFlowNodeManager;
import com.bea.alsb.process.messageflow.core.source.SourceDiagnostics;

import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Image;

public class MessageFlowSectionLabelProvider extends LabelProvider {

    public Image getImage(Object element) {
        Image image = null;

        if (element instanceof StructuredSelection) {
            Object selected = ((StructuredSelection) element).getFirstElement();
            IProcessModelObject modelObject = null;

            if (selected instanceof AbstractGraphModelEditPart) {
                // The edit part's model is the graph node; that node's own model is the process
                // object whose diagnostics and stage decide the image.
                modelObject = (IProcessModelObject) ((IDefaultGraphNode) ((AbstractGraphModelEditPart) selected)
                        .getModel()).getModel();

            }

            if (selected instanceof AbstractTreeEditPart) {
                modelObject = (IProcessModelObject) ((IDefaultGraphNode) ((AbstractTreeEditPart) selected)
                        .getModel()).getModel();
            }

            if (modelObject != null) {
                if (modelObject.getSourceInfo().getSourceNode().getDiagnostics()
                        .getType() == IDiagnostics.DiagnosticType.WARNING) {

                    image = JFaceResources
                            .getImage(Dialog.DLG_IMG_MESSAGE_WARNING);

                } else if (modelObject.getSourceInfo().getSourceNode()
                        .getDiagnostics().getType() == IDiagnostics.DiagnosticType.ERROR) {

                    image = JFaceResources
                            .getImage(Dialog.DLG_IMG_MESSAGE_ERROR);

                } else {
                    // Neither warning nor error, including a null diagnostic type, falls back to
                    // the icon of the stage factory for this object.
                    image = MessageFlowNodeManager.getStageService()
                            .getStageFactory(modelObject).getSmallCanvasImage();
                }
            }
        }

        return image;
    }

    public String getText(Object element) {
        String text = "";

        if (element instanceof StructuredSelection) {
            Object selected = ((StructuredSelection) element).getFirstElement();
            IDefaultGraphNode flowNode = null;

            if (selected instanceof AbstractGraphModelEditPart) {
                flowNode = (IDefaultGraphNode) ((AbstractGraphModelEditPart) selected)
                        .getModel();
            }

            if (selected instanceof AbstractTreeEditPart) {
                flowNode = (DefaultGraphNode) ((AbstractTreeEditPart) selected)
                        .getModel();
            }

            if (flowNode != null) {
                IProcessModelObject pmo = (IProcessModelObject) flowNode
                        .getModel();
                SourceDiagnostics diagnostics = (SourceDiagnostics) pmo
                        .getSourceInfo().getSourceNode().getDiagnostics();

                // A null type or INFO counts as healthy, so the text shows the node's label
                // instead of the diagnostic.
                if ((diagnostics.getType() != null)
                        && (diagnostics.getType() != IDiagnostics.DiagnosticType.INFO)) {
                    text = getFormattedDescription(diagnostics.getDescription());

                } else {
                    // Prefers the node's displayed graph text; the model's type label covers nodes
                    // that have none.
                    IGraphText graphText = flowNode.getGraphText();
                    if (graphText != null) {
                        text = graphText.getText();
                    } else {
                        text = ((IProcessModelObject) flowNode.getModel())
                                .getPOType().getLabel();
                    }
                }
            }
        }

        return text;
    }

    /**
     * Strips the bracketed prefixes from a diagnostic description and
     * shortens it to at most 120 characters.
     */
    private String getFormattedDescription(String rawDescription) {
        String description = rawDescription;
        
        
        // Without any ']' the description is kept whole and only its length is limited.
        if (description.indexOf("]") != -1) {
            // The -1 limit keeps trailing empty parts, so a description containing ']' always has
            // parts[1]. For "[A] [B] x: msg" the parts are "[A", " [B" and " x: msg".
            String[] parts = description.split("]", -1);
            
                description = parts[1];
            // When a third part holds a colon, the description becomes what follows the colon and
            // the one character after it; in the example that gives "msg".
            if (parts.length > 2 && parts[2] != null && parts[2].indexOf(":") != -1) {
                description = parts[2].substring(parts[2].indexOf(":") + 2);
            }            
        }
        
        // A 200-character description becomes its first 117 characters plus "...", exactly 120
        // characters.
        if (description.length() > 120) {
            String shortpart = description.substring(0, 117);
            description = shortpart + "...";         
        }
        
        return description;
    }
}
