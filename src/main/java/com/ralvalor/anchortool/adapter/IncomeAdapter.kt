/*
 * Combines the gift and bean log delegates so one list can mix both row kinds.
 */
package com.ralvalor.anchortool.adapter

import com.ralvalor.basic.adapter.delegate.DelegateAdapter

class IncomeAdapter(list: List<Any>) : DelegateAdapter(list) {

    init {
        addDelegate(0, GiftLogDelegate())
        addDelegate(1, BeanLogDelegate())
    }
}
