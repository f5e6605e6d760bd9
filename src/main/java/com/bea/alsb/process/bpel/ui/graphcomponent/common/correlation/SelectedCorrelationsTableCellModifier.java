/*
 * Lets the correlation table edit the initiate and pattern columns of each correlation row through
 * index-based choice lists, and keeps the name column read-only. JFace calls canModify, then
 * getValue to seed the cell editor, then modify with the chosen value. Both getValue and modify
 * find the column by matching the property against
 * CorrelationComposite.mTheInvokeColumnProperties, so the order of that array fixes which index
 * means which column. Choice values are indexes into mTheInitiateChoices or mThePatternChoices,
 * where an empty string stands for an unset (null) model value.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.common.correlation;

import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.bpel.core.design.correlations.ICorrelation;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Item;

/**
 * The cell modifier for the table that shows the correlation sets used
 * upon the activity
 */
class SelectedCorrelationsTableCellModifier implements ICellModifier
{
    /**
     * Viewer whose row is refreshed after each edit so it shows the new value.
     */
    private TableViewer         mTableViewer = null;
    /**
     * Its change manager wraps each setter call made in modify.
     */
    private ICommunication      mActivity = null;
    
    public SelectedCorrelationsTableCellModifier(TableViewer tableViewer, 
                                                 ICommunication activity)
    {
        mTableViewer = tableViewer;
        mActivity = activity;
    }

    /**
     * Only the column whose property equals the localized name string is locked; any other
     * property is reported editable, even one missing from the column list.
     */
    public boolean canModify(Object element, String property) {
        // All columns in the invoke tab maybe editable.
        if (CorrelationComposite.PROPS.getString("name").equals(property)) //$NON-NLS-1$
        {
            // but not the name column
            return false;
        }
        
        return true;
    }
    
    /**
     * Returns the name string for column 0, or an Integer index into the matching choice array for
     * columns 1 and 2. An unknown property leaves index at -1, matches no case and yields null.
     */
    public Object getValue(Object element, String property) {
        ICorrelation corr = (ICorrelation)element;
        
        int index = -1;
        
        // Locate the column that was edited
        for (int i = 0, n = CorrelationComposite.mTheInvokeColumnProperties.length; i < n; i++) {
            if (property.equals(CorrelationComposite.mTheInvokeColumnProperties[i])) 
            {
                index = i;
                break;
            }
        }
        
        switch (index) {
        case 0: // name column
            return ((ICorrelation)element).getCorrelationSetName();
            
        case 1:{ // initiate column
            String s;
            int i;
            int n;
            int res;
            
            // Treating null as the empty string lets an unset initiate value select whichever
            // choice holds "".
            s = corr.getInitiate();
            if (s == null) {
                s = ""; // null is shown like "" //$NON-NLS-1$
            }
            
            res = -1;
            n = CorrelationComposite.mTheInitiateChoices.length;
            for (i = 0; i < n; i++) {
                if (CorrelationComposite.mTheInitiateChoices[i].equals(s)) {
                    return new Integer(i);
                }
                
                // Records where the empty choice sits, in case no choice equals s.
                if (CorrelationComposite.mTheInitiateChoices[i].equals("")) { //$NON-NLS-1$
                    res = i;
               
                }
            }
            
            // No exact match: fall back to the empty choice, or -1 if there is none.
            return new Integer(res);
        }
            
        case 2:{ // pattern column
            String s;
            int i;
            int n;
            int res;
            
            s = corr.getPattern();
            if (s == null) {
                s = ""; // null is shown like "" //$NON-NLS-1$
            }
            
            res = -1;
            n = CorrelationComposite.mThePatternChoices.length;
            for (i = 0; i < n; i++) {
                if (CorrelationComposite.mThePatternChoices[i].equals(s)) {
                    return new Integer(i);
                }
                
                // Same empty-choice tracking as for the initiate column.
                if (CorrelationComposite.mThePatternChoices[i].equals("")) { //$NON-NLS-1$
                    res = i;
                }
            }
            
            return new Integer(res);
        }
        }
        
        return null;
    }

    /**
     * Writes the chosen choice back to the model. JFace may pass the table Item rather than the
     * row element, so the item's data is unwrapped first.
     */
    public void modify(Object element, String property, Object value) {
        if (element instanceof Item) 
        {
            element = ((Item) element).getData();
        }        

        ICorrelation corrInstance = (ICorrelation) element;
        
        int index = -1;
        
        // Locate the column that was edited
        for (int i = 0, n = CorrelationComposite.mTheInvokeColumnProperties.length; i < n; i++) {
            if (property.equals(CorrelationComposite.mTheInvokeColumnProperties[i])) 
            {
                index = i;
                break;
            }
        }
        
        switch(index)
        {
        case 0: // name column
            // not editable
            break;
            
        case 1: // initiate column
            {
                // The loop acts only when nVal is a valid index. A value of -1, which getValue
                // returns when there is no empty choice, or any index past the array end leaves
                // the model unchanged.
                int nVal = ((Integer) value).intValue();
                int i, n = CorrelationComposite.mTheInitiateChoices.length;
                
                for (i = 0; i < n; i++) {
                    if (i != nVal) continue;
                    
                    String s = CorrelationComposite.mTheInitiateChoices[i];
                    
                    // The empty choice is stored as null, the reverse of getValue's null-to-empty
                    // mapping.
                    if (s.equals("")) //$NON-NLS-1$
                    {
                        s = null;
                }
                
                    // The setter runs between beginChanges and commitChanges under the "initiate"
                    // label, and the row is refreshed only after the commit.
                    mActivity.getChangeManager().beginChanges("initiate"); //$NON-NLS-1$
                    corrInstance.setInitiate(s);
                    mActivity.getChangeManager().commitChanges();
                    
                    // A null property list makes the viewer refresh every column of this row.
                    mTableViewer.update(element, null);
                    break;
                }
            }
            break;
        case 2: // pattern column
            {
                // Same index lookup as the initiate column, writing through setPattern under the
                // "pattern" label.
                int nVal = ((Integer) value).intValue();
                int i, n = CorrelationComposite.mThePatternChoices.length;
                
                for (i = 0; i < n; i++) {
                    if (i != nVal) continue;
                    
                    String s = CorrelationComposite.mThePatternChoices[i];
                    
                    if (s.equals("")) //$NON-NLS-1$
                    {
                        s = null;
                    }
                    
                    mActivity.getChangeManager().beginChanges("pattern"); //$NON-NLS-1$
                    corrInstance.setPattern(s);
                    mActivity.getChangeManager().commitChanges();
                    
                    mTableViewer.update(element, null);
                    break;
                }
            }
            break;

        default:
            break;
        } 
    }
}
