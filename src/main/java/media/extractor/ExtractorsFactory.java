/*
 * Holds an int fixed at construction and, on each createExtractors call, returns the h_2 array
 * produced by one static a() method chosen by that int. Values 0 through 13 each map to their own
 * class, and any other value falls back to l_2.a(). The array is fetched anew on every call;
 * nothing is cached here.
 */
package media.extractor;

import com.applovin.exoplayer2.e.e.d_2;
import com.applovin.exoplayer2.e.g.e_2;
import com.applovin.exoplayer2.e.g.g_2;
import com.applovin.exoplayer2.e.h.c_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i.ac_2;
import com.applovin.exoplayer2.e.i.w_2;
import com.applovin.exoplayer2.e.l_2;

public final class ExtractorsFactory
  implements l_2
{
  public final int type;
  
  public ExtractorsFactory(int type)
  {
    this.type = type;
  }
  
  public final h_2[] createExtractors()
  {
    switch (this.type)
    {
    // Reached for any type outside 0..13, for example 14 or -1.
    default: 
      return l_2.a();
    case 13: 
      return com.applovin.exoplayer2.e.j.a_2.a();
    case 12: 
      return w_2.a();
    case 11: 
      return com.applovin.exoplayer2.e.i.e_2.a();
    case 10: 
      return com.applovin.exoplayer2.e.i.c_2.a();
    case 9: 
      return ac_2.a();
    case 8: 
      return com.applovin.exoplayer2.e.i.a_2.a();
    case 7: 
      return c_2.a();
    case 6: 
      return g_2.a();
    case 5: 
      return e_2.a();
    case 4: 
      return com.applovin.exoplayer2.e.f.d_2.a();
    case 3: 
      return d_2.a();
    case 2: 
      return com.applovin.exoplayer2.e.c.b_2.a();
    case 1: 
      return com.applovin.exoplayer2.e.b.b_2.a();
    case 0: 
      return com.applovin.exoplayer2.e.a.a_2.a();
    }
  }
}
