package com.dalveza.incidentcommander.tab_icb.view

import io.reactivex.functions.Function

/**
 * Checks whether a value equals the saved entry at index 2 (0 when missing).
 */
internal class OfficerSectorCommander3Matcher(private val liveSaveList: List<*>) : Function<Int, Boolean> {
    /**
     * With 2 or fewer entries, only t == 0 matches; a non-Number entry throws.
     */
    override fun apply(t: Int): Boolean = t == if (liveSaveList.size != 0 && liveSaveList.size > 2) (liveSaveList[2] as Number).toInt() else 0
}
