/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalveza.incidentcommander;

public class DataBindingInfo {
}
