package com.dalveza.incidentcommander.tab_icb.view

import io.reactivex.functions.Function

/**
 * Checks whether a value equals the saved entry at index 9 (0 when missing).
 */
internal class HazmatOfficerMatcher(private val liveSaveList: List<*>) : Function<Int, Boolean> {
    /**
     * With 9 or fewer entries, only t == 0 matches; a non-Number entry throws.
     */
    override fun apply(t: Int): Boolean = t == if (liveSaveList.size != 0 && liveSaveList.size > 9) (liveSaveList[9] as Number).toInt() else 0
}
