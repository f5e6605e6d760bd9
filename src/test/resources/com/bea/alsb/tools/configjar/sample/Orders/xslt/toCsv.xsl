<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:o="urn:example:orders">
  <xsl:include href="common.xsl"/>
  <xsl:output method="text"/>
  <xsl:template match="o:order">
    <xsl:for-each select="o:line">
      <xsl:value-of select="o:item"/><xsl:call-template name="separator"/><xsl:value-of select="o:price"/>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
