xquery version "1.0";
(: turns an order into an invoice :)
import schema namespace o = "urn:example:orders" at "../schemas/order.xsd";

declare variable $order as element(o:order) external;

<invoice id="{ data($order/o:id) }">{
  sum($order/o:line/o:price)
}</invoice>
