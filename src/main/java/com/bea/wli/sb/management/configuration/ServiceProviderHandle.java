package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.KeyPair;
import com.bea.wli.sb.services.ServiceProviderEntry;
import com.bea.wli.sb.services.ServiceProviderEntryDocument;

import java.util.EnumMap;
import java.util.Map;

/**
 * The handle of a proxy service key provider, over the provider's document. Passwords are written
 * into a handle only, never read into it: saving keeps the stored password of a key pair whose
 * alias stays and whose password was not given anew.
 */
class ServiceProviderHandle implements ProxyServiceProvider
{
    private static final long serialVersionUID = 1L;

    /**
     * Not final: setName replaces it while the handle is new.
     */
    private Ref _ref;
    private final boolean _new;
    private String _description;
    /**
     * EnumMap iterates in the enum's declared order, so key pairs are written as Encryption,
     * DigitalSignature, SSL, WssX509Token whatever order they were set in.
     */
    private final Map<CredentialPurpose, String> _aliases = new EnumMap<CredentialPurpose, String>(CredentialPurpose.class);
    private final Map<CredentialPurpose, String> _passwords = new EnumMap<CredentialPurpose, String>(CredentialPurpose.class);
    private boolean _disposed;

    ServiceProviderHandle(Ref ref, boolean isNew, String description)
    {
        _ref = ref;
        _new = isNew;
        _description = description;
    }

    static ServiceProviderHandle read(Ref ref, ServiceProviderEntryDocument doc)
    {
        ServiceProviderEntry e = doc.getServiceProviderEntry();
        // A read handle is never new, so setName refuses it; a missing description becomes null.
        ServiceProviderHandle h = new ServiceProviderHandle(ref, false, e.isSetDescription() ? e.getDescription() : null);
        if (e.isSetCredentials())
        {
            for (KeyPair kp : e.getCredentials().getKeyPairArray())
            {
                // The stored purpose name must match a CredentialPurpose constant or valueOf
                // throws IllegalArgumentException; a purpose stored twice keeps its last alias.
                h._aliases.put(CredentialPurpose.valueOf(kp.getPurpose()), kp.getAlias());
            }
        }
        return h;
    }

    ServiceProviderEntryDocument toDocument(ServiceProviderEntryDocument stored)
    {
        ServiceProviderEntryDocument doc = ServiceProviderEntryDocument.Factory.newInstance();
        ServiceProviderEntry e = doc.addNewServiceProviderEntry();
        e.setType(com.bea.wli.sb.services.ServiceProviderType.PROXY_SERVICE_PROVIDER);
        // Null and empty both leave the description element out.
        if (_description != null && _description.length() > 0)
        {
            e.setDescription(_description);
        }
        // With no aliases the credentials element is left out entirely.
        if (!_aliases.isEmpty())
        {
            com.bea.wli.sb.services.CredentialsType creds = e.addNewCredentials();
            for (Map.Entry<CredentialPurpose, String> a : _aliases.entrySet())
            {
                KeyPair kp = creds.addNewKeyPair();
                kp.setPurpose(a.getKey().name());
                kp.setAlias(a.getValue());
                // An explicit password wins; otherwise the stored one is used only when both
                // purpose and alias match. For example, with Encryption stored under alias a,
                // setKeyPair(Encryption, a, null) keeps that password, but alias b with a null
                // password writes none.
                String password = _passwords.containsKey(a.getKey()) ? _passwords.get(a.getKey())
                    : storedPassword(stored, a.getKey(), a.getValue());
                // No password element is written when neither source has one.
                if (password != null)
                {
                    kp.setPassword(password);
                }
            }
        }
        return doc;
    }

    private static String storedPassword(ServiceProviderEntryDocument stored, CredentialPurpose purpose, String alias)
    {
        // A null stored document, as for a new provider, or one without credentials gives null;
        // otherwise the password of the first key pair matching both purpose and alias is
        // returned.
        if (stored != null && stored.getServiceProviderEntry().isSetCredentials())
        {
            for (KeyPair kp : stored.getServiceProviderEntry().getCredentials().getKeyPairArray())
            {
                if (purpose.name().equals(kp.getPurpose()) && alias.equals(kp.getAlias()))
                {
                    return kp.getPassword();
                }
            }
        }
        return null;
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
        // Only new handles can be renamed; the ref keeps its type id and parent and takes the new
        // name.
        if (!_new)
        {
            throw new IllegalStateException(_ref.getFullName() + " exists: it is renamed as a resource");
        }
        _ref = Ref.makeResourceRef(_ref.getTypeId(), _ref.getParentRef(), name);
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

    public String getKeyAlias(CredentialPurpose purpose)
    {
        return _aliases.get(purpose);
    }

    public void setKeyPair(CredentialPurpose purpose, String alias, char[] password)
    {
        checkUsable();
        // Null and empty aliases are refused; the purpose is not checked.
        if (alias == null || alias.length() == 0)
        {
            throw new IllegalArgumentException("A key pair is named by its alias in the keystore");
        }
        _aliases.put(purpose, alias);
        // A null password drops an earlier explicit one, so saving falls back to the stored
        // password for the same alias; an empty array stores an empty string, which is written.
        if (password == null)
        {
            _passwords.remove(purpose);
        }
        else
        {
            _passwords.put(purpose, new String(password));
        }
    }

    public void clearKeyPair(CredentialPurpose purpose)
    {
        checkUsable();
        // Both maps lose the purpose, so saving omits that key pair and its stored password.
        _aliases.remove(purpose);
        _passwords.remove(purpose);
    }

    public void dispose()
    {
        // Only the setters and saving check the flag; getRef, getDescription and getKeyAlias keep
        // working after dispose.
        _disposed = true;
    }
}
