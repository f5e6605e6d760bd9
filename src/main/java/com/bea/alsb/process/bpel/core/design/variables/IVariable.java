/*
 * Describes a process variable with an editable name and a type. The type is given as a qualified
 * name plus a meta type telling whether it names an element, a type or a message type, or is
 * unknown. Both parts are set together in one call.
 */
package com.bea.alsb.process.bpel.core.design.variables;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.common.core.design.entities.IEntity;

import javax.xml.namespace.QName;

public interface IVariable extends IBPELProcessModelObject, IEntity
{
    public enum MetaType
    {
        ELEMENT,
        TYPE,
        MESSAGE_TYPE,
        UNKNOWN;
    }

    public String getName();
    public void   setName(String value);

    public MetaType getMetaType();

    public void setVariableType(MetaType metaType, QName variableType);

    public QName getTypeQName();

    public String getTypeStringName();
}
