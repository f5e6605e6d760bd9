/*
 * Holds the input of three alternative variable-declaration forms as plain getter and setter
 * beans: one for a typed XML type, one for a simple type and one for a service operation. The
 * outer object creates one instance of each form when it is built. All three therefore keep their
 * own values side by side, and switching between them loses nothing. The forms share no state, and
 * each carries its own label, path and type field with a different default type string.
 */
package com.bea.alsb.console.xquery;

public class McvForm {
	/**
	 * Form state for declaring a variable with a typed XML (element, type or MFL) type.
	 */
	public class TypedXmlForm {
		private String varLabel = null;
		private String varPath = null;
		/**
		 * Starts as vartype_element, unlike the vartype_string and vartype_service defaults of the
		 * other two forms, so a fresh form of each kind already names its own variable type.
		 */
		private String varType = "vartype_element";
		
		/**
		 * Both selectors start at schema while the matching name fields stay null, so a name can
		 * be read safely only after a caller has set it.
		 */
		private String elementSelected = "schema";
		private String elementName = null;
		private String typeSelected = "schema";
		private String typeName = null;

		/**
		 * These flags start false and are independent booleans; nothing here keeps them consistent
		 * with varType or with each other.
		 */
		private boolean childElement = false;
		private String mflName = null;
		private boolean childMfl = false;

		public String getVarLabel() {
			return varLabel;
		}

		public void setVarLabel(String varLabel) {
			this.varLabel = varLabel;
		}

		public String getVarPath() {
			return varPath;
		}

		public void setVarPath(String varPath) {
			this.varPath = varPath;
		}

		public String getVarType() {
			return varType;
		}

		public void setVarType(String varType) {
			this.varType = varType;
		}

		public String getElementSelected() {
			return elementSelected;
		}

		public void setElementSelected(String elementSelected) {
			this.elementSelected = elementSelected;
		}

		public String getElementName() {
			return elementName;
		}

		public void setElementName(String elementName) {
			this.elementName = elementName;
		}

		public String getTypeSelected() {
			return typeSelected;
		}

		public void setTypeSelected(String typeSelected) {
			this.typeSelected = typeSelected;
		}

		public String getTypeName() {
			return typeName;
		}

		public void setTypeName(String typeName) {
			this.typeName = typeName;
		}

		public boolean isChildElement() {
			return childElement;
		}

		public void setChildElement(boolean childElement) {
			this.childElement = childElement;
		}

		public String getMflName() {
			return mflName;
		}

		public void setMflName(String mflName) {
			this.mflName = mflName;
		}

		public boolean isChildMfl() {
			return childMfl;
		}

		public void setChildMfl(boolean childMfl) {
			this.childMfl = childMfl;
		}
	}

	/**
	 * Form state for declaring a variable with a simple type.
	 */
	public class SimpleForm {
		/**
		 * Strings here start empty rather than null, unlike the other two forms, so a fresh
		 * SimpleForm can be read without null checks.
		 */
		private String varLabel = "";
		private String varPath = "";
		private String varType = "vartype_string";

		public String getVarLabel() {
			return varLabel;
		}

		public void setVarLabel(String varLabel) {
			this.varLabel = varLabel;
		}

		public String getVarPath() {
			return varPath;
		}

		public void setVarPath(String varPath) {
			this.varPath = varPath;
		}

		public String getVarType() {
			return varType;
		}

		public void setVarType(String varType) {
			this.varType = varType;
		}
	}

	/**
	 * Form state for declaring a variable typed by a service operation.
	 */
	public class ServiceForm {
		private String varLabel = null;
		private String varPath = null;
		private String varType = "vartype_service";

		private String serviceName = null;
		private String operationName = "";     	       // The currently chosen operation
		private String[] operations = null;	       // These are the available operations
		private String serviceType = null;

		public String getVarLabel() {
			return varLabel;
		}

		public void setVarLabel(String varLabel) {
			this.varLabel = varLabel;
		}

		public String getVarPath() {
			return varPath;
		}

		public void setVarPath(String varPath) {
			this.varPath = varPath;
		}

		public String getVarType() {
			return varType;
		}

		public void setVarType(String varType) {
			this.varType = varType;
		}

		public String getServiceName() {
			return serviceName;
		}

		public void setServiceName(String serviceName) {
			this.serviceName = serviceName;
		}

		public String getOperationName() {
			return operationName;
		}

		public void setOperationName(String operationName) {
			this.operationName = operationName;
		}

		public String[] getOperations() {
			return operations;
		}

		/**
		 * Keeps the caller's array itself, not a copy, so later changes to that array show through
		 * getOperations; null, the default, is also accepted.
		 */
		public void setOperations(String[] operations) {
			this.operations = operations;
		}

		public String getServiceType() {
			return serviceType;
		}

		public void setServiceType(String serviceType) {
			this.serviceType = serviceType;
		}
	}

	/**
	 * Each form is a non-static inner class, so an instance belongs to an enclosing McvForm; code
	 * outside must write outer.new SimpleForm() to build a replacement for the setters below.
	 */
	private SimpleForm simpleForm = new SimpleForm();
	private TypedXmlForm typedXmlForm = new TypedXmlForm();
	private ServiceForm serviceForm = new ServiceForm();

	public SimpleForm getSimpleForm() {
		return simpleForm;
	}

	/**
	 * Replaces the whole form; passing null makes getSimpleForm return null, since nothing here
	 * rebuilds a default.
	 */
	public void setSimpleForm(SimpleForm simpleForm) {
		this.simpleForm = simpleForm;
	}

	public TypedXmlForm getTypedXmlForm() {
		return typedXmlForm;
	}

	public void setTypedXmlForm(TypedXmlForm typedXmlForm) {
		this.typedXmlForm = typedXmlForm;
	}

	public ServiceForm getServiceForm() {
		return serviceForm;
	}

	public void setServiceForm(ServiceForm serviceForm) {
		this.serviceForm = serviceForm;
	}
}
