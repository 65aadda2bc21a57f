package com.cydaria.yaopai.view.ui.service

/**
 * Callback receiving a single value.
 */
interface SimpleCallback<T> {
    /**
     * Called with the single value this callback delivers.
     */
    fun onCall(data:T):Unit
}
