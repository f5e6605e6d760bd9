package com.bea.alsb.process.bpel.core.design;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

/**
 * Interface representing the root of BPEL model
 */
public interface IBPELProcessModel extends IProcessModel
{
   /**
    * Returns the WSDL type system, constructed from all WSDL files (including imports) used in the project
    */
   IWSDLTypeSystem   getWSDLTypeSystem();

   /**
    * Returns the XML Schema type system, constructed from all Schema files (including imports) used in the project
    */
   IXSDTypeSystem    getXSDTypeSystem();
   
   /**
    * Returns the IProcessMetadata object
    * 
    */
   IProcessMetadata getProcessMetadata();

}
