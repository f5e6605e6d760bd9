/*
 * Carries a serializable summary of one flow: the client-side WSDL and operation, a list of
 * service Ref and operation pairs, and the flow's operations settings. Instances start empty from
 * the no-argument constructor. The setters then fill them and store whatever they are given,
 * including null.
 */
package com.bea.alsb.flow.management.configuration;

import com.bea.alsb.flow.resources.config.OperationsType;
import com.bea.alsb.flow.resources.config.ReceiveInfoType;
import com.bea.wli.config.Ref;

import java.io.Serializable;
import java.util.List;

public class FlowInfoBean
    implements Serializable
{
    private static final long serialVersionUID = -8872930192159791921L;

    private ClientInfo _clientInfo;
    private List<ServiceInfo> _svcInfo;
    private OperationsType _operations;

    public FlowInfoBean()
    {
    }

    public List<ServiceInfo> getSvcInfo()
    {
        return _svcInfo;
    }

    public void setSvcInfo( List<ServiceInfo> svcInfo )
    {
        // Stores the caller's list itself, so later changes to that list show through getSvcInfo.
        _svcInfo = svcInfo;
    }

    public ClientInfo getClientInfo()
    {
        return _clientInfo;
    }

    public void setClientInfo( ClientInfo info )
    {
        _clientInfo = info;
    }

    public OperationsType getOperations()
    {
        return _operations;
    }

    public void setOperations( OperationsType operations )
    {
        _operations = operations;
    }

    /**
     * Pairs a service Ref with an operation name, both fixed at construction and with no setters.
     */
    public static class ServiceInfo implements Serializable
    {
        private static final long serialVersionUID = 1L;

        private Ref ref;
        private String operation;

        public ServiceInfo( Ref ref, String operation )
        {
            this.ref = ref;
            this.operation = operation;
        }

        public Ref getSvcRef()
        {
            return ref;
        }

        public String getOperation()
        {
            return operation;
        }
    }

    public static class ClientInfo implements Serializable
    {
        private static final long serialVersionUID = 1L;

        private String operation;
        private ReceiveInfoType.Wsdl wsdl;

        public ClientInfo( ReceiveInfoType.Wsdl wsdl, String operation )
        {
            this.wsdl = wsdl;
            this.operation = operation;
        }

        public String getOperation()
        {
            return operation;
        }

        public ReceiveInfoType.Wsdl getWsdl()
        {
            return wsdl;
        }

        /**
         * Builds a fresh Ref of type WSDL on each call by splitting the value of wsdl.getRef()
         * with Ref.getNames. A null wsdl gives a NullPointerException.
         */
        public Ref getWsdlRef()
        {
            return Ref.makeRef( "WSDL", Ref.getNames( wsdl.getRef() ) );
        }
    }
}
