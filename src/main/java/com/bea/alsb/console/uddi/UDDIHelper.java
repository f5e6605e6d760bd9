package com.bea.alsb.console.uddi;

import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.uddi.forms.UDDIRegistryForm;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.sb.management.query.UDDIRegistryEntryQuery;
import com.bea.wli.sb.uddi.UDDIRegistryEntry;
import com.bea.wli.sb.uddi.management.configuration.UDDIRegistryConfigurationMBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Helper class for UDDI registry manipulation
 * 
 */
public class UDDIHelper {

	/**
	 * The request is handed to JMXHelper for each MBean lookup.
	 */
	private HttpServletRequest request;

	public UDDIHelper(HttpServletRequest request) {
		this.request = request;
	}

	/**
	 * Get all UDDIRegistryEntries whose local name matches the passed in
	 * search name, or all entries if none is given
	 * 
	 * @param searchName
	 *            local name to search for
	 * @return Collection of UDDIRegistryForms.
	 * 
	 * @throws Exception
	 */
	public Collection<UDDIRegistryForm> getRegistries(String searchName)
			throws Exception {
		Collection<UDDIRegistryForm> collRegEntries = new ArrayList<UDDIRegistryForm>();
		UDDIRegistryConfigurationMBean configMBean = getUDDIRegistryConfigurationMBean();
		Collection<Ref> refs = null;

		UDDIRegistryEntryQuery query = new UDDIRegistryEntryQuery();

		// A null, empty or whitespace-only name leaves the query unfiltered, so every registry
		// entry is returned. A non-blank name is passed untrimmed.
		if (searchName != null && searchName.trim().length() > 0) {
			query.setLocalName(searchName);
		}

		// Refs come from the ConfigMBean, while each entry's details are read per ref from the
		// registry configuration MBean.
		refs = getConfigMBean().getRefs(query);

		UDDIRegistryForm regForm = null;
		UDDIRegistryEntry regEntry;
		for (Iterator<Ref> iterator = refs.iterator(); iterator.hasNext();) {
			Ref ref = iterator.next();
			// Unlike getRegistry, this listing does not copy the auto-import flag onto the form.
			regEntry = configMBean.getRegistryEntry(ref);
			regForm = new UDDIRegistryForm();
			regForm.setRegistryName(ref.getLocalName());
			regForm.setRegistryDescription(regEntry.getDescription());
			regForm.setRegistryURL(regEntry.getUrl());
			regForm.setPublishURL(regEntry.getPublishUrl());
			regForm.setSecurityURL(regEntry.getSecurityUrl());
			regForm.setSubscriptionURL(regEntry.getSubscriptionUrl());
			regForm.setUsername(regEntry.getUsername());
			regForm.setPassword(regEntry.getPassword());
			regForm.setRefGlobalName(ref.getGlobalName());
			regForm.setDefaultRegistry(regEntry.getDefault());
			regForm.setDefaultBusinessEntityKey(regEntry
					.getDefaultBusinessEntityKey());
			regForm.setDefaultBusinessEntityName(regEntry
					.getDefaultBusinessEntityName());
			// The form's publishtModels value maps to the entry's loadtModels property, here and
			// in create, test and update.
			regForm.setPublishtModels(regEntry.getLoadtModels());
			collRegEntries.add(regForm);
		}

		return collRegEntries;
	}

	/**
	 * Get the registry form for the registry entry identified by the passed in
	 * ref global name
	 * 
	 * @param refGlobalName
	 *            Ref Global name
	 * @return UDDIRegistryForm
	 * 
	 * @throws Exception
	 * @throws NotFoundException
	 */
	public UDDIRegistryForm getRegistry(String refGlobalName)
			throws Exception, NotFoundException {
		UDDIRegistryForm regForm = null;
		UDDIRegistryEntry regEntry = null;
		// The argument must be a global name. A ref with no registry entry surfaces as a
		// NotFoundException with an empty message.
		Ref ref = Ref.parseGlobalName(refGlobalName);
		regEntry = getUDDIRegistryConfigurationMBean().getRegistryEntry(ref);

		if (regEntry == null) {
			throw new NotFoundException("");
		}

		regForm = new UDDIRegistryForm();
		regForm.setRegistryName(ref.getLocalName());
		regForm.setRegistryDescription(regEntry.getDescription());
		regForm.setRegistryURL(regEntry.getUrl());
		regForm.setPublishURL(regEntry.getPublishUrl());
		regForm.setSecurityURL(regEntry.getSecurityUrl());
		regForm.setSubscriptionURL(regEntry.getSubscriptionUrl());
		regForm.setUsername(regEntry.getUsername());
		regForm.setPassword(regEntry.getPassword());
		// The form keeps the caller's string as given, not ref.getGlobalName().
		regForm.setRefGlobalName(refGlobalName);
		regForm.setDefaultRegistry(regEntry.getDefault());
		regForm.setDefaultBusinessEntityKey(regEntry
				.getDefaultBusinessEntityKey());
		regForm.setDefaultBusinessEntityName(regEntry
				.getDefaultBusinessEntityName());
		regForm.setPublishtModels(regEntry.getLoadtModels());
		regForm.setAutoImportEnabled(regEntry.getAutoImport());
		return regForm;

	}

	/**
	 * Create a new UDDIRegistry entry with name as passed in form.
	 * 
	 * @param regForm
	 *            registry entry form object.
	 * 
	 * @throws Exception
	 */
	public void createRegistry(UDDIRegistryForm regForm) throws Exception {
		UDDIRegistryEntry regEntry = UDDIRegistryEntry.Factory.newInstance();
		regEntry.setDescription(regForm.getRegistryDescription());
		regEntry.setUrl(regForm.getRegistryURL());
		regEntry.setSecurityUrl(regForm.getSecurityURL());
		regEntry.setPublishUrl(regForm.getPublishURL());
		regEntry.setSubscriptionUrl(regForm.getSubscriptionURL());
		regEntry.setUsername(regForm.getUsername());
		regEntry.setPassword(regForm.getPassword());
		regEntry.setLoadtModels(regForm.getPublishtModels());
		regEntry.setAutoImport(regForm.isAutoImportEnabled());
		getUDDIRegistryConfigurationMBean().createRegistryEntry(
				regForm.getRegistryName(), regEntry);
	}

	/**
	 * Test the UDDIRegistry given the passed in form.
	 * 
	 * @param regForm
	 *            registry entry form object.
	 * 
	 * @throws Exception
	 */
	public void testRegistry(UDDIRegistryForm regForm) throws Exception {
		UDDIRegistryEntry regEntry = UDDIRegistryEntry.Factory.newInstance();
		regEntry.setDescription(regForm.getRegistryDescription());
		regEntry.setUrl(regForm.getRegistryURL());
		regEntry.setSecurityUrl(regForm.getSecurityURL());
		regEntry.setPublishUrl(regForm.getPublishURL());
		regEntry.setSubscriptionUrl(regForm.getSubscriptionURL());
		regEntry.setUsername(regForm.getUsername());
		regEntry.setPassword(regForm.getPassword());
		// The entry is built as in createRegistry except that the auto-import flag is not set. It
		// is passed under the form's registry name.
		regEntry.setLoadtModels(regForm.getPublishtModels());

		getUDDIRegistryConfigurationMBean().testRegistryEntry(
				regForm.getRegistryName(), regEntry);

	}

	/**
	 * Update the UDDIRegistry entry identified by the form's ref global name.
	 * 
	 * @param regForm
	 *            registry entry form object.
	 * 
	 * @throws Exception
	 */
	public void updateRegistry(UDDIRegistryForm regForm) throws Exception {
		UDDIRegistryEntry regEntry = UDDIRegistryEntry.Factory.newInstance();
		regEntry.setDescription(regForm.getRegistryDescription());
		regEntry.setUrl(regForm.getRegistryURL());
		regEntry.setSecurityUrl(regForm.getSecurityURL());
		regEntry.setPublishUrl(regForm.getPublishURL());
		regEntry.setSubscriptionUrl(regForm.getSubscriptionURL());
		regEntry.setUsername(regForm.getUsername());
		regEntry.setPassword(regForm.getPassword());
		regEntry.setLoadtModels(regForm.getPublishtModels());
		regEntry.setAutoImport(regForm.isAutoImportEnabled());

		// The entry is located by the ref parsed from refGlobalName. The form's registry name is
		// not passed, so it plays no part in the update.
		getUDDIRegistryConfigurationMBean().updateRegistryEntry(
				Ref.parseGlobalName(regForm.getRefGlobalName()), regEntry);

	}

	/**
	 * Delete the registry entry
	 * 
	 * @param refName
	 *            name of the ref
	 * 
	 * @throws Exception
	 */
	public void deleteRegistry(String refName) throws Exception {
		String sessionId = JMXHelper.getSessionForCurrentUser();
		// Deletion goes through the generic ConfigMBean resource delete, so refName must be a
		// global name, not a local one.
		JMXHelper.getConfigMBean(sessionId, request).deleteResource(
				Ref.parseGlobalName(refName));
	}

	/**
	 * Get the default registry form object.
	 * 
	 * @return UDDIRegistryForm, or null if there is no default registry
	 * @throws Exception
	 */
	public UDDIRegistryForm getDefaultRegistry() throws Exception {

		UDDIRegistryForm regForm = null;
		Ref defaultRef = getUDDIRegistryConfigurationMBean()
				.getDefaultRegistryRef();
		// With no default registry the method returns null instead of throwing.
		if (defaultRef != null)
			regForm = getRegistry(defaultRef.getGlobalName());

		return regForm;

	}

	/**
	 * Mark the registry denoted by the passed in ref name as the default
	 * registry.
	 * 
	 * @param refName
	 *            Ref name
	 * @param defaultBusinessEntityKey
	 *            BusinessEntityKey of the default business entry
	 * @param busEntityName
	 *            Name of the default business entry
	 * 
	 * @throws Exception
	 */
	public void setDefaultRegistry(String refName,
			String defaultBusinessEntityKey, String busEntityName)
			throws Exception {

		// Existing defaults are cleared before this registry is selected, so none of them keeps
		// its default flag.
		clearDefaultRegistry();
		Ref regRef = Ref.parseGlobalName(refName);
		// A null key or name is sent as an empty string.
		defaultBusinessEntityKey = defaultBusinessEntityKey == null ? ""
				: defaultBusinessEntityKey;
		busEntityName = busEntityName == null ? "" : busEntityName;
		getUDDIRegistryConfigurationMBean().selectAsDefaultRegistry(regRef,
				defaultBusinessEntityKey, busEntityName);
	}

	/**
	 * Clear the default flag of every registry currently marked as the
	 * default registry.
	 * 
	 * @throws Exception
	 */
	public void clearDefaultRegistry() throws Exception {

		Set<Ref> regRefs = getUDDIRegistryConfigurationMBean()
				.getDefaultRegistryRefs();

		// A null or empty set means there is nothing to clear. Null elements inside the set are
		// skipped.
		if (regRefs != null && regRefs.size() != 0) {
			for (Ref regRef : regRefs) {
				if (regRef != null) {
					getUDDIRegistryConfigurationMBean().clearDefaultRegistry(
							regRef);
				}
			}
		}
	}

	/**
	 * Gets the refs of the default registries.
	 * 
	 * @return Set
	 * @throws Exception
	 */
	public Set<Ref> getDefaultRegistryRefs() throws Exception {
		return getUDDIRegistryConfigurationMBean().getDefaultRegistryRefs();

	}

	/**
	 * Get the metadata list selected by the passed in Query
	 * 
	 * @param query
	 *            query
	 * @return List of metadatas.
	 * 
	 * @throws Exception
	 */
	public List<ResourceMetadata> getUDDIRegistryMetaData(
			UDDIRegistryEntryQuery query) throws Exception {

		String sessionId = JMXHelper.getSessionForCurrentUser();

		List<ResourceMetadata> list = JMXHelper.getConfigMBean(sessionId,
				request).getMetadata(query);

		return list;

	}

	/**
	 * This method will return UDDIRegistryConfigurationMBean which is used to
	 * deal with registry related configuration.
	 * 
	 * @return UDDIRegistryConfigurationMBean
	 */
	public UDDIRegistryConfigurationMBean getUDDIRegistryConfigurationMBean() {
		String sessionId = JMXHelper.getSessionForCurrentUser();

		return JMXHelper.getUDDIRegistryConfigurationMBean(sessionId, request);
	}

	/**
	 * This method will return ConfigMBean.
	 * 
	 * @return ConfigMBean
	 */
	public ConfigMBean getConfigMBean() {
		String sessionId = JMXHelper.getSessionForCurrentUser();
		return JMXHelper.getConfigMBean(sessionId, request);
	}

}
