/*
 * Shows one gender's cards in a horizontal list and pages through them with CardSwipeVm. The click
 * handler reports the tapped card's user and moves `current` on. It then either scrolls to the
 * next card or raises `page` and asks for that page. The `slideListLiveData` observer reads `page`
 * and `lastPage` to decide whether to replace or append the list, then scrolls to `current`. All
 * three fields are shared between the handler and the observer.
 */
package com.quararen.comp_cardswipe

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hapi.vmannotation.vm
import com.quararen.base.BaseFragment

/**
 * The cards of one gender, one at a time. Like and unlike both report the card's user and move to
 * the next card; past the last card the next page is loaded, and past the last page the cards
 * loaded so far start again from the first.
 */
class SwipeFragment : BaseFragment() {
    @vm
    lateinit var swipeVm: CardSwipeVm

    private val adapter = AnchorCardAdapter(ArrayList())
    /**
     * The page last requested. It is raised before each further load, so the observer sees the
     * page whose answer it handles.
     */
    private var page = 1
    /**
     * Starts at 1, so the first answer counts as a first page.
     */
    private var lastPage = 1
    /**
     * Index of the card on show. The handler and the observer both set it, and the observer
     * scrolls to it.
     */
    private var current = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_swipe
    }

    override fun initViewData() {
        val cards = requireView().findViewById<RecyclerView>(R.id.card_rv)
        cards.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        cards.adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position ->
            adapter.data[position].user_id?.let { swipeVm.sendUserAction(it) }
            // Counts from the tapped position rather than from `current`.
            current = position + 1
            // Example: with 10 cards, a tap on position 9 makes `current` 10. That is not below
            // the size of 10, so the next page is requested instead of scrolling.
            if (current < adapter.data.size) {
                cards.scrollToPosition(current)
            } else {
                swipeVm.loadSlideList(gender(), ++page, lastPage)
            }
        }
        swipeVm.loadSlideList(gender(), page, lastPage)
    }

    override fun observeLiveData() {
        swipeVm.slideListLiveData.observe(viewLifecycleOwner) {
            // A first page, or a page past `lastPage`, replaces the list and restarts at card 0.
            // Any other page is appended and `current` is kept, so it points at the first appended
            // card: 10 cards plus 10 more scroll to index 10.
            if (page == 1 || page > lastPage) {
                adapter.setNewData(it.list)
                current = 0
            } else {
                adapter.addData(it.list)
            }
            // Once `page` has passed `lastPage`, `lastPage` stays fixed and every later answer
            // replaces the list.
            if (page <= lastPage) lastPage = it.last_page
            requireView().findViewById<RecyclerView>(R.id.card_rv).scrollToPosition(current)
        }
    }

    /**
     * `!!` throws if the fragment was made without a "gender" argument, as `newInstance` always
     * provides.
     */
    private fun gender() = requireArguments().getString("gender")!!

    companion object {
        /** gender: the gender of the users whose cards are shown. */
        @JvmStatic
        fun newInstance(gender: String) = SwipeFragment().apply { arguments = bundleOf("gender" to gender) }
    }
}
