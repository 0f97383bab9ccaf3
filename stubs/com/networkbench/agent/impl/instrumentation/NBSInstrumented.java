// Stands in for the NBS (network monitoring) agent's marker of instrumented classes; marks only.
package com.networkbench.agent.impl.instrumentation;

public @interface NBSInstrumented {
}
