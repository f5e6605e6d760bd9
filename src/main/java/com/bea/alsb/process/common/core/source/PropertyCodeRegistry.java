/*
 * Keeps global static lookups from property names and from QNames to IPropertyCode objects, and
 * from codes to design-event PropTypes. The shorter register overloads pass a null namespace or
 * local part and true for isCopiable into the fullest one. The constants at the end register
 * during class initialization, which works because static initializers run in text order and the
 * maps come first.
 */
package com.bea.alsb.process.common.core.source;

import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.xml.namespace.QName;

public class PropertyCodeRegistry {

    private static Map<String, IPropertyCode> map =
            new HashMap<String, IPropertyCode>(50);
    private static Map<QName, IPropertyCode> QNAME_TO_PROP_CODE =
        new Hashtable<QName, IPropertyCode>(50);
    private static Map<IPropertyCode, ProcessObjectPropertyChangeEvent.PropType> PROP_CODE_TO_PROP_TYPE =
        new Hashtable<IPropertyCode, ProcessObjectPropertyChangeEvent.PropType>(50);


    public static IPropertyCode register(String propertyName, 
            PropertyType propertyType) {
        return register(propertyName, null, null, propertyType);
    }

    public static IPropertyCode register(String propertyName, String localPart, PropertyType propertyType) {
        return register(propertyName, null, localPart, propertyType);
    }

    public static IPropertyCode register(String propertyName, String namespace, String localPart, PropertyType propertyType) {
        return register(propertyName, namespace, localPart, propertyType, true);
    }

    public static IPropertyCode register(String propertyName, String namespace, String localPart, PropertyType propertyType, boolean isCopiable) {
        PropertyCode pc = new PropertyCode();
        // Only codes given a local part become findable by QName; QName treats a null namespace as
        // no namespace, so both three- and four-argument forms give equal QNames.
        if (localPart != null) {
            pc.qname = new QName(namespace, localPart);
            // The QName entry is written first, so if its assert fails the new code never reaches
            // the name map.
            register(pc, pc.qname);
        }
        pc.propType = propertyType;
        pc.isCopiable = isCopiable;
        map.put(propertyName, pc);
        return pc;
    }
    
    public static IPropertyCode getPropertyCode(String propertyName) {
        return map.get(propertyName);
    }

    /**
     * A linear scan by reference; each code is stored under one name when created, so a code whose
     * name was later re-registered gives null.
     */
    public static String getPropertyCodeString(IPropertyCode propertyCode) {
        for (Map.Entry<String, IPropertyCode> entry : map.entrySet()) {
            if (entry.getValue() == propertyCode) {
                return entry.getKey();
            }
        }
        return null;
    }
    
    public static IPropertyCode getPropertyCode(QName qname) {
         return QNAME_TO_PROP_CODE.get(qname);
     }
    
    public static ProcessObjectPropertyChangeEvent.PropType getPropType(IPropertyCode propCode) {
        return PROP_CODE_TO_PROP_TYPE.get(propCode);
    }
    
    /**
     * The code is the key and the PropType the value; linking one code twice fails the assert, or
     * replaces the old value without assertions.
     */
    public static void register(ProcessObjectPropertyChangeEvent.PropType pt, IPropertyCode qname) {
        ProcessObjectPropertyChangeEvent.PropType ptOld = PROP_CODE_TO_PROP_TYPE.put(qname, pt);
        assert ptOld == null :
            "Error re-registering PropertyCode with QName: " + qname;
    }
    
    public static void register(IPropertyCode pCode, QName qname) {
        // A QName already taken fails the assert, or passes to pCode when assertions are off.
        IPropertyCode pcOld = QNAME_TO_PROP_CODE.put(qname, pCode);
        assert pcOld == null :
            "Error re-registering PropertyCode with QName: " + qname;
    }

    
    /**
     * register sets these fields directly after construction, so the isCopiable default is always
     * overwritten.
     */
    private static class PropertyCode implements IPropertyCode {

        private QName qname;
        private PropertyType propType;
        private boolean isCopiable = true;

        public QName getQName() {
            return qname;
        }

        public boolean isCopiable() {
            return isCopiable;
        }

        public boolean isCustom() {
            return propType == PropertyType.CUSTOM;
        }

        public boolean isQNameListProperty() {
            return propType == PropertyType.QNAME_LIST;
        }

        public boolean isQNameProperty() {
            return propType == PropertyType.QNAME;
        }

    }

    public static enum PropertyType {
        STRING, QNAME, CUSTOM, QNAME_LIST;
    }
    
    /**
     * None of these constants has a QName, so each is found by name only.
     */
    public static IPropertyCode PC_COLLAPSED_CODE = register("PC_COLLAPSED_CODE", PropertyType.CUSTOM);

    public static IPropertyCode PC_DECLARATIONS_COLLAPSED_CODE =
        register("PC_DECLARATIONS_COLLAPSED_CODE", PropertyType.CUSTOM);
    public static IPropertyCode PC_HANDLERS_COLLAPSED_CODE =
        register("PC_HANDLERS_COLLAPSED_CODE", PropertyType.CUSTOM);
    public static IPropertyCode PC_DEBUG_DATA = 
            register("PC_DEBUG_DATA", null, null, PropertyType.CUSTOM, false);
    public static IPropertyCode PC_DIAGNOSTICS = register("PC_DIAGNOSTICS", PropertyType.CUSTOM);
    public static IPropertyCode PC_TOGGLE_BREAKPOINT = register("PC_TOGGLE_BREAKPOINT", PropertyType.CUSTOM);
    public static IPropertyCode PC_OPEN_CODE = register("PC_OPEN_CODE", PropertyType.CUSTOM);

}
