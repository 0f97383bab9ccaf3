/*
 * Supplies the inflate-then-hooks order for fragments.
 */
package com.quararen.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** Fragment base: inflates [getLayoutId]; once the view exists, fills the @vm fields and runs the hooks. */
abstract class BaseFragment : Fragment() {

    abstract fun getLayoutId(): Int

    abstract fun initViewData()

    abstract fun observeLiveData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // @vm fields stay unset until this point, so they must not be read in onCreate or
        // onCreateView; the hooks run again on every new view.
        bindVm(this)
        initViewData()
        observeLiveData()
    }
}
