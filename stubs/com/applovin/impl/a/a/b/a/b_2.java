// Stand-in for AppLovin MAX's internal list adapter com.applovin.impl.a.a.b.a.b (AppLovin is not served): d_2's case 0
// calls its notifyDataSetChanged, which BaseAdapter provides.
package com.applovin.impl.a.a.b.a;

import android.widget.BaseAdapter;

public abstract class b_2 extends BaseAdapter {
}
