package com.privoza.delta.common.util.repeater.formula.graph

/**
 * A function given as a graph: one y for each x. The repeater reads it with the number of runs
 * done so far as x and waits y milliseconds.
 */
interface XYGraph<X, Y> {
    fun getY(x: X): Y
}
