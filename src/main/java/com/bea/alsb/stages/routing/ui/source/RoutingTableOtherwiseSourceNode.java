/*
 * Keeps a tree node in step with a routing table's default case, with one child per Route element
 * of that case. The constructor makes sure there is at least one Route and calls addChild for each
 * Route. insert, createElement and setElement match children to Routes by position, so both lists
 * must stay the same length and in the same order. createElement and setElement rebind the element
 * and then call copy(), which first applies any pending copied route array.
 */
package com.bea.alsb.stages.routing.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.routing.ui.types.RoutingTableOtherwiseType;
import com.bea.wli.sb.stages.routing.config.DefaultCaseType;
import com.bea.wli.sb.stages.routing.config.RouteDocument;

import org.apache.xmlbeans.XmlObject;

public class RoutingTableOtherwiseSourceNode extends RoutingTableBranchSourceNode {

	private DefaultCaseType element;

	private RoutingTableOtherwiseSourceNode() {
		super(null);
	}

	public RoutingTableOtherwiseSourceNode(ISourceManager manager) {
		this(manager,null,null);		
	}

	public RoutingTableOtherwiseSourceNode(ISourceManager manager, ISourceNode parent, DefaultCaseType element) {
		super(manager, parent);
		this.element = element;
		// A default case with no Route gets one new empty Route, so at least one route child is
		// added.
		if (element != null) {
			if (element.sizeOfRouteArray() == 0)
				element.addNewRoute();
      for (RouteDocument.Route route : element.getRouteArray()) {
        addChild(route);
      }
		}
	}


	@Override
	public void insert(ISourceNode prevSibling, ISourceNode sibling) {
		// indexOf returns -1 when prevSibling is not a child, so the new sibling goes to index 0.
		// If prevSibling is at index 1, the new sibling goes to index 2.
		final int indexOf = this.children.indexOf(prevSibling) + 1;
		this.children.insertElementAt(sibling, indexOf);

		if (this.element != null) {
			// Suppose the index is 2 and the case has two Routes. insertNewRoute cannot be used at
			// that position, so addNewRoute appends the Route instead.
			RoutingSourceNode source = (RoutingSourceNode)sibling;
			// The new Route is placed in the default case at the same position as the child.
			source.setElement(indexOf < this.element.sizeOfRouteArray()
					? this.element.insertNewRoute(indexOf) : this.element.addNewRoute());
			source.updateDiagnostics(source.validate());
		}
	}
	
	@Override
	public POType getPOType() {
		return new RoutingTableOtherwiseType();
	}
	
	@Override
	public DefaultCaseType getElement() {
		return this.element;
	}

	public void createElement(final DefaultCaseType anElement) {
		this.element = anElement;
		// copy() runs before the empty check so that pending copied Routes fill the new element
		// first. Only if the element is still empty does the first child get a fresh Route, and
		// this needs at least one child.
		copy();
		if (this.element.sizeOfRouteArray() == 0) {
			RoutingSourceNode source = (RoutingSourceNode) this.children.get(0);
			source.setElement( this.element.addNewRoute());
			source.setActionId(source.getElement());
			source.updateDiagnostics(source.validate());
		}
	}
	
	@Override
	public void setElement(XmlObject element) {
		this.element = (DefaultCaseType) element;
		copy();
    int i = 0;
		// Routes are bound to children by index, so there must be at least as many children as
		// Routes.
		for (RouteDocument.Route route : this.element.getRouteArray()) {
			((RoutingSourceNode) this.children.get(i)).setElement(route);
			i++;
		}
	}

	@Override
	public void copy() {
		// A pending copy replaces the element's Routes and then rebinds children by position,
		// skipping children that are not route nodes. The pending copy is cleared so it is not
		// applied twice.
		if (this.copy != null) {
			DefaultCaseType caseType = (DefaultCaseType) this.copy;

			this.element.setRouteArray(caseType.getRouteArray());
			int i = 0;
			for (RouteDocument.Route route : this.element.getRouteArray()) {
				final ISourceNode source = this.children.get(i);
				if (source instanceof RoutingSourceNode)
					 ((RoutingSourceNode) source).setElement(route);
				i++;
			}
			this.copy = null;
		}
		super.copy();
	}
}
