package com.hapi.vmannotation

/** Where createVm takes a view model from. */
enum class VmScope {
    /** A view model owned by the fragment or activity itself. */
    FROM_NEW,

    /** The hosting activity's view model, shared with its other users. */
    FROM_ACTIVITY
}
