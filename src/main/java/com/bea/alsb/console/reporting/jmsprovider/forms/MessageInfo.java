/*
 * Form bean carrying one reporting record of a message: its identifier, its labels, two
 * timestamps, the inbound and outbound service names, URIs and operations, the pipeline, stage and
 * node, and an error code, reason and details. Every value is set and read through plain accessors
 * with no checks, so whatever the caller supplies, including null, is stored as is. Most string
 * fields start as empty strings, while the label fields, the timestamps and the filter flag start
 * at Java defaults. The only derived value is the inbound service reference, which is built from
 * the inbound service name each time it is requested.
 */
package com.bea.alsb.console.reporting.jmsprovider.forms;

import com.bea.wli.config.Ref;

import java.sql.Date;
import java.util.ArrayList;

import org.apache.beehive.netui.pageflow.FormData;

public class MessageInfo extends FormData {
    
    private String guid = "";
    /**
     * Unlike most strings here, this one starts as null, as does the label list below; the single
     * string and the list are kept separately, and neither is filled from the other.
     */
    private String messageLabel;
    private ArrayList<String> messageLabelArray;
    /**
     * Both timestamps use java.sql.Date and start as null; the accessors for this one are named
     * getDbTimestamp and setDbTimestamp, so the bound property name is dbTimestamp rather than the
     * field name.
     */
    private Date dbtimestamp;
    private String inboundServiceName = "";
    /**
     * Kept beside the raw inbound service name but never computed from it in this class; each has
     * its own setter.
     */
    private String inbSvcParsedName = "";
    private String errorCode = "";
    private Date localhosttimestamp;
    private String hostname = "" ;
    private String state = "";
    private String node = "";
    private String pipelinename = "";
    private String stagename = "";
    private String inboundserviceuri = "";
    private String inboundserviceoperation = "";
    private String outboundservicename = "";
    /**
     * Like the inbound fields, the outbound name, parsed name, URI and operation are independent
     * strings with separate setters and empty defaults.
     */
    private String outbSvcParsedName = "";
    private String outboundserviceuri = "";
    private String outboundserviceoperation = "";
    private String errorreason = "";
    private String errordetails = "";
    
    /**
     * Plain flag with no effect inside this class; it starts false and is only read back by
     * isDoFilter.
     */
    private boolean doFilter;
    
    public MessageInfo()
    {
        super();
    }
    
    public String getGuid() {
        return guid;
    }
    
    public void setGuid(String guid) {
        this.guid = guid;
    }
    
    public String getMessageLabel() {
        return messageLabel;
    }
    
    public void setMessageLabel(String messageLabel) {
        this.messageLabel = messageLabel;
    }
    
    public Date getDbTimestamp() {
        return dbtimestamp;
    }
    
    public void setDbTimestamp(Date dbtimestamp) {
        this.dbtimestamp = dbtimestamp;
    }
    
    public String getInboundServiceName() {
        return inboundServiceName;
    }
    
    public void setInboundServiceName(String inboundServiceName) {
        this.inboundServiceName = inboundServiceName;
    }    

    public String getInbSvcParsedName() {
      return inbSvcParsedName;
   }

    public void setInbSvcParsedName(String inbSvcParsedName) {
        this.inbSvcParsedName = inbSvcParsedName;
    }
    
    public String getErrorCode() {
        return errorCode;
    }
    
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
    
    public Date getLocalhosttimestamp() {
        return localhosttimestamp;
    }
    
    public void setLocalhosttimestamp(Date localhosttimestamp) {
        this.localhosttimestamp = localhosttimestamp;
    }   

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }
    
    public String getState() {
        return state;
    }
    
    public void setState(String state) {
        this.state = state;
    }
    
    public String getNode() {
        return node;
    }
    
    public void setNode(String node) {
        this.node = node;
    }
        
    public String getPipelinename() {
        return pipelinename;
    }
    
    public void setPipelinename(String pipelinename) {
        this.pipelinename = pipelinename;
    }
    
    public String getStagename() {
        return stagename;
    }
    
    public void setStagename(String stagename) {
        this.stagename = stagename;
    }
    
    public String getInboundserviceuri() {
        return inboundserviceuri;
    }
    
    public void setInboundserviceuri(String inboundserviceuri) {
        this.inboundserviceuri = inboundserviceuri;
    }
    
    public String getInboundserviceoperation() {
        return inboundserviceoperation;
    }
    
    public void setInboundserviceoperation(String inboundserviceoperation) {
        this.inboundserviceoperation = inboundserviceoperation;
    }
    
    public String getOutboundservicename() {
        return outboundservicename;
    }
    
    public void setOutboundservicename(String outboundservicename) {
        this.outboundservicename = outboundservicename;
    }
    
    public String getOutbSvcParsedName() {
      return outbSvcParsedName;
   }

    public void setOutbSvcParsedName(String outbSvcParsedName) {
        this.outbSvcParsedName = outbSvcParsedName;
    }
    
    public String getOutboundserviceuri() {
        return outboundserviceuri;
    }
    
    public void setOutboundserviceuri(String outboundserviceuri) {
        this.outboundserviceuri = outboundserviceuri;
    }
    
    public String getOutboundserviceoperation() {
        return outboundserviceoperation;
    }
    
    public void setOutboundserviceoperation(String outboundserviceoperation) {
        this.outboundserviceoperation = outboundserviceoperation;
    }
    
    public String getErrorreason() {
        return errorreason;
    }
    
    public void setErrorreason(String errorreason) {
        this.errorreason = errorreason;
    }
    
    public String getErrordetails() {
        return errordetails;
    }
    
    public void setErrordetails(String errordetails) {
        this.errordetails = errordetails;
    }

    public ArrayList<String> getMessageLabelArray() {
        return messageLabelArray;
    }

    public void setMessageLabelArray(ArrayList<String> messageLabelArray) {
      this.messageLabelArray = messageLabelArray;
   }

    public boolean isDoFilter() {
        return doFilter;
    }

    public void setDoFilter(boolean doFilter) {
        this.doFilter = doFilter;
    }
    
    /**
     * Parses the current inbound service name with Ref.parseGlobalName on every call, so a later
     * setInboundServiceName changes the result; nothing is cached, and any exception from the
     * parse reaches the caller.
     */
    public Ref getInboundServiceRef() {
       return Ref.parseGlobalName(inboundServiceName);
    }
}
