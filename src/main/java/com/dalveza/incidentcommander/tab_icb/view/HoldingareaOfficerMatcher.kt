package com.dalveza.incidentcommander.tab_icb.view

import io.reactivex.functions.Function

/**
 * Checks whether a value equals the saved entry at index 11 (0 when missing).
 */
internal class HoldingareaOfficerMatcher(private val liveSaveList: List<*>) : Function<Int, Boolean> {
    /**
     * With 11 or fewer entries, only t == 0 matches; a non-Number entry throws.
     */
    override fun apply(t: Int): Boolean = t == if (liveSaveList.size != 0 && liveSaveList.size > 11) (liveSaveList[11] as Number).toInt() else 0
}
