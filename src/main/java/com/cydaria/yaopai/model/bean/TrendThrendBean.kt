package com.cydaria.yaopai.model.bean

class TrendThrendBean {

    /**
     * Stays null until the response sets it, so readers must null-check before iterating.
     */
    var Result: List<TrendBaen>? = null

}
