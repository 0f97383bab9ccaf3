package com.quararen.base.been.balance

/** The signed-in user's diamonds (balance) and luck coins. */
class DiamondsBean {
    var balance = 0
    var luck_coin = 0
}
