/*
 * RxJava Function5 combiner that casts its five inputs to Boolean and returns their logical AND,
 * typed as R.
 */
package com.dalveza.incidentcommander.tab_icb.view

import io.reactivex.functions.Function5

/**
 * Emits true only when all five combined flags are true.
 */
class ChangeClickViewCombineLatest3<T1, T2, T3, T4, T5, R> : Function5<T1, T2, T3, T4, T5, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: T1, t2: T2, t3: T3, t4: T4, t5: T5): R {
        val s5 = t5 as Boolean
        val s4 = t4 as Boolean
        val s3 = t3 as Boolean
        val s2 = t2 as Boolean
        val s1 = t1 as Boolean
        // The cast to R is unchecked, so a caller that expects any type other than Boolean fails
        // where it uses the result.
        return (s1 && s2 && s3 && s4 && s5) as R
    }
}
