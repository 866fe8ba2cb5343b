/*
 * Holds one share-screen entry as final String fields, which SharePictureActivity fills from each
 * JSON object's label, url and icon_url. The getters only return the stored values.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.model;

/**
 * A service listed on the share screen: its label, the url a tap opens, and its icon's url.
 */
public class ServiceModel {
    private final String label;
    private final String url;
    private final String iconUrl;

    public ServiceModel(String label, String url, String iconUrl) {
        this.label = label;
        this.url = url;
        this.iconUrl = iconUrl;
    }

    public final String getLabel() {
        return label;
    }

    public final String getUrl() {
        return url;
    }

    public final String getIconUrl() {
        return iconUrl;
    }
}
