/*
 * Implements IDefaultGraphNode with no behavior: every command method does nothing and every query
 * returns null, false or 0. The class holds no fields, so setters and listener registration leave
 * no trace and repeated calls give the same answers.
 */
package com.bea.alsb.process.messageflow.core.internal.service;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.graph.IAttributeMap;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.IGraphPort;
import com.bea.alsb.process.common.core.graph.IGraphText;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.events.IGraphObjectChangedListener;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

public class NullDefaultGraphNode implements IDefaultGraphNode {
    /**
     * Size and position are not stored, so getSize and getLocation keep returning null after
     * resize or setLocation.
     */
    public void resize(Dimension newSize) {

    }

    public void setLocation(Point newPos) {

    }

    /**
     * Model change notifications are ignored; nothing is rebuilt or passed on.
     */
    public void childInserted(IProcessModelObject parent,
                              IProcessModelObject child,
                              IProcessModelObject newParent) {

    }

    public void childRemoved(IProcessModelObject parent,
                             IProcessModelObject child) {

    }

    public void childReplaced(IProcessModelObject myThis,
                              IProcessModelObject oldModel,
                              IProcessModelObject model) {

    }

    public void propertyChanged(ProcessObjectPropertyChangeEvent event) {

    }

    /**
     * All four port getters return null, so callers get no port to connect links to.
     */
    public IGraphPort getInputPort() {
        return null;
    }

    public IGraphPort getLeftPort() {
        return null;
    }

    public IGraphPort getOutputPort() {
        return null;
    }

    public IGraphPort getRightPort() {
        return null;
    }

    /**
     * Children are not kept: after addChild, contains is still false, getChildCount is 0 and
     * getChildren is null rather than an empty list, so callers that iterate must check for null.
     */
    public void addChild(IMutableGraphObject child) {

    }

    public boolean contains(IGraphObject child) {
        return false;
    }

    public IGraphObject findChildGraphObject(Object model) {
        return null;
    }

    public IGraphObject getChildAt(int i) {
        return null;
    }

    public int getChildCount() {
        return 0;
    }

    public List<? extends IGraphObject> getChildren() {
        return null;
    }

    public List<? extends IGraphLink> getLinks() {
        return null;
    }

    public void removeChild(IGraphObject child) {

    }

    public void cleanup() {


    }

    public IGraphText getGraphText() {
        return null;
    }

    /**
     * Listeners are dropped and never notified; removing one is equally a no-op.
     */
    public void addGraphObjectChangedListener(IGraphObjectChangedListener l) {

    }

    /**
     * Dropped data is discarded, and the target feedback calls draw nothing.
     */
    public void drop(Object data, Object target, IGraphModel treeModel) {

    }

    public void eraseTargetFeedback(Object entries, Object target) {


    }

    public IAttributeMap getAttributes() {
        return null;
    }

    public Rectangle getBorderBounds() {
        return null;
    }

    public IGraphModel getGraphModel() {
        return null;
    }

    public String getHelpContext() {
        return null;
    }

    public Point getLocation() {
        return null;
    }

    /**
     * With a null model and a null parent, callers that compare models or walk up through
     * getParent, as Paste does, see a node with no parent group.
     */
    public Object getModel() {
        return null;
    }

    public IGraphObject getParent() {
        return null;
    }

    public Dimension getSize() {
        return null;
    }

    public String getToolTipText() {
        return null;
    }

    public Point getXCenterLocation() {
        return null;
    }

    public Point getYCenterLocation() {
        return null;
    }

    /**
     * Mouse events are ignored whatever the direction or coordinates.
     */
    public void handleMouseClick(int direction, Point coordinates) {


    }

    public void handleMouseDoubleClick(int direction, Point coordinates) {


    }

    public void handleMouseMove(int direction, Point coordinates) {


    }

    public void handleMouseUp(int direction, Point coordinates) {


    }

    /**
     * layout returns null rather than a zero size, so callers that use the returned size must
     * handle null.
     */
    public Dimension layout(ILayoutContext layoutProvider) {
        return null;
    }

    public void removeGraphObjectChangedListener(IGraphObjectChangedListener l) {
        


    }

    public void setSelection(boolean selection) {
        

    }

    public void showTargetFeedback(Object entries, Object target) {
        

    }
}
