/*
 * Gives each bindable property name a small integer id; DataBinderMapperImpl maps ids back.
 */
package com.dalveza.incidentcommander;

public class BR {
    public static final int _all = 0;
    public static final int check = 1;
    public static final int display = 2;
    public static final int idmData = 3;
    public static final int setData = 4;
}
