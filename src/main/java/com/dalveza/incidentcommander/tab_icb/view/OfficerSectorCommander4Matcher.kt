package com.dalveza.incidentcommander.tab_icb.view

import io.reactivex.functions.Function

/**
 * Checks whether a value equals the saved entry at index 3 (0 when missing).
 */
internal class OfficerSectorCommander4Matcher(private val liveSaveList: List<*>) : Function<Int, Boolean> {
    /**
     * With 3 or fewer entries, only t == 0 matches; a non-Number entry throws.
     */
    override fun apply(t: Int): Boolean = t == if (liveSaveList.size != 0 && liveSaveList.size > 3) (liveSaveList[3] as Number).toInt() else 0
}
