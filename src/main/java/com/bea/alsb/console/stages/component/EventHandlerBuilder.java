/*
 * Maps each non-null event handler action by its QName and finds the action for a config element
 * by reading the element's name through a temporary XmlCursor.
 */
package com.bea.alsb.console.stages.component;

import com.bea.wli.sb.stages.component.EventHandlerAction;

import java.util.HashMap;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

public class EventHandlerBuilder implements com.bea.wli.sb.stages.component.EventHandlerBuilder
{
  public EventHandlerBuilder(EventHandlerAction[] actions)
  {
    for (int i = 0; i < actions.length; i++)
    {
      if (actions[i] != null)
      {
        _actionMap.put(actions[i].getQName(), actions[i]);
      }
    }
  }

  public EventHandlerAction getAction(XmlObject xmlObj)
  {
    XmlCursor cursor = xmlObj.newCursor();
    QName qname = cursor.getName();
    cursor.dispose();

    // Element names with no registered action yield null.
    return (EventHandlerAction)_actionMap.get(qname);
  }

  private HashMap _actionMap = new HashMap();

}
