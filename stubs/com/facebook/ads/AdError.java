// Stand-in for Facebook's Audience Network (no network): see README.
package com.facebook.ads;

/** Why an ad failed. */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
