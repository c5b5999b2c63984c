package com.dalveza.incidentcommander.tab_icb.view

import io.reactivex.functions.Function3

/**
 * Emits true only when all three combined flags are true.
 */
class ChangeClickViewCombineLatest4<T1, T2, T3, R> : Function3<T1, T2, T3, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: T1, t2: T2, t3: T3): R {
        // All three inputs are cast before the && chain, so any non-Boolean throws regardless.
        val s3 = t3 as Boolean
        val s2 = t2 as Boolean
        val s1 = t1 as Boolean
        return (s1 && s2 && s3) as R
    }
}
