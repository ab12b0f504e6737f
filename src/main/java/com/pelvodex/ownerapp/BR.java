/*
 * Assigns integer ids to data-binding variable names; InnerBrLookup in DataBinderMapperImpl maps
 * them back to names.
 */
package com.pelvodex.ownerapp;

public class BR {
    public static final int _all = 0;
    public static final int freight = 1;
    public static final int getTokenResponse = 2;
    public static final int item = 3;
    public static final int profileModel = 4;
    public static final int userModel = 5;
}
