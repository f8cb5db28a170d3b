/*
 * Mutable bean pairing a string id, title and link with image bytes; each getter returns exactly
 * what the matching setter last stored, with no checks.
 */
package com.zaldavia.gujaratistatus.Model;

public class GujaratiImagesModel2 {
    String acads_id;
    String acads_title;
    byte[] acads_images;
    String acads_link;

    public byte[] getAcads_images() {
        return acads_images;
    }

    /**
     * Stores the caller's array reference, so edits made to that array afterwards are visible
     * through getAcads_images.
     */
    public void setAcads_images(byte[] image) {
        this.acads_images = image;
    }

    public String getAcads_id() {
        return acads_id;
    }

    public void setAcads_id(String acads_id) {
        this.acads_id = acads_id;
    }

    public String getAcads_title() {
        return acads_title;
    }

    public void setAcads_title(String acads_title) {
        this.acads_title = acads_title;
    }

    public String getAcads_link() {
        return acads_link;
    }

    public void setAcads_link(String acads_link) {
        this.acads_link = acads_link;
    }
}
