// Stands in for SmartRefreshLayout 1.x's OnLoadMoreListener (obfuscated name c.b).
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j_2;

public interface b {
    void a(j_2 refreshLayout);
}
