package com.privoza.delta.common.util

/** Four values travelling together, e.g. an item with the latest values of three other streams. */
data class NTuple4<T1, T2, T3, T4>(val t1: T1, val t2: T2, val t3: T3, val t4: T4)

/** Five values travelling together. */
data class NTuple5<T1, T2, T3, T4, T5>(val t1: T1, val t2: T2, val t3: T3, val t4: T4, val t5: T5)
