// Stand-in for the unserved SmartRefreshLayout 1.x library: what a refresh listener gets.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
