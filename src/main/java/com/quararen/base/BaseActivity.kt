/*
 * Gives every screen one start-up order and a loading spinner. It also holds bindVm, which the
 * fragment and dialog bases call too; bindVm fills view-model fields through a class it finds by
 * name.
 */
package com.quararen.base

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity

/**
 * Screen base: fills the @vm fields through the class's `<Class>_vmBinding`, shows [getLayoutId],
 * then runs [initViewData] and [observeLiveData]. The action bar shows [getToolBarTitle] with a back
 * arrow when [isToolBarEnable], and is hidden otherwise.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    open fun initViewData() {}

    abstract fun observeLiveData()

    open fun isToolBarEnable() = false

    open fun getToolBarTitle() = ""

    private val loading by lazy {
        Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(ProgressBar(context))
        }
    }

    /** Shows or hides a spinner over the screen. */
    fun showLoading(show: Boolean) {
        if (show) loading.show() else loading.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound before setContentView and the hooks, so initViewData and observeLiveData can
        // already use the view models.
        bindVm(this)
        setContentView(getLayoutId())
        // Null under a theme without an action bar, in which case the title and back arrow are
        // skipped.
        supportActionBar?.run {
            if (isToolBarEnable()) {
                title = getToolBarTitle()
                setDisplayHomeAsUpEnabled(true)
            } else {
                hide()
            }
        }
        initViewData()
        observeLiveData()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}

/** Runs `<Class>_vmBinding().bind(target)` when the class has such a binding. */
internal fun bindVm(target: Any) {
    val binding = try {
        // The name comes from the runtime class, so a subclass of a bound class looks for its own
        // binding.
        Class.forName(target.javaClass.name + "_vmBinding")
    } catch (e: ClassNotFoundException) {
        return
    }
    // bind must take exactly the target's class, and the binding needs a public no-argument
    // constructor; otherwise reflection throws.
    binding.getMethod("bind", target.javaClass).invoke(binding.newInstance(), target)
}
