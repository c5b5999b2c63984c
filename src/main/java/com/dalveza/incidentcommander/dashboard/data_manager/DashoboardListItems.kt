/*
 * Holds the display name of one dashboard list row.
 */
package com.dalveza.incidentcommander.dashboard.data_manager

data class DashoboardListItems(val name:String)
