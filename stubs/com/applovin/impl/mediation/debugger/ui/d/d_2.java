// Stand-in for AppLovin MAX's internal list adapter com.applovin.impl.mediation.debugger.ui.d.d (AppLovin is not served): d_2's case 3
// calls its notifyDataSetChanged, which BaseAdapter provides.
package com.applovin.impl.mediation.debugger.ui.d;

import android.widget.BaseAdapter;

public abstract class d_2 extends BaseAdapter {
}
