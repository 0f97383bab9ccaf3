/*
 * Holders for the income and withdrawal lists. Every parameter has a default, so each class also
 * gets a no-argument constructor, and a list left unset stays null.
 */
package com.quararen.base.been.balance

/** One page of live income (gifts received in rooms). */
class IncomeHistoryBean(var list: List<Item>? = null) {
    class Item(var title: String? = null, var time: String? = null, var money: Int = 0)
}

/** One row of other income. */
class PayHistroyBean(var title: String? = null, var time: String? = null, var money: Int = 0)

/** One page of withdrawals. */
class CashOutRecordBean(var list: List<Item>? = null) {
    class Item(var status: String? = null, var time: String? = null, var money: Int = 0)
}
