package com.dalveza.incidentcommander.tab_icb.view

import io.reactivex.functions.Function

/**
 * Checks whether a value equals the saved entry at index 13 (0 when missing).
 */
internal class PressOfficerMatcher(private val liveSaveList: List<*>) : Function<Int, Boolean> {
    /**
     * With 13 or fewer entries, only t == 0 matches; a non-Number entry throws.
     */
    override fun apply(t: Int): Boolean = t == if (liveSaveList.size != 0 && liveSaveList.size > 13) (liveSaveList[13] as Number).toInt() else 0
}
