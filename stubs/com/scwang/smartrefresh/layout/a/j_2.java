// Stands in for SmartRefreshLayout 1.x's RefreshLayout interface (obfuscated name a.j_2).
package com.scwang.smartrefresh.layout.a;

public interface j_2 {
}
