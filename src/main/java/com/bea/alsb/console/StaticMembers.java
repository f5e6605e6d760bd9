package com.bea.alsb.console;

import java.util.HashMap;
import java.util.Map;

/**
 * State the console keeps for the whole application: the change session each user works in, by
 * user name (read and written by JMXHelper under its lock).
 */
public final class StaticMembers
{
    public static final Map<String, String> userToSessionMap = new HashMap<String, String>();

    private StaticMembers()
    {
    }
}
