package com.quararen.base.been.balance

/** The signed-in user's diamond balance and luck coins. */
class DiamondsBean(var balance: Int = 0, var luck_coin: Int = 0)
