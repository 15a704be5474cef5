/*
 * Pairs a count with the list of BeanLog entries it accompanies.
 */
package com.ralvalor.anchortool.bean

data class BeanIncome(
val cnt: Int,
val logs: List<BeanLog>
)
