/*
 * Gives each ICB tab its index, matching the order of the tab lists.
 */
package com.dalveza.incidentcommander.tab_icb.extensions

enum class IcbFragments(val POS: Int) {
    OVERVIEW(0),
    APPLIANCE(1),
    OFFICERS(2),
    TACTICAL_MODE(3),
    CAMERA(4),
    DETAILS(5),
    TACTICAL_GOAL(6),
    AIDE_MEMOIRE_GOALS(7),
    DOC_CONTACTS(8)
}
