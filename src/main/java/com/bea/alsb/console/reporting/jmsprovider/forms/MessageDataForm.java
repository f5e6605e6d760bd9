/*
 * Form bean holding one message body for the JMS reporting pages: an integer type code, the body
 * text and an encoding name, each read and written through its own getter and setter.
 */
package com.bea.alsb.console.reporting.jmsprovider.forms;

import org.apache.beehive.netui.pageflow.FormData;

public class MessageDataForm extends FormData{
   
   private int msgDataType = 0;
   private String msgData = ""; 
   private String msgEncoding = "";

    public int getMsgDataType() {
        return msgDataType;
    }

    public void setMsgDataType(int msgDataType) {
        this.msgDataType = msgDataType;
    }

    public String getMsgData() {
        return msgData;
    }

    public void setMsgData(String msgData) {
        this.msgData = msgData;
    }

    public String getMsgEncoding() {
        return msgEncoding;
    }

    public void setMsgEncoding(String msgEncoding) {
        this.msgEncoding = msgEncoding;
    }
}
