package com.dalveza.incidentcommander.tab_icb.view

import io.reactivex.functions.Function

/**
 * Checks whether a value equals the saved entry at index 0 (0 when missing).
 */
internal class OfficerSectorCommander1Matcher(private val liveSaveList: List<*>) : Function<Int, Boolean> {
    /**
     * An empty list makes only t == 0 match; a non-Number first entry throws.
     */
    override fun apply(t: Int): Boolean = t == if (liveSaveList.size != 0) (liveSaveList[0] as Number).toInt() else 0
}
