/*
 * Displays a graph text label and lets the user edit it in place. The figure takes its text,
 * colours and italic or normal font from the model. The foreground falls back to black, and the
 * background is drawn only when a background colour resolves. An open request or a start-edit
 * event from the model shows a direct edit manager, unless the model is read-only; the direct edit
 * policy turns the typed value into a command on the model. Each change event updates only the
 * affected property, and a text change also triggers a graph layout and insets check.
 */
package com.bea.alsb.process.common.core.editpart;

import com.bea.alsb.process.common.core.editpolicy.GraphTextCellEditorLocator;
import com.bea.alsb.process.common.core.editpolicy.GraphTextDirectEditPolicy;
import com.bea.alsb.process.common.core.editpolicy.GraphTextEditManager;
import com.bea.alsb.process.common.core.graph.IGraphText;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.graph.events.IGraphObjectChangedListener;
import com.bea.alsb.process.common.core.swt.SWTColors;
import com.bea.alsb.process.common.core.view.GraphTextView;

import java.awt.Dimension;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.swt.graphics.Color;

/**
 * Edit part of graph label.
 * 
 */
public class GraphTextEditPart extends AbstractGraphModelEditPart implements IGraphObjectChangedListener {
    /**
     * Created on the first edit and then reused for later edits of this label.
     */
    private GraphTextEditManager manager;

    protected IFigure createFigure() {
        GraphTextView label = new GraphTextView();

        IGraphText model = getGraphTextModel();
        final Color fgColor = SWTColors.get().getSWTColor(model.getForegroundColor());
        // A colour that does not resolve falls back to black so the text stays visible.
        label.setForegroundColor( fgColor != null ? fgColor : ColorConstants.black );
        label.setText( model.getText());
        if (model.isItalic())
            label.setFont(getGraphModelEditPart().getItalicFont());
        else
            label.setFont(getGraphModelEditPart().getNormalFont());
        final Color bkColor = SWTColors.get().getSWTColor(model.getBackgroundColor());
        label.setBackgroundColor(bkColor);
        // A missing background colour leaves the label transparent instead of filling with a
        // default.
        label.setOpaque(bkColor!=null);
        return label;
    }

    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();
        // The direct edit role receives the cell editor value and wraps it in a GraphTextCommand.
        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new GraphTextDirectEditPolicy());
    }

    @Override
    public void performRequest(Request request) {
        Object reqType = request.getType();
        // Request types are compared by reference; every other request is ignored and not passed
        // to the superclass.
        if (reqType==RequestConstants.REQ_OPEN) {
            startTextEdit();
        }
    }

    private void startTextEdit() {
        // Read-only labels never open an editor, whether the edit came from the UI or from a model
        // event.
        if (getGraphTextModel().isReadOnly())
            return;

        // The locator is bound to this part's figure when the manager is first built.
        if( manager == null ) {
            manager = new GraphTextEditManager(this,
                                               GraphTextEditManager.MyTextCellEditor.class,
                                               new GraphTextCellEditorLocator((GraphTextView)getFigure()));
        }
        manager.show();
    }

    private IGraphText getGraphTextModel() {
        return (IGraphText) getModel();
    }

    public void updateText() {
        final IGraphText model = getGraphTextModel();
        GraphTextView view = (GraphTextView) figure;
        String curText = view.getText();
        final String modelText = model.getText();
        // setText is skipped when the text is unchanged, but the layout below still runs on every
        // call, including after a cancelled edit.
        if (!curText.equals(modelText)) {
            view.setText( modelText);
        }
        final GraphModelEditPart graphMEP = getGraphModelEditPart();
        graphMEP.layout();
        graphMEP.checkInsets();
    }

    public void layout(Point topLeft) {
        final IGraphText model = getGraphTextModel();
        GraphTextView view = (GraphTextView) figure;
        Dimension size = model.getSize();
        java.awt.Point loc = model.getLocation();
        // The same top-left offset as the ports is used, but labels have no anchor or links to
        // update.
        view.setBounds(topLeft.x+loc.x, topLeft.y+loc.y, size.width, size.height);
    }

    public void graphObjectChanged(GraphObjectChangedEvent evt) {
        IGraphText model = getGraphTextModel();
        GraphTextView view = (GraphTextView) figure;
        // Each event changes one property; unlisted event types are ignored.
        if( evt.getPropertyCode().equals( GraphObjectChangedEvent.Type.TEXT ) ) {
            updateText();
        }
        else if( evt.getPropertyCode().equals( GraphObjectChangedEvent.Type.BK_COLOR ) ) {
            final Color bkColor = SWTColors.get().getSWTColor(model.getBackgroundColor());
            view.setBackgroundColor(bkColor);
            view.setOpaque(bkColor!=null);
        }
        else if( evt.getPropertyCode().equals( GraphObjectChangedEvent.Type.FOREGROUND_COLOR ) ) {
            final Color swtColor = SWTColors.get().getSWTColor(model.getForegroundColor());
            view.setForegroundColor(swtColor);
        }
        else if( evt.getPropertyCode().equals( GraphObjectChangedEvent.Type.REQUEST_UI_START_EDIT ) ) {
            startTextEdit();
        }
        else if( evt.getPropertyCode().equals( GraphObjectChangedEvent.Type.ITALIC ) ) {
            // Font choice mirrors createFigure so toggling italic matches the initial rendering.
            if (model.isItalic())
                view.setFont(getGraphModelEditPart().getItalicFont());
            else
                view.setFont(getGraphModelEditPart().getNormalFont());
        }
    }
}
