package com.dalveza.incidentcommander.tab_icb.view

import io.reactivex.functions.Function

/**
 * Checks whether a value equals the saved entry at index 6 (0 when missing).
 */
internal class WaterMatcher(private val liveSaveList: List<*>) : Function<Int, Boolean> {
    /**
     * With 6 or fewer entries, only t == 0 matches; a non-Number entry throws.
     */
    override fun apply(t: Int): Boolean = t == if (liveSaveList.size != 0 && liveSaveList.size > 6) (liveSaveList[6] as Number).toInt() else 0
}
