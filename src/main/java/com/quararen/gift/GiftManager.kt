/*
 * Keeps one eagerly built GiftManager, reached through `getInstance`. Its `createGiftFragment`
 * returns a new GiftFragment that already has the given listener for its panel buttons.
 */
package com.quararen.gift

import com.quararen.gift.fragment.GiftFragment
import com.quararen.gift.listener.GiftPanelListener

/** Hands out gift panels. */
class GiftManager private constructor() {

    fun createGiftFragment(listener: GiftPanelListener) = GiftFragment().also { it.listener = listener }

    companion object {
        private val instance = GiftManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
