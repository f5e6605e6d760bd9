/*
 * Copies an expression editor's text into one of a for-each activity's expressions each time the
 * editor's document changes. The expression is chosen by the ForEachExpressionType given at
 * construction.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.foreach;

import com.bea.alsb.process.bpel.core.design.activities.IForEach;
import com.bea.alsb.process.bpel.core.design.activities.IForEach.ForEachExpressionType;
import com.bea.alsb.process.bpel.ui.languages.xpath10.XPath10ExpressionComposite;

import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocumentListener;

public class ForEachDocumentListener implements IDocumentListener {

    private XPath10ExpressionComposite mEditor = null;
    private IForEach mForEach = null;
    private ForEachExpressionType mOpcode = null;
    
    
    public ForEachDocumentListener(IForEach forEach, XPath10ExpressionComposite xPath10ExpressionComposite, ForEachExpressionType opcode) {
        mForEach = forEach;
        mEditor = xPath10ExpressionComposite;
        mOpcode = opcode;
    }
    
    /**
     * Nothing to do before a change; the text is read only once the change is applied.
     */
    public void documentAboutToBeChanged(DocumentEvent event) {   

    }

    public void documentChanged(DocumentEvent event) {
        setExpressionString();
    }

    /**
     * Writes only when the text differs from the stored expression. For example, stored null with
     * editor text "5" is written, while stored "5" with "5" is skipped. The begin and commit calls
     * run either way.
     */
    private void setExpressionString() {
        mForEach.getChangeManager().beginChanges("set expression"); //$NON-NLS-1$
        String oldStr = mForEach.getExpressionString(mOpcode);
        if (oldStr == null || !oldStr.equals(mEditor.getText()))
            mForEach.setExpressionString(mEditor.getText(), mOpcode);
        mForEach.getChangeManager().commitChanges();
    }

}
