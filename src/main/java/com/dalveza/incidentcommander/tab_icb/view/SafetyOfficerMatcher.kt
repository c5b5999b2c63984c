package com.dalveza.incidentcommander.tab_icb.view

import io.reactivex.functions.Function

/**
 * Checks whether a value equals the saved entry at index 4 (0 when missing).
 */
internal class SafetyOfficerMatcher(private val liveSaveList: List<*>) : Function<Int, Boolean> {
    /**
     * With 4 or fewer entries, only t == 0 matches; a non-Number entry throws.
     */
    override fun apply(t: Int): Boolean = t == if (liveSaveList.size != 0 && liveSaveList.size > 4) (liveSaveList[4] as Number).toInt() else 0
}
