/*
 * Fetches service info for a reference from the common service repository and returns it only when
 * the service has a WSDL reference or an inline WSDL.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.service.CommonServiceRepository;
import com.bea.wli.sb.resources.service.ServiceInfo;

class EndpointUtils {
    private EndpointUtils() {

    }

    static ServiceInfo getServiceInfo(Ref ref) {
        ServiceInfo svcInfo;

        // Any exception from the lookup, including the one from dereferencing a null result, maps
        // to null, just as a service without WSDL does. Callers therefore cannot tell these cases
        // apart.
        try {
            svcInfo = CommonServiceRepository.getServiceInfo(ref);
            if (svcInfo.getWsdlRef() == null && svcInfo.getWsdl() == null) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }

        return svcInfo;
    }
}
