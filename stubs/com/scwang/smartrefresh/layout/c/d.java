// Stands in for SmartRefreshLayout 1.x's OnRefreshListener (obfuscated name c.d).
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j_2;

public interface d {
    void b(j_2 refreshLayout);
}
