/*
 * Wraps an OWSM engine invoker as an IPolicyServer so it can pass through IPolicyServer-typed
 * code, and getPolicyServer unwraps it.
 */
package com.bea.alsb.security.owsm.sdkadapter.advertisement;

import com.bea.wli.sb.wspolicy.IPolicyServer;

import oracle.wsm.agent.handler.WSMEngineInvoker;

public class OWSMPolicyServer implements IPolicyServer {
     private WSMEngineInvoker _engineInvoker;

     OWSMPolicyServer(WSMEngineInvoker engineInvoker) {
       _engineInvoker = engineInvoker;
     }

     public WSMEngineInvoker getPolicyServer() {
       return _engineInvoker;
     }
   }
