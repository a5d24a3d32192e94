/*
 * Describes a request to open a new web page: the URL to load, a separate URL for sharing, and
 * flags for hiding the navigation bar and share button. Being Serializable lets it travel as an
 * Intent extra.
 */
package com.talrivan.lingxishuyuan.entity;

import java.io.Serializable;

public class OpenNewWebEntity implements Serializable {
     /**
      * The flags are Boolean objects, so an unset flag is null and unboxing it to boolean would
      * throw.
      */
     private Boolean navBarHidden;
     private String url;
     private Boolean shareButtonHidden;

    public Boolean getNavBarHidden() {
        return navBarHidden;
    }

    public Boolean getShareButtonHidden() {
        return shareButtonHidden;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlToShare() {
        return urlToShare;
    }

    private String urlToShare;

    public void setNavBarHidden(Boolean navBarHidden) {
        this.navBarHidden = navBarHidden;
    }

    public void setShareButtonHidden(Boolean shareButtonHidden) {
        this.shareButtonHidden = shareButtonHidden;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlToShare(String urlToShare) {
        this.urlToShare = urlToShare;
    }
}
