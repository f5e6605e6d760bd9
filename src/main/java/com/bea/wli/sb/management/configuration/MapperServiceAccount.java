package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.component.DeleteException;

import java.util.Set;
import java.util.SortedMap;

/**
 * A service account that maps the users of requests (local users) to remote users with their
 * passwords; requests without a user take the anonymous mapping.
 */
public interface MapperServiceAccount extends ServiceAccount
{
    /** The remote users, in the order they were added. */
    Set<String> getRemoteUsers();

    void setRemoteUser(String username, String password);

    /** Removes the remote user and the mappings to it. */
    void deleteRemoteUser(String username) throws DeleteException;

    /** Local user to remote user, by local user. */
    SortedMap<String, String> getLocalToRemoteMappings();

    /** Maps the local user to a remote user of the account. */
    void setLocalToRemoteMapping(String localUser, String remoteUser);

    void deleteLocalToRemoteMapping(String localUser);

    /** The remote user requests without a user map to; null for none. */
    String getAnonymousMappingUsername();

    void setAnonymousMapping(String remoteUser);

    void clearAnonymousMapping();
}
