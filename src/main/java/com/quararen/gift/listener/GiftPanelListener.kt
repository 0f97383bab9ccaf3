/*
 * The callbacks GiftFragment calls: one for each panel button, plus one for a send the server
 * refused over the balance.
 */
package com.quararen.gift.listener

/** What the gift panel's buttons ask its host for. */
interface GiftPanelListener {
    fun onLuckRecordClick()

    fun onExchangeClick()

    fun onLuckRankClick()

    fun onRechargeClick()

    fun onNobleClick()

    /** A send failed because the diamonds do not cover it. */
    fun onBalanceNotEnough()
}
