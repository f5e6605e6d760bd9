/*
 * Holds the statistics of one service operation, each kept twice: a raw long and a display string
 * built when the value is set. Every public setter stores the raw value, then rebuilds its string
 * using the given request. Counts go through Utils.formatNumber with request.getLocale(). Times go
 * through formatDuration of the UIHelper class in this same package. The fields are private and
 * change only through these setters and reset, so a raw value and its string change together.
 * EndpointUri extends this class and adds an endpoint status.
 */
package com.bea.alsb.console.svcmonitor;

import com.bea.alsb.console.common.support.Utils;

import javax.servlet.http.HttpServletRequest;

/**
* Operation is a class to abstract a Service Operation.
*/

public class Operation {
    /**
     * Null after reset until setName is called.
     */
    private String name;
    private long msgCount;
    private long execTime;
    private long errorCount;
    private long minResponseTime;
    private long maxResponseTime;

    /**
     * Display strings that pair with the raw fields above. reset sets the count strings to "0" and
     * the time strings to "".
     */
    private String formattedMsgCount;
    private String formattedErrorCount;
    private String formattedExecTime;
    private String formattedMinResponseTime;
    private String formattedMaxResponseTime;
    /**
     * Throttling times; there is only a minimum and maximum response time, and the total execution
     * time sits in execTime.
     */
    private long avgThrottlingTime;
    private long minThrottlingTime;
    private long maxThrottlingTime;
    private String formattedAvgThrottlingTime;
    private String formattedMinThrottlingTime;
    private String formattedMaxThrottlingTime;
    
    public Operation()
    {
        reset();
    }

    /**
     * Returns every statistic to zero and clears the name. After reset, getMsgCount() is 0 and
     * getFormattedMsgCount() is "0", but getFormattedExecTime() is "". A page shows "0" for counts
     * and nothing for times until a setter runs. The constructor calls this method, so a new
     * Operation starts in the same state.
     */
    public void reset()
    {
        // Goes through the public setter instead of assigning the field, so an override of setName
        // in a subclass also runs here.
        this.setName(null);
        msgCount = 0;
        formattedMsgCount = "0";
        errorCount = 0;
        formattedErrorCount = "0";
        execTime = 0;
        minResponseTime = 0;
        maxResponseTime= 0;
        formattedExecTime = "";
        formattedMinResponseTime = "";
        formattedMaxResponseTime = "";
        avgThrottlingTime = 0;
        minThrottlingTime = 0;
        maxThrottlingTime = 0;
        formattedAvgThrottlingTime = "";
        formattedMinThrottlingTime = "";
        formattedMaxThrottlingTime = "";
    }

    /**
     * @return the operation name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name the operation name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return the message count
     */
    public long getMsgCount()
    {
        return msgCount;
    }

    /**
     * @param msgCount the message count to set
     */
    public void setMsgCount(long msgCount, HttpServletRequest request)
    {
        this.msgCount = msgCount;
        // Formats at once, so later reads need no request. A null request throws
        // NullPointerException when getLocale() is called on it.
        setFormattedMsgCount(msgCount, request);
    }

    private void setFormattedMsgCount(long msgCount, HttpServletRequest request)
    {
        // The digits and separators come from the locale of the request that set the value, not
        // the request that reads it later.
        formattedMsgCount = Utils.formatNumber(request.getLocale(),msgCount);
    }

    public String getFormattedMsgCount()
    {
        return formattedMsgCount;
    }

    /**
     * @return the total execution time on this operation
     */
    public long getExecTime()
    {
        return execTime;
    }

    public String getFormattedExecTime ()
    {
        return formattedExecTime;
    }

    /**
     * @param execTime the execution time to set
     */
    public void setExecTime(long execTime, HttpServletRequest request)
    {
        this.execTime = execTime;
        // Stores the raw total and rebuilds its duration text in the same step, so the two cannot
        // get out of step.
        setFormattedExecTime(execTime, request);
    }

    private void setFormattedExecTime(long execTime, HttpServletRequest request)
    {
        // The long is passed as given; this class does not scale or check its unit or its sign.
        formattedExecTime = UIHelper.formatDuration(request, execTime);
    }

    /**
     * @return the total number of errors found on this operation
     */
    public long getErrorCount()
    {
        return errorCount;
    }

    /**
     * @param arg_errorCount the number of errors to set
     */
    public void setErrorCount(long arg_errorCount, HttpServletRequest request)
    {
        // Takes the same path as setMsgCount: the raw count is stored, then formatted with
        // request.getLocale().
        errorCount = arg_errorCount;
        setFormattedErrorCount(arg_errorCount, request);
    }
    
    private void setFormattedErrorCount(long errorCount, HttpServletRequest request)
    {
        formattedErrorCount = Utils.formatNumber(request.getLocale(), errorCount);
    }

    public String getFormattedErrorCount ()
    {
        return formattedErrorCount;        
    }
    
    public long getMinResponseTime()
    {
        return minResponseTime;
    }

    public String getFormattedMinResponseTime ()
    {
        return formattedMinResponseTime;
    }

    /**
     * @param argTime the minimum response time to set
     * @param request HttpServletRequest object
     */
    public void setMinResponseTime(long argTime, HttpServletRequest request)
    {
        // Also rebuilds the matching display string; getFormattedMinResponseTime stays "" until
        // this has been called once after reset.
        minResponseTime = argTime;
        setFormattedMinResponseTime(argTime, request);
    }

    private void setFormattedMinResponseTime(long argTime, HttpServletRequest request)
    {
        formattedMinResponseTime = UIHelper.formatDuration(request, argTime);
    }

    public long getMaxResponseTime()
    {
        return maxResponseTime;
    }

    public String getFormattedMaxResponseTime ()
    {
        return formattedMaxResponseTime;
    }
    /**
     * @param argTime the maximum response time to set
     * @param request HttpServletRequest object
     */
    public void setMaxResponseTime(long argTime, HttpServletRequest request)
    {
        // Min and max are stored independently; nothing checks that the minimum is not larger than
        // the maximum.
        maxResponseTime = argTime;
        setFormattedMaxResponseTime(argTime, request);
    }

    private void setFormattedMaxResponseTime(long argTime, HttpServletRequest request)
    {
        formattedMaxResponseTime = UIHelper.formatDuration(request, argTime);
    }
    
    public long getMinThrottlingTime()
    {
        return minThrottlingTime;
    }

    public String getFormattedMinThrottlingTime ()
    {
        return formattedMinThrottlingTime;
    }

    /**
     * @param argTime the minimum throttling time to set
     * @param request HttpServletRequest object
     */
    public void setMinThrottlingTime(long argTime, HttpServletRequest request)
    {
        // Throttling setters use the same duration formatter as the response time setters, so both
        // appear in the same style.
        minThrottlingTime = argTime;
        setFormattedMinThrottlingTime(argTime, request);
    }

    private void setFormattedMinThrottlingTime(long argTime, HttpServletRequest request)
    {
        formattedMinThrottlingTime = UIHelper.formatDuration(request, argTime);
    }

    public long getMaxThrottlingTime()
    {
        return maxThrottlingTime;
    }

    public String getFormattedMaxThrottlingTime ()
    {
        return formattedMaxThrottlingTime;
    }
    /**
     * @param argTime the maximum throttling time to set
     * @param request HttpServletRequest object
     */
    public void setMaxThrottlingTime(long argTime, HttpServletRequest request)
    {
        // Does not compare the value with minThrottlingTime or avgThrottlingTime; whatever the
        // caller passes is stored and shown.
        maxThrottlingTime = argTime;
        setFormattedMaxThrottlingTime(argTime, request);
    }

    private void setFormattedMaxThrottlingTime(long argTime, HttpServletRequest request)
    {
        formattedMaxThrottlingTime = UIHelper.formatDuration(request, argTime);
    }
    public long getAvgThrottlingTime()
    {
        return avgThrottlingTime;
    }

    public String getFormattedAvgThrottlingTime ()
    {
        return formattedAvgThrottlingTime;
    }
    /**
     * @param argTime the average throttling time to set
     * @param request HttpServletRequest object
     */
    public void setAvgThrottlingTime(long argTime, HttpServletRequest request)
    {
        // Stores the average as given. The class does not compute it from the minimum and maximum,
        // and no count of throttled messages is kept here.
        avgThrottlingTime = argTime;
        setFormattedAvgThrottlingTime(argTime, request);
    }

    private void setFormattedAvgThrottlingTime(long argTime, HttpServletRequest request)
    {
        // Like every other time field, a value of 0 set through here is formatted by
        // formatDuration. A value left by reset keeps the "" placeholder.
        formattedAvgThrottlingTime = UIHelper.formatDuration(request, argTime);
    }
    
}
