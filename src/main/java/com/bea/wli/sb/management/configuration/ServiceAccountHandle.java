package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.AnonymousMappingType;
import com.bea.wli.sb.services.MappedServiceAccount;
import com.bea.wli.sb.services.PassThroughServiceAccount;
import com.bea.wli.sb.services.RemoteUser;
import com.bea.wli.sb.services.RemoteUserTable;
import com.bea.wli.sb.services.ServiceAccountDocument;
import com.bea.wli.sb.services.UserMapping;
import com.bea.wli.sb.services.UserMappings;
import com.bea.wli.sb.services.UserPasswordType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The handles of the three kinds of service account, over the account's document. Passwords are
 * written into a handle only, never read into it: saving keeps the stored password of every user
 * whose password the handle was not given.
 */
class ServiceAccountHandle implements ServiceAccount
{
    private static final long serialVersionUID = 1L;

    /**
     * Not final: setName replaces it while the handle is new, and fill takes the saved name from
     * its local name.
     */
    private Ref _ref;
    /**
     * Fixed at construction; it decides whether saving creates or updates the resource, and
     * whether setName is allowed.
     */
    private final boolean _new;
    private String _description;
    /**
     * Set by dispose and checked by checkUsable; nothing sets it back to false.
     */
    private boolean _disposed;

    ServiceAccountHandle(Ref ref, boolean isNew, String description)
    {
        _ref = ref;
        _new = isNew;
        _description = description;
    }

    /** A handle of the type, new or read. */
    static ServiceAccountHandle of(ServiceAccountType type, Ref ref, boolean isNew, String description)
    {
        // Types other than STATIC and CREDENTIAL_MAP, PASS_THRU among them, get the base handle; a
        // null type throws NullPointerException from the switch.
        switch (type)
        {
            case STATIC:
                return new Static(ref, isNew, description);
            case CREDENTIAL_MAP:
                return new Mapper(ref, isNew, description);
            default:
                return new ServiceAccountHandle(ref, isNew, description);
        }
    }

    /** The handle of a stored account. */
    static ServiceAccountHandle read(Ref ref, ServiceAccountDocument doc)
    {
        com.bea.wli.sb.services.ServiceAccount sa = doc.getServiceAccount();
        // A handle built from storage is never new, so saving it updates; an unset description
        // stays null.
        ServiceAccountHandle h = of(typeOf(sa), ref, false, sa.isSetDescription() ? sa.getDescription() : null);
        // Runs after construction so that the subclass chosen by of can fill its own fields from
        // the stored account.
        h.load(sa);
        return h;
    }

    static ServiceAccountType typeOf(com.bea.wli.sb.services.ServiceAccount sa)
    {
        // The stored account's schema type decides the kind: static is tested first, and anything
        // neither static nor mapped is treated as pass-through.
        if (sa instanceof com.bea.wli.sb.services.StaticServiceAccount)
        {
            return ServiceAccountType.STATIC;
        }
        return sa instanceof MappedServiceAccount ? ServiceAccountType.CREDENTIAL_MAP : ServiceAccountType.PASS_THRU;
    }

    /**
     * Nothing to copy for a pass-through account, whose name and description are already in the
     * handle.
     */
    void load(com.bea.wli.sb.services.ServiceAccount sa)
    {
    }

    /** The account's document; {@code stored} (null for none) gives the passwords not set anew. */
    ServiceAccountDocument toDocument(ServiceAccountDocument stored)
    {
        ServiceAccountDocument doc = ServiceAccountDocument.Factory.newInstance();
        // changeType gives the new element the pass-through schema type; stored is ignored, since
        // this kind holds no passwords.
        com.bea.wli.sb.services.ServiceAccount sa =
            (com.bea.wli.sb.services.ServiceAccount) doc.addNewServiceAccount().changeType(PassThroughServiceAccount.type);
        fill(sa);
        return doc;
    }

    void fill(com.bea.wli.sb.services.ServiceAccount sa)
    {
        sa.setName(_ref.getLocalName());
        // A null or empty description is left out of the document, so both read back as null.
        if (_description != null && _description.length() > 0)
        {
            sa.setDescription(_description);
        }
    }

    boolean isNew()
    {
        return _new;
    }

    void checkUsable()
    {
        if (_disposed)
        {
            throw new IllegalStateException("The handle of " + _ref.getFullName() + " was disposed");
        }
    }

    public Ref getRef()
    {
        return _ref;
    }

    public void setName(String name)
    {
        checkUsable();
        // An existing account keeps its ref. For a new one only the local name changes, with type
        // id and parent kept, so a new handle in folder f named a and renamed to b saves as b in
        // f.
        if (!_new)
        {
            throw new IllegalStateException(_ref.getFullName() + " exists: it is renamed as a resource");
        }
        _ref = Ref.makeResourceRef(_ref.getTypeId(), _ref.getParentRef(), name);
    }

    public ServiceAccountType getType()
    {
        return ServiceAccountType.PASS_THRU;
    }

    public String getDescription()
    {
        return _description;
    }

    public void setDescription(String description)
    {
        checkUsable();
        _description = description;
    }

    public void dispose()
    {
        // Needs no check, so disposing twice does nothing more.
        _disposed = true;
    }

    /** A static account. */
    static final class Static extends ServiceAccountHandle implements StaticServiceAccount
    {
        private static final long serialVersionUID = 1L;

        private String _username;
        private String _password;
        /**
         * _password counts only when _passwordSet is true; a read handle starts with it false, so
         * its save keeps the stored password.
         */
        private boolean _passwordSet;

        Static(Ref ref, boolean isNew, String description)
        {
            super(ref, isNew, description);
        }

        void load(com.bea.wli.sb.services.ServiceAccount sa)
        {
            UserPasswordType up = ((com.bea.wli.sb.services.StaticServiceAccount) sa).getStaticAccount();
            // Only the username is copied, never the password; a stored account without a static
            // account element leaves it null.
            _username = up == null ? null : up.getUsername();
        }

        ServiceAccountDocument toDocument(ServiceAccountDocument stored)
        {
            ServiceAccountDocument doc = ServiceAccountDocument.Factory.newInstance();
            com.bea.wli.sb.services.StaticServiceAccount sa = (com.bea.wli.sb.services.StaticServiceAccount)
                doc.addNewServiceAccount().changeType(com.bea.wli.sb.services.StaticServiceAccount.type);
            fill(sa);
            // With no username, no static account element is written at all, and any password
            // given is dropped.
            if (_username != null)
            {
                UserPasswordType up = sa.addNewStaticAccount();
                up.setUsername(_username);
                // Example: a handle read with username u and never given setStaticAccount saves
                // with u's stored password, while setStaticAccount(u, null) saves u with no
                // password.
                String password = _passwordSet ? _password : storedPassword(stored);
                if (password != null)
                {
                    up.setPassword(password);
                }
            }
            return doc;
        }

        private String storedPassword(ServiceAccountDocument stored)
        {
            if (stored != null && stored.getServiceAccount() instanceof com.bea.wli.sb.services.StaticServiceAccount)
            {
                UserPasswordType up = ((com.bea.wli.sb.services.StaticServiceAccount) stored.getServiceAccount()).getStaticAccount();
                // The stored password is reused only when the stored static account names the same
                // user as the handle; otherwise no password is written.
                if (up != null && _username.equals(up.getUsername()))
                {
                    return up.getPassword();
                }
            }
            return null;
        }

        public ServiceAccountType getType()
        {
            return ServiceAccountType.STATIC;
        }

        public String getStaticUsername()
        {
            return _username;
        }

        public void setStaticAccount(String username, String password)
        {
            checkUsable();
            _username = username;
            _password = password;
            _passwordSet = true;
        }
    }

    /** A credential-mapping account. */
    static final class Mapper extends ServiceAccountHandle implements MapperServiceAccount
    {
        private static final long serialVersionUID = 1L;

        /** Remote user to its password given to the handle (null: the stored one). */
        private final Map<String, String> _remoteUsers = new LinkedHashMap<String, String>();
        /**
         * Local user to remote user; the TreeMap writes the mappings in sorted local-user order.
         */
        private final TreeMap<String, String> _mappings = new TreeMap<String, String>();
        /**
         * The remote user of the anonymous mapping; null when there is none.
         */
        private String _anonymous;

        Mapper(Ref ref, boolean isNew, String description)
        {
            super(ref, isNew, description);
        }

        void load(com.bea.wli.sb.services.ServiceAccount sa)
        {
            MappedServiceAccount m = (MappedServiceAccount) sa;
            if (m.getRemoteUserTable() != null)
            {
                for (RemoteUser ru : m.getRemoteUserTable().getRemoteUserArray())
                {
                    // Loaded users get null, so their stored password is carried over when the
                    // handle is saved.
                    _remoteUsers.put(ru.getUsername(), null);
                }
            }
            if (m.getUserMappings() != null)
            {
                for (UserMapping um : m.getUserMappings().getUserMappingArray())
                {
                    _mappings.put(um.getLocalUser(), um.getRemoteUser());
                }
            }
            _anonymous = m.getAnonymousMapping() == null ? null : m.getAnonymousMapping().getUsername();
        }

        ServiceAccountDocument toDocument(ServiceAccountDocument stored)
        {
            // Stored passwords by username, gathered up front so each remote user written below
            // can fall back on its own.
            Map<String, String> storedPasswords = new LinkedHashMap<String, String>();
            if (stored != null && stored.getServiceAccount() instanceof MappedServiceAccount
                && ((MappedServiceAccount) stored.getServiceAccount()).getRemoteUserTable() != null)
            {
                for (RemoteUser ru : ((MappedServiceAccount) stored.getServiceAccount()).getRemoteUserTable().getRemoteUserArray())
                {
                    storedPasswords.put(ru.getUsername(), ru.getPassword());
                }
            }
            ServiceAccountDocument doc = ServiceAccountDocument.Factory.newInstance();
            MappedServiceAccount sa = (MappedServiceAccount) doc.addNewServiceAccount().changeType(MappedServiceAccount.type);
            fill(sa);
            // Empty mappings or remote users write no element at all. Remote users go out in the
            // order they were first added, with loaded ones first in stored order.
            if (!_mappings.isEmpty())
            {
                UserMappings ums = sa.addNewUserMappings();
                for (Map.Entry<String, String> e : _mappings.entrySet())
                {
                    UserMapping um = ums.addNewUserMapping();
                    um.setLocalUser(e.getKey());
                    um.setRemoteUser(e.getValue());
                }
            }
            if (!_remoteUsers.isEmpty())
            {
                RemoteUserTable table = sa.addNewRemoteUserTable();
                for (Map.Entry<String, String> e : _remoteUsers.entrySet())
                {
                    RemoteUser ru = table.addNewRemoteUser();
                    ru.setUsername(e.getKey());
                    // A password given to the handle wins, else the stored one for the same
                    // username. Example: stored alice has password p; after load and
                    // setRemoteUser(bob, q), alice is written with p and bob with q. A user
                    // removed from the handle is not written, so its stored password is dropped.
                    String password = e.getValue() != null ? e.getValue() : storedPasswords.get(e.getKey());
                    if (password != null)
                    {
                        ru.setPassword(password);
                    }
                }
            }
            if (_anonymous != null)
            {
                AnonymousMappingType anon = sa.addNewAnonymousMapping();
                anon.setUsername(_anonymous);
            }
            return doc;
        }

        public ServiceAccountType getType()
        {
            return ServiceAccountType.CREDENTIAL_MAP;
        }

        public Set<String> getRemoteUsers()
        {
            // A copy, so later edits to the handle do not show in the returned set.
            return Collections.unmodifiableSet(new LinkedHashSet<String>(_remoteUsers.keySet()));
        }

        public void setRemoteUser(String username, String password)
        {
            checkUsable();
            if (username == null || username.length() == 0)
            {
                throw new IllegalArgumentException("A remote user needs a name");
            }
            // A null password is kept as an empty string, not null, so it replaces the stored
            // password instead of keeping it.
            _remoteUsers.put(username, password == null ? "" : password);
        }

        public void deleteRemoteUser(String username)
        {
            checkUsable();
            _remoteUsers.remove(username);
            // Mappings and the anonymous mapping that name the removed user go too, so every
            // mapping still names a listed remote user.
            _mappings.values().removeIf(username::equals);
            if (username.equals(_anonymous))
            {
                _anonymous = null;
            }
        }

        public SortedMap<String, String> getLocalToRemoteMappings()
        {
            // A sorted copy, not a view of the handle's mappings.
            return Collections.unmodifiableSortedMap(new TreeMap<String, String>(_mappings));
        }

        public void setLocalToRemoteMapping(String localUser, String remoteUser)
        {
            checkUsable();
            // The remote user must already be listed; the local user is not checked.
            checkRemoteUser(remoteUser);
            _mappings.put(localUser, remoteUser);
        }

        public void deleteLocalToRemoteMapping(String localUser)
        {
            checkUsable();
            _mappings.remove(localUser);
        }

        public String getAnonymousMappingUsername()
        {
            return _anonymous;
        }

        public void setAnonymousMapping(String remoteUser)
        {
            checkUsable();
            checkRemoteUser(remoteUser);
            _anonymous = remoteUser;
        }

        public void clearAnonymousMapping()
        {
            checkUsable();
            _anonymous = null;
        }

        private void checkRemoteUser(String remoteUser)
        {
            // Listed means present as a key, so loaded users count whether or not their password
            // was given.
            if (!_remoteUsers.containsKey(remoteUser))
            {
                throw new IllegalArgumentException(remoteUser + " is not a remote user of " + getRef().getFullName());
            }
        }
    }
}
