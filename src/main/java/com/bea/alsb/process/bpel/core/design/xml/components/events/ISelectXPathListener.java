/*
 * Callback that receives an event each time the selected XPath changes.
 */
package com.bea.alsb.process.bpel.core.design.xml.components.events;

import java.util.EventListener;

public interface ISelectXPathListener extends EventListener
{
    public void xpathChanged(SelectXPathEvent event);
}
