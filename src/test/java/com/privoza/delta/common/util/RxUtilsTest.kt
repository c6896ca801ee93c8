/*
 * Checks three Rx extensions by driving PublishSubjects and reading test observers.
 */
package com.privoza.delta.common.util

import io.reactivex.subjects.PublishSubject
import org.junit.Test

class RxUtilsTest {

    @Test
    fun combineWithLatestFromWaitsForBothThenFollowsOnlyTheSource() {
        val source = PublishSubject.create<Int>()
        val other = PublishSubject.create<String>()
        val pairs = source.combineWithLatestFrom(other).test()

        // Source value 1 arrives before other has any value, so it is dropped. "a" and "b" emit
        // nothing by themselves, and source value 2 pairs only with the latest, "b".
        source.onNext(1)
        other.onNext("a")
        other.onNext("b")
        source.onNext(2)

        pairs.assertValues(1 to "a", 2 to "b")
    }

    @Test
    fun withLatestFromPacksTheLatestOfEachStream() {
        val source = PublishSubject.create<Int>()
        val o1 = PublishSubject.create<String>()
        val o2 = PublishSubject.create<Boolean>()
        val o3 = PublishSubject.create<Long>()
        val tuples = source.withLatestFrom(o1, o2, o3).test()

        // Value 0 is dropped because no other stream has a value yet. Value 1 packs the latest of
        // all three.
        source.onNext(0)
        o1.onNext("x"); o2.onNext(true); o3.onNext(7L)
        source.onNext(1)

        tuples.assertValues(NTuple4(1, "x", true, 7L))
    }

    @Test
    fun mapNotNullDropsTheItemsThatMapToNull() {
        val source = PublishSubject.create<String>()
        val numbers = source.mapNotNull { it.toIntOrNull() }.test()

        listOf("1", "x", "3").forEach(source::onNext)

        numbers.assertValues(1, 3)
    }
}
