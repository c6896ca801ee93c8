package com.valroto.android.foxkit.rulesengine.states

/**
 * Both checks accept null. ConnectorState accepts a null next state through its else branch; every
 * other state rejects it.
 */
interface ValidateNextState {
    /**
     * this function is to check valid next state
     * @param nextState hold the instance of class of {@link InterpretState}
     * @return return true if nextState is valid otherwise return false
     */
    fun isNextStateValid(nextState: InterpretState?): Boolean

    /**
     * this function is to check valid previous state
     * @param previousState hold the instance of class of {@link InterpretState}
     * @return return true if previousState is valid otherwise return false
     */
    fun isPreviousStateValid(previousState: InterpretState?): Boolean
}
