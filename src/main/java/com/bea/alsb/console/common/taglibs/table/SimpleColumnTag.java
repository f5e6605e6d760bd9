/*
 * JSP tag that collects column attributes into a private SimpleTableColumn and registers that
 * column with the nearest enclosing SimpleTableTag. Each setter writes directly into the column,
 * so the object registered in doStartTag carries every attribute set before it. release replaces
 * the column, so a reused tag starts fresh.
 */
package com.bea.alsb.console.common.taglibs.table;

import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.OamBaseTag;

import javax.servlet.jsp.JspException;

public class SimpleColumnTag extends OamBaseTag
{
    public static final long serialVersionUID = 1L;

    /**
     * One column object per tag use; because it is private, subclasses that keep their own column
     * must override the setters they need.
     */
    private SimpleTableColumn col = new SimpleTableColumn();

    public void setAttribute(String attribute)
    {
        col.setAttribute(attribute);
    }

    public void setHeader(Object header)
    {
        col.setHeader(header);
    }

    public void setGetter(String getter)
    {
        col.setGetter(getter);
    }

    public void setLinkURL(String linkURL)
    {
        col.setLinkURL(linkURL);
    }

    public void setParameter(String parameter)
    {
        col.setParameter(parameter);
    }

    public void setParameterValueMethod(String parameterValueMethod)
    {
        col.setParameterValueMethod(parameterValueMethod);
    }

    public void setNullOrEmptyString(String nullOrEmptyString)
    {
        col.setNullOrEmptyString(nullOrEmptyString);
    }

    public void setDelegate(SimpleTableColumn.Delegate delegate)
    {
        col.setDelegate(delegate);
    }

    public void setConstantValue(String constantValue)
    {
        col.setConstantValue(constantValue);
    }

    public void setSize(int size)
    {
    	col.setSize(size);
    }
    
    public void setSorting(String sorting) 
    {
        col.setSorting(sorting);
    }
        
    public void setSortValueGetter(String sortValueGetter) 
    {
        col.setSortValueGetter(sortValueGetter);
    }
    
    public void setNoRepeat(boolean noRepeat)
    {
        col.setNoRepeat(noRepeat);
    }

    public void setWidth(String width)
    {
        col.setWidth(width);
    }

    public void setAlign(String align)
    {
    	col.setAlign(align);
    }

    public void setValign(String valign)
    {
        col.setValign(valign);
    }
    
    public void setDefault(boolean defaultColumn)
    {
        col.setDefault(defaultColumn);
    }

    public void setPreference(String preference)
    {
        col.setPreference(preference);
    }

    public void setFilter(boolean filter)
    {
    	col.setFilterColumn(filter);
    }

    public void setWrap(String wrap)
    {
    	col.setWrap(wrap);
    }
    
    public void setCellClass(String cellClass) 
    {
        col.setCellClass(cellClass);
    }
    
    /**
     * The command is turned into a URL at once with this tag's pageContext, so the stored link is
     * a fixed string.
     */
    public void setLink(CommandId action) 
    {
        col.setLinkURL(ActionUrl.getURL(pageContext, action));
    }
        
    public int doStartTag() throws JspException
    {
        // findAncestorWithClass also matches subclasses, so a MultipleItemColumnTableTag qualifies
        // and passes this column to its superclass table.
        SimpleTableTag owner = (SimpleTableTag) findAncestorWithClass(this, SimpleTableTag.class);
        if (owner == null)
        {
            throw new JspException(getClass() + " could not find an ancestor tag " + SimpleTableTag.class);
        }
        owner.registerColumn(col);
        return EVAL_PAGE;
    }

    @Override
    public void release()
    {
        // Without this, a pooled tag would register a column that still holds earlier attributes.
        col = new SimpleTableColumn();
    }
}
