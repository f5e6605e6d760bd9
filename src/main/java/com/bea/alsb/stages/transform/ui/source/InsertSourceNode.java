/*
 * Wraps one Insert action's XML element as a node in the editor's source tree. A node built from
 * an existing action keeps that action's XML, and one built without it starts from a blank Insert
 * with defaults. It holds no nested action sequence.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.transform.ui.types.InsertType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.transform.config.InsertDocument;

import org.apache.xmlbeans.XmlObject;

public class InsertSourceNode extends StageActionSourceNode {

	private InsertDocument.Insert element;

	@SuppressWarnings("unused")
	private InsertSourceNode() {
		super(null);
	}

	public InsertSourceNode( ISourceManager aManager ) {
		this(aManager, null, null);
	}

	public InsertSourceNode( ISourceManager aManager, ISourceNode aParent, BaseActionType aType ) {
		super(aManager, aParent);
		if ( aType != null ) {
			// Retypes the generic action to Insert, so edits go to the loaded XML rather than to a
			// new document.
			element = (InsertDocument.Insert)aType.changeType(InsertDocument.Insert.type);
		} else {
			// Defaults for a new action are an empty location and expression, with content going
			// in as the first child.
			element = InsertDocument.Insert.Factory.newInstance();
			element.addNewLocation();
			element.addNewExpr();
			element.setWhere(InsertDocument.Insert.Where.FIRST_CHILD);
		}
		setActionId(element);
	}

	public POType getPOType() {
		return new InsertType();
	}

	public InsertDocument.Insert getElement() {
		return element;
	}

	public void setElement(XmlObject aElement) {
		this.element = (InsertDocument.Insert)aElement;
		copy();
	}

	protected ActionSeqType getActions() {
		// no embedded pipelines
		return null;
	}

}
