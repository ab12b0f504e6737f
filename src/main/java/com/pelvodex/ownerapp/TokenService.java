/*
 * Declares an empty public class that extends nothing and has no members.
 */
package com.pelvodex.ownerapp;

public class TokenService {
}
