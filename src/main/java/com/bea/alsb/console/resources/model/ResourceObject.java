/*
 * Holds one resource being viewed or edited: its parent location, local name, entry document as an
 * untyped Object, type id and whether it is new.
 */
package com.bea.alsb.console.resources.model;

import com.bea.wli.config.Ref;

public class ResourceObject {

  private boolean _isNew;
  private String _name;
  private String _parentLocation;
  private Object _entry;
  private String _typeId;

  /**
   * Splits the full name with Ref.getParentNamePart and Ref.getLocalNamePart. getFullName later
   * joins these two parts again with a slash.
   */
  public ResourceObject( boolean isnew, String fullname, Object entry ) {
    _isNew = isnew;
    _parentLocation = Ref.getParentNamePart( fullname );
    _name = Ref.getLocalNamePart( fullname );
    _entry = entry;
  }

   public ResourceObject( boolean isnew, String parentLocation, String name, Object entry ) {
    _isNew = isnew;
     _parentLocation = parentLocation;
    _name = name;
    _entry = entry;
  }

  public void setIsNew(boolean isnew) {
    _isNew = isnew;
  }

  public boolean isNew() {
    return _isNew;
  }

  public void setName( String name ) {
    _name = name;
  }

  /**
   * String concatenation turns a null parent location into the text "null" before the slash.
   */
  public String getFullName() {
    return _parentLocation + '/' + _name;
  }
  
  public String getParentLocation() {
      return _parentLocation;
    }
   
  public String getName() {
    return _name;
  }

  public void setEntry( Object entry ) {
    _entry = entry;
  }

  public Object getEntry() {
    return _entry;
  }

    public void setTypeId(String typeId) {
        _typeId = typeId;
    }
    
    public String getTypeId() {
        return _typeId;
    }
}
