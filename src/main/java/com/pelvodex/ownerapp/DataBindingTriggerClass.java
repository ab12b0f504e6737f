/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.pelvodex.ownerapp;

public class DataBindingTriggerClass {
}
