<?xml version="1.0" encoding="UTF-8"?>
<!-- Library value resources in the forms Debian's aapt (v1, API 29) reads. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:template match="@*|node()">
        <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
    </xsl:template>
    <xsl:template match="/resources/id">
        <item type="id" name="{@name}"/>
    </xsl:template>
    <xsl:template match="/resources/macro"/>
    <xsl:template match="/resources/dimen[contains(., '%')]">
        <item type="dimen" name="{@name}" format="fraction"><xsl:value-of select="."/></item>
    </xsl:template>
    <xsl:template match="declare-styleable/attr[starts-with(@name, 'android:')]/@format"/>
    <xsl:template match="declare-styleable/attr[@name = 'android:lStar']">
        <attr name="android_lStar" format="float"/>
    </xsl:template>
</xsl:stylesheet>
