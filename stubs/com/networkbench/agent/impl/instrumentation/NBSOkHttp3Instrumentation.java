// Stands in for the NBS agent's OkHttp hook: builds the client from the builder, adds no monitoring.
package com.networkbench.agent.impl.instrumentation;

import k.a0;

public final class NBSOkHttp3Instrumentation {
    private NBSOkHttp3Instrumentation() {
    }

    public static a0 builderInit(a0.a builder) {
        return new a0(builder.raw.build());
    }
}
