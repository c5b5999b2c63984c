package com.dalveza.incidentcommander.tab_icb.view

import io.reactivex.functions.Function

/**
 * Checks whether a value equals the saved entry at index 14 (0 when missing).
 */
internal class BaMainControlOfficerMatcher(private val liveSaveList: List<*>) : Function<Int, Boolean> {
    /**
     * With 14 or fewer entries, only t == 0 matches; a non-Number entry throws.
     */
    override fun apply(t: Int): Boolean = t == if (liveSaveList.size != 0 && liveSaveList.size > 14) (liveSaveList[14] as Number).toInt() else 0
}
