package com.quararen.base.been.balance

/** The signed-in user's diamond balance. */
class DiamondsBean(var balance: Int = 0)
