package com.dalveza.incidentcommander.tab_icb.view

import io.reactivex.functions.Function4

/**
 * Emits true only when all four combined flags are true.
 */
class ChangeClickViewCombineLatest5<T1, T2, T3, T4, R> : Function4<T1, T2, T3, T4, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: T1, t2: T2, t3: T3, t4: T4): R {
        // All four inputs are cast before the && chain, so any non-Boolean throws even beside
        // false.
        val s4 = t4 as Boolean
        val s3 = t3 as Boolean
        val s2 = t2 as Boolean
        val s1 = t1 as Boolean
        return (s1 && s2 && s3 && s4) as R
    }
}
