// Stand-in for AppLovin MAX's internal list adapter com.applovin.impl.mediation.debugger.ui.b.b (AppLovin is not served): d_2's case 2
// calls its notifyDataSetChanged, which BaseAdapter provides.
package com.applovin.impl.mediation.debugger.ui.b;

import android.widget.BaseAdapter;

public abstract class b_2 extends BaseAdapter {
}
