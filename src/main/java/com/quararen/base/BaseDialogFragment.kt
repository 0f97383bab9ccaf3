/*
 * Gives dialog fragments BaseFragment's order: inflate the layout, then, once the view exists,
 * bind view-model fields and run initViewData and observeLiveData.
 */
package com.quararen.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Dialog base: a title-less dialog of [getViewLayoutId], set up like [BaseFragment]. */
abstract class BaseDialogFragment : DialogFragment() {

    abstract fun getViewLayoutId(): Int

    abstract fun initViewData()

    open fun observeLiveData() {}

    /** Drops views cached by id; subclasses that cache views clear them here. */
    open fun clearFindViewByIdCache() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style is read when the dialog is created, which happens
        // later.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getViewLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindVm(this)
        initViewData()
        observeLiveData()
    }

    /** Shows the dialog; does nothing without a fragment manager. */
    open fun show(fragmentManager: FragmentManager?) {
        // Tagged with the class's simple name, so findFragmentByTag with that name finds a shown
        // dialog.
        fragmentManager?.let { show(it, javaClass.simpleName) }
    }
}
