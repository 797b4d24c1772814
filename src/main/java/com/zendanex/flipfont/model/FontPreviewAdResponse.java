/*
 * Mutable holder for one promoted app shown among font previews: its id, name, icon, size, package
 * name, preview image, description, store link and priority, all kept as strings.
 * ResponseParser.parseFontPreviewAds fills a list of these from the "data" member of a server
 * reply. The JSON keys are matched to these property names, so renaming a field or setter changes
 * which key it receives.
 */
package com.zendanex.flipfont.model;

public class FontPreviewAdResponse {

    private String sofrId;
    private String softName;
    private String softIcon;
    private String softSize;
    private String softPkgName;
    private String softPreview;
    private String softDesc;
    private String googlePlayUrl;
    /**
     * Kept as text; nothing in this class parses it or orders entries by it.
     */
    private String priority;

    /**
     * Lets the JSON parser create an empty instance and then fill it through the setters.
     */
    public FontPreviewAdResponse(){}

    /**
     * Builds an entry locally from only the name, package, preview and priority; every other field
     * stays null.
     */
    public FontPreviewAdResponse( String softName, String softPkgName, String softPreview, String priority ) {
        this.softName = softName;
        this.softPkgName = softPkgName;
        this.softPreview = softPreview;
        this.priority = priority;
    }

    public String getGooglePlayUrl() {
        return googlePlayUrl;
    }

    public String getPriority() {
        return priority;
    }

    public String getSofrId() {
        return sofrId;
    }

    public String getSoftDesc() {
        return softDesc;
    }

    public String getSoftIcon() {
        return softIcon;
    }

    public String getSoftName() {
        return softName;
    }

    public String getSoftPkgName() {
        return softPkgName;
    }

    public String getSoftPreview() {
        return softPreview;
    }

    public String getSoftSize() {
        return softSize;
    }

    public void setGooglePlayUrl( String googlePlayUrl ) {
        this.googlePlayUrl = googlePlayUrl;
    }

    public void setPriority( String priority ) {
        this.priority = priority;
    }

    public void setSofrId( String sofrId ) {
        this.sofrId = sofrId;
    }

    public void setSoftDesc( String softDesc ) {
        this.softDesc = softDesc;
    }

    public void setSoftIcon( String softIcon ) {
        this.softIcon = softIcon;
    }

    public void setSoftName( String softName ) {
        this.softName = softName;
    }

    public void setSoftPkgName( String softPkgName ) {
        this.softPkgName = softPkgName;
    }

    public void setSoftPreview( String softPreview ) {
        this.softPreview = softPreview;
    }

    public void setSoftSize( String softSize ) {
        this.softSize = softSize;
    }
}
