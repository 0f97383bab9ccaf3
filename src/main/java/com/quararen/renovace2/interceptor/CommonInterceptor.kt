package com.quararen.renovace2.interceptor

import k.f0
import k.x

/** Asks every server for JSON, the form all answers are read in. */
class CommonInterceptor : x {
    override fun intercept(chain: x.a): f0 = chain.a(chain.S().g().a("Accept", "application/json").a())
}
