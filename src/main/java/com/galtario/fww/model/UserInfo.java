/*
 * Immutable holder of the user id that the director stores as JSON and adds to every request.
 */
package com.galtario.fww.model;

/**
 * The user as the ad server knows him: an id made once on this phone.
 */
public class UserInfo {
    private final String userId;

    public UserInfo(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
