/*
 * Caches the Class of FlowEndpointReferenceDocument after loading it by name; a missing class
 * becomes NoClassDefFoundError carrying the original cause.
 */
package com.bea.alsb.bpel.serviceref;

class FlowEndpointReferenceDocumentClassLookup
{
   static Class flowEndpointReferenceDocumentClass;

   static Class classForName( String name )
   {
      try { return Class.forName( name ); }
      catch (ClassNotFoundException e) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( e ); }
   }
}
