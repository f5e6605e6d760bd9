package com.bea.wli.sb.stages.transform;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.schema.sts.SchemaTypeSystemCache;
import com.bea.wli.sb.resources.service.CommonServiceRepository;
import com.bea.wli.sb.resources.service.ServiceInfo;
import com.bea.wli.sb.resources.xquery.XqueryRepository;
import com.bea.wli.sb.resources.xslt.XsltRepository;
import com.bea.wli.sb.wsdl.WsdlDefinitionHelper;

import weblogic.wsee.wsdl.WsdlDefinitions;

/**
 * The transformations and types of the resources message flows use, as the calling thread sees
 * them (its session, or the core configuration).
 */
public final class TransformFactory
{
    private TransformFactory()
    {
    }

    /** The types of a schema, WSDL or MFL resource. */
    public static SchemaTypeSystem getSchemaTypeSystem(Ref ref) throws Exception
    {
        return new SchemaTypeSystemImpl(ref, SchemaTypeSystemCache.getSchemaTypeSystem(ref));
    }

    /** The types of the WSDL of a WSDL-based service. */
    public static SchemaTypeSystem getServiceTypeSystem(Ref serviceRef) throws Exception
    {
        ServiceInfo info = CommonServiceRepository.getServiceInfo(serviceRef);
        return new SchemaTypeSystemImpl(serviceRef, info.getTypeSystem());
    }

    /** The WSDL of a WSDL resource, or of a WSDL-based service. */
    public static WsdlDefinitions getServiceWsdl(Ref ref) throws Exception
    {
        if ("WSDL".equals(ref.getTypeId()))
        {
            return WsdlDefinitionHelper.getWsdlDefinitions(ref);
        }
        return CommonServiceRepository.getServiceInfo(ref).getWsdl();
    }

    public static XqueryTransform getXqueryTransform(Ref xqueryRef) throws Exception
    {
        return new XqueryTransform(XqueryRepository.get().getEntry(xqueryRef).getXqueryEntry().getXquery());
    }

    public static XsltTransform getXsltTransform(Ref xsltRef) throws Exception
    {
        return new XsltTransform(XsltRepository.get().getEntry(xsltRef).getXsltEntry().getXslt());
    }
}
