// Stand-in for the native-format runtime's message mapping (com.tplus.transform.runtime): fills a
// data object of the destination message from a data object of the source message.
package com.tplus.transform.runtime;

public interface MessageMapping {

    String getDestinationMessageName();

    DataObject map(DataObject source, DataObject destination, TransformContext cxt) throws TransformException;
}
