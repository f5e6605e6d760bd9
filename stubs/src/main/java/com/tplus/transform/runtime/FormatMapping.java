// Stand-in for the native-format runtime's message mappings (com.tplus.transform.runtime):
// "<source>_To_<destination>" between two forms of the same message (e.g. MT103 and MT103_XML)
// copies the data object's fields and sections into the destination's object.
package com.tplus.transform.runtime;

public class FormatMapping implements MessageMapping {

    private final AbstractMessage source;
    private final AbstractMessage destination;

    public FormatMapping(AbstractMessage source, AbstractMessage destination) {
        this.source = source;
        this.destination = destination;
    }

    public String getDestinationMessageName() {
        return destination.getName();
    }

    public DataObject map(DataObject sourceObject, DataObject destinationObject, TransformContext cxt)
            throws TransformException {
        if (!source.getObjectName().equals(sourceObject.getName())) {
            throw new TransformException("Mapping " + source.getName() + " to " + destination.getName()
                + " takes a " + source.getObjectName() + " data object, not " + sourceObject.getName());
        }
        sourceObject.copyTo(destinationObject);
        return destinationObject;
    }
}
