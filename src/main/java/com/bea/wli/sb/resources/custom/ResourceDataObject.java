/*
 * A mutable bean: it has a no-argument constructor and a getter and a setter per field, so it can
 * be built empty and filled in one property at a time. The three-argument constructor sets all
 * three fields at once. Fields are stored as given, with no null checks.
 */
package com.bea.wli.sb.resources.custom;

import com.bea.alsb.resources.custom.ResourceInstanceData;

import java.io.Serializable;

/**
 * The value of a resource of a custom type: its type, its description and the provider's
 * configuration of it.
 */
public class ResourceDataObject implements Serializable
{
    private String typeId;
    private String desc;
    /**
     * Held by reference: getRid and setRid hand over the same object, so changes to it are seen
     * through this value.
     */
    private ResourceInstanceData rid;

    public ResourceDataObject()
    {
    }

    public ResourceDataObject(String typeId, String desc, ResourceInstanceData rid)
    {
        this.typeId = typeId;
        this.desc = desc;
        this.rid = rid;
    }

    public String getTypeId()
    {
        return typeId;
    }

    public void setTypeId(String typeId)
    {
        this.typeId = typeId;
    }

    public String getDesc()
    {
        return desc;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public ResourceInstanceData getRid()
    {
        return rid;
    }

    public void setRid(ResourceInstanceData rid)
    {
        this.rid = rid;
    }
}
