package com.bea.wli.sb;

import com.bea.wli.config.spi.ProductInfo;

/**
 * Name and version of the bus, written into exported config jars and compared on import.
 */
public final class ALSBProductInfo
{
    public static final String PRODUCT_NAME = "XBus";

    public static final String PRODUCT_VERSION = "1.0";

    /** The product info of this version of the bus. */
    public static final ProductInfo ALSB_PRODUCT_INFO_CURRENT = new ProductInfo(PRODUCT_NAME, PRODUCT_VERSION);

    private ALSBProductInfo()
    {
    }
}
