/*
 * Bundles many unrelated small strategies into one class, where the int field kind chooses what a
 * shared interface method does. Methods such as apply, findValueByNumber, e, o and t switch on
 * kind, while many other interface methods are fixed no-ops or constants that ignore it. The
 * static helpers are a separate group: they build JVM-style method signature strings, decide
 * whether a parameter type is mapped in a special form, read a count-prefixed int array from a
 * stream, and build a null-argument exception message. kind is the only instance state; it is set
 * by a constructor and read on each dispatching call, and since it is public a caller may change
 * it later.
 */
package app.codec;

import ad.b0_2;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.camera.core.ImageProcessingUtil;

import e4.e0_2;

import ec.a0_2;
import ec.b1_2;
import ec.e1_2;
import ec.i0_2;
import ec.n0_2;
import ec.z_2;

import i4.x_2;
import i4.y_2;

import j.c0_2;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import l4.d0_2;

import lb.h1_2;

import ob.a1_2;

import tb.m0_2;

import x.f1_2;
import x.g1_2;
import x.q0_2;
import x.u0_2;

import z.f0_2;
import z.m1_2;
import z.p1_2;

/**
 * Implements twenty interfaces at once, so one instance can be handed to any of them; which branch
 * a shared method takes depends only on kind at call time.
 */
public class CodecDispatcher implements c0_2, m1_2, z.p_2, z.t_2, m.a_2, a9.o_2, x4.a_2, g4.a_2, h4.c_2, y_2, c4.d_2, i4.n_2, l4.o_2, d0_2, c4.p_2, o4.a_2, uc.f_2, ub.i_2, ub.l_2, kc.s_2 {
   // Selects which of the merged implementations this instance provides.
   public int kind;

   // Known kinds are kept as they are; any other value falls back to 0.
   private static int kindOf(int runtimeKind) {
      // For example kindOf(9) and kindOf(29) return their argument, while kindOf(5), kindOf(16)
      // and kindOf(-1) all give 0; 5 and 6 are rejected even though 4 and 7 pass.
      switch (runtimeKind) {
         case 1:
         case 2:
         case 3:
         case 4:
         case 29:
            return runtimeKind;
         default:
            if (runtimeKind >= 7 && runtimeKind <= 15) return runtimeKind;
            return 0;
      }
   }

   /**
    * Defaults kind to 23, which findValueByNumber maps to the i0_2 table; every other switch sends
    * 23 to its default branch.
    */
   public CodecDispatcher() {
      this(23);
   }

   /**
    * Stores kind as given, without the filtering kindOf applies, so any int is accepted and
    * unmatched values reach each switch's default branch.
    */
   public CodecDispatcher(int kind) {
      this.kind = kind;
   }

   /**
    * The second argument only tells this overload apart from the single-int one and is never read.
    */
   public CodecDispatcher(int runtimeKind, int ignored) {
      this(kindOf(runtimeKind));
   }

   /**
    * Handles the image packets that apply passes in for kinds 13 and 15. Kind 13 treats the
    * packet's a field as encoded bytes and decodes the region given by its d rectangle.
    */
   public h0.c_2 transformBitmap(h0.c_2 bitmap) {
      try {
         switch (this.kind) {
            case 13:
               Rect bounds = bitmap.d;
               byte[] byteArr = (byte[]) bitmap.a;
               BitmapRegionDecoder regionDecoder;
               try {
                  // The whole array, offset 0 to its length, is handed to the region decoder; an
                  // IOException here is rewrapped as q0_2 with a JPEG message so callers see one
                  // exception type.
                  regionDecoder = BitmapRegionDecoder.newInstance(byteArr, 0, byteArr.length, false);
               } catch (IOException exception) {
                  throw new q0_2("Failed to decode JPEG.", exception);
               }
               regionDecoder.decodeRegion(bounds, new BitmapFactory.Options());
               bitmap.getClass();
               Objects.requireNonNull(null);
               throw null;
            default:
               // Any kind other than 13 builds an f1_2 sized from the packet's c image width and
               // height, then passes it to ImageProcessingUtil.b together with the packet's byte
               // array.
               f1_2 image = new f1_2(b0.g_2.r(bitmap.c.getWidth(), bitmap.c.getHeight(), 256, 2));
               u0_2 imageFrame = ImageProcessingUtil.b(image, (byte[]) bitmap.a);
               image.f();
               Objects.requireNonNull(imageFrame);
               bitmap.getClass();
               Objects.requireNonNull(null);
               throw null;
         }
      } catch (Throwable undeclared) {
         // Catches every Throwable, checked ones included, and rethrows the same object through
         // rethrow, so the method needs no throws clause.
         throw rethrow(undeclared);
      }
   }

   public Signature[] getPackageSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
      // Requests package info with flag value 64 and returns its signatures array; an unknown
      // package name makes getPackageInfo throw NameNotFoundException, which propagates to the
      // caller.
      return packageManager.getPackageInfo(packageName, 64).signatures;
   }

   /**
    * These four methods have empty bodies, so calling them changes nothing for any kind.
    */
   public void setAllowed(boolean allowed) {
   }

   public void setSkipped(boolean skipped) {
   }

   public void reset() {
   }

   public void release() {
   }

   /**
    * Returns the same shared p1_2.b constant on every call, whatever kind is.
    */
   @Override public p1_2 a() {
      return p1_2.b;
   }

   @Override
   public Object apply(Object input) {
      // Kinds 13 and 15 both route to transformBitmap, 16 rewraps a camera frame, and every kind
      // not listed returns input unchanged, so for the default kind 23 apply is an identity
      // function.
      switch (this.kind) {
         case 12:
            y.a_2 request = (y.a_2)input;
            request.getClass();
            new ByteArrayOutputStream();
            throw null;
         case 13:
            return this.transformBitmap((h0.c_2)input);
         case 14:
            y.d_2 processingRequest = (y.d_2)input;
            processingRequest.getClass();
            throw null;
         case 15:
            return this.transformBitmap((h0.c_2)input);
         case 16:
            // Builds fresh image info from the frame's own tag bundle and timestamp plus the
            // packet's rotation and matrix, wraps the frame with the packet's c value and that
            // info, then passes the packet's d rectangle to the wrapper's b before returning it.
            h0.c_2 packet = (h0.c_2)input;
            u0_2 imageFrame = (u0_2)packet.a;
            p1_2 tagBundle = imageFrame.L().a();
            long timestamp = imageFrame.L().d();
            int rotation = packet.e;
            Matrix matrix = packet.f;
            x.g_2 imageInfo = new x.g_2(tagBundle, timestamp, rotation, matrix);
            g1_2 wrapped = new g1_2(imageFrame, packet.c, imageInfo);
            wrapped.b(packet.d);
            return wrapped;
         case 17:
            y.f_2 outputRequest = (y.f_2)input;
            outputRequest.getClass();
            throw null;
         default:
            return input;
      }
   }

   @Override public void c(j.p_2 ownershipStatus, boolean aBoolean) {
   }

   @Override public long d() {
      // Returns the constant -1 on every call.
      return -1L;
   }

   /**
    * Writes data to outputFile and returns whether that succeeded. Kind 12 treats data as a
    * ByteBuffer; every other kind reads a nested buffer out of the holder's content. An
    * IOException is logged only if Log.isLoggable allows that tag at the given level, and it
    * yields false instead of propagating.
    */
   @Override public boolean e(Object data, File outputFile, c4.m_2 options) {
      boolean written;
      switch (this.kind) {
         case 12:
            ByteBuffer buffer = (ByteBuffer)data;

            try {
               w4.b_2.d(buffer, outputFile);
               written = true;
            } catch (IOException exception) {
               if (Log.isLoggable("ByteBufferEncoder", 3)) {
                  Log.d("ByteBufferEncoder", "Failed to write data", exception);
               }

               written = false;
            }
            break;
         default:
            n4.c_2 drawable = (n4.c_2)((e0_2)data).get();

            try {
               // asReadOnlyBuffer gives a view with its own position and limit, so writing it out
               // does not move the position of the buffer held by the drawable, which other
               // readers may share.
               w4.b_2.d(((b4.e_2) drawable.a.a.a).d.asReadOnlyBuffer(), outputFile);
               written = true;
            } catch (IOException exception) {
               if (Log.isLoggable("GifEncoder", 5)) {
                  Log.w("GifEncoder", "Failed to encode GIF drawable data", exception);
               }

               written = false;
            }
      }

      return written;
   }

   @Override public void f(Bitmap bitmap, f4.d_2 requestOptions) {
   }

   /**
    * Maps a number to an enum constant from the table chosen by kind. Each table numbers its
    * constants from 0 upward, and any number past the last one, or a negative number, yields null.
    * Kind 16 delegates to ec.c_2.a instead.
    */
   @Override public kc.r_2 findValueByNumber(int number) {
      switch (this.kind) {
         case 16:
            return ec.c_2.a(number);
         case 17:
            ec.i_2 classKind;
            // Seven constants numbered 0 to 6; for example 4 gives ANNOTATION_CLASS and 7 gives
            // null.
            if (number != 0) {
               if (number != 1) {
                  if (number != 2) {
                     if (number != 3) {
                        if (number != 4) {
                           if (number != 5) {
                              if (number != 6) {
                                 classKind = null;
                              } else {
                                 classKind = ec.i_2.COMPANION_OBJECT;
                              }
                           } else {
                              classKind = ec.i_2.OBJECT;
                           }
                        } else {
                           classKind = ec.i_2.ANNOTATION_CLASS;
                        }
                     } else {
                        classKind = ec.i_2.ENUM_ENTRY;
                     }
                  } else {
                     classKind = ec.i_2.ENUM_CLASS;
                  }
               } else {
                  classKind = ec.i_2.INTERFACE;
               }
            } else {
               classKind = ec.i_2.CLASS;
            }

            return classKind;
         case 18:
            ec.p_2 effectType;
            if (number != 0) {
               if (number != 1) {
                  if (number != 2) {
                     effectType = null;
                  } else {
                     effectType = ec.p_2.RETURNS_NOT_NULL;
                  }
               } else {
                  effectType = ec.p_2.CALLS;
               }
            } else {
               effectType = ec.p_2.RETURNS_CONSTANT;
            }

            return effectType;
         case 19:
            ec.q_2 invocationKind;
            if (number != 0) {
               if (number != 1) {
                  if (number != 2) {
                     invocationKind = null;
                  } else {
                     invocationKind = ec.q_2.AT_LEAST_ONCE;
                  }
               } else {
                  invocationKind = ec.q_2.EXACTLY_ONCE;
               }
            } else {
               invocationKind = ec.q_2.AT_MOST_ONCE;
            }

            return invocationKind;
         case 20:
            ec.v_2 constantValue;
            if (number != 0) {
               if (number != 1) {
                  if (number != 2) {
                     constantValue = null;
                  } else {
                     constantValue = ec.v_2.NULL;
                  }
               } else {
                  constantValue = ec.v_2.FALSE;
               }
            } else {
               constantValue = ec.v_2.TRUE;
            }

            return constantValue;
         case 21:
            z_2 memberKind;
            if (number != 0) {
               if (number != 1) {
                  if (number != 2) {
                     if (number != 3) {
                        memberKind = null;
                     } else {
                        memberKind = z_2.SYNTHESIZED;
                     }
                  } else {
                     memberKind = z_2.DELEGATION;
                  }
               } else {
                  memberKind = z_2.FAKE_OVERRIDE;
               }
            } else {
               memberKind = z_2.DECLARATION;
            }

            return memberKind;
         case 22:
            // For example with kind 22, 2 gives ABSTRACT, 3 gives SEALED and 4 gives null.
            a0_2 modality;
            if (number != 0) {
               if (number != 1) {
                  if (number != 2) {
                     if (number != 3) {
                        modality = null;
                     } else {
                        modality = a0_2.SEALED;
                     }
                  } else {
                     modality = a0_2.ABSTRACT;
                  }
               } else {
                  modality = a0_2.OPEN;
               }
            } else {
               modality = a0_2.FINAL;
            }

            return modality;
         case 23:
            // The default constructor's kind 23 selects this table: 0 is CLASS, 1 PACKAGE, 2
            // LOCAL.
            i0_2 qualifiedKind;
            if (number != 0) {
               if (number != 1) {
                  if (number != 2) {
                     qualifiedKind = null;
                  } else {
                     qualifiedKind = i0_2.LOCAL;
                  }
               } else {
                  qualifiedKind = i0_2.PACKAGE;
               }
            } else {
               qualifiedKind = i0_2.CLASS;
            }

            return qualifiedKind;
         case 24:
            n0_2 projection;
            if (number != 0) {
               if (number != 1) {
                  if (number != 2) {
                     if (number != 3) {
                        projection = null;
                     } else {
                        projection = n0_2.STAR;
                     }
                  } else {
                     projection = n0_2.INV;
                  }
               } else {
                  projection = n0_2.OUT;
               }
            } else {
               projection = n0_2.IN;
            }

            return projection;
         case 25:
            ec.u0_2 variance;
            if (number != 0) {
               if (number != 1) {
                  if (number != 2) {
                     variance = null;
                  } else {
                     variance = ec.u0_2.INV;
                  }
               } else {
                  variance = ec.u0_2.OUT;
               }
            } else {
               variance = ec.u0_2.IN;
            }

            return variance;
         case 26:
            ec.a1_2 level;
            if (number != 0) {
               if (number != 1) {
                  if (number != 2) {
                     level = null;
                  } else {
                     level = ec.a1_2.HIDDEN;
                  }
               } else {
                  level = ec.a1_2.ERROR;
               }
            } else {
               level = ec.a1_2.WARNING;
            }

            return level;
         case 27:
            b1_2 versionKind;
            if (number != 0) {
               if (number != 1) {
                  if (number != 2) {
                     versionKind = null;
                  } else {
                     versionKind = b1_2.API_VERSION;
                  }
               } else {
                  versionKind = b1_2.COMPILER_VERSION;
               }
            } else {
               versionKind = b1_2.LANGUAGE_VERSION;
            }

            return versionKind;
         // Used by every kind not matched above, such as 0, 15 or 29. Numbering does not follow
         // declaration order here: 0 is INTERNAL, 1 PRIVATE and 3 PUBLIC, with 5 (LOCAL) the last
         // valid number.
         default:
            e1_2 visibility;
            if (number != 0) {
               if (number != 1) {
                  if (number != 2) {
                     if (number != 3) {
                        if (number != 4) {
                           if (number != 5) {
                              visibility = null;
                           } else {
                              visibility = e1_2.LOCAL;
                           }
                        } else {
                           visibility = e1_2.PRIVATE_TO_THIS;
                        }
                     } else {
                        visibility = e1_2.PUBLIC;
                     }
                  } else {
                     visibility = e1_2.PROTECTED;
                  }
               } else {
                  visibility = e1_2.PRIVATE;
               }
            } else {
               visibility = e1_2.INTERNAL;
            }

            return visibility;
      }
   }

   @Override public void y(f0_2 holder) {
   }

   @Override public f0_2 j() {
      // Always returns null, whatever was previously passed to y, because y stores nothing.
      return null;
   }

   @Override public boolean k(j.p_2 ownershipStatus) {
      // Reports false for every ownership status.
      return false;
   }

   @Override public Rect g() {
      // Allocates a new empty Rect on each call, so a caller that mutates the result does not
      // affect later callers.
      return new Rect();
   }

   /**
    * Every branch builds the same IllegalStateException, so this method throws for every kind and
    * never returns normally.
    */
   @Override public b0_2 getType() {
      IllegalStateException error;
      switch (this.kind) {
         case 0:
            error = new IllegalStateException("This method should not be called");
            break;
         case 1:
            error = new IllegalStateException("This method should not be called");
            break;
         default:
            error = new IllegalStateException("This method should not be called");
      }

      throw error;
   }

   @Override public void h(int level) {
   }

   /**
    * Turns the held drawable's nested buffer into a byte-array resource. The backing array is
    * reused only when the buffer is writable and array-backed and the checks below pass; otherwise
    * the bytes are copied.
    */
   @Override public e0_2 i(e0_2 bitmapHolder, c4.m_2 options) {
      ByteBuffer buffer = ((b4.e_2)((n4.c_2)bitmapHolder.get()).a.a.a).d.asReadOnlyBuffer();
      AtomicReference bufferRef = w4.b_2.a;
      c2.b_2 arrayView;
      if (!buffer.isReadOnly() && buffer.hasArray()) {
         arrayView = new c2.b_2(buffer.arrayOffset(), buffer.limit(), 1, buffer.array());
      } else {
         arrayView = null;
      }

      // The backing array is used directly only when it covers the whole buffer.
      if (arrayView != null && arrayView.b == 0) {
         int length = ((byte[])arrayView.d).length;
         if (arrayView.c == length) {
            return new l4.z_2(buffer.array());
         }
      }

      // Copies through a further read-only view with its position reset to 0, so the copy covers
      // bytes 0 up to limit whatever the source's position is, and the source's own position stays
      // untouched.
      ByteBuffer copy = buffer.asReadOnlyBuffer();
      byte[] bytes = new byte[copy.limit()];
      ((Buffer)copy).position(0);
      copy.get(bytes);
      return new l4.z_2(bytes);
   }

   @Override public Object m() {
      // Returns a new e4.d0_2 on each call, so no instance is shared between callers.
      return new e4.d0_2();
   }

   @Override public z.m_2 n() {
      // This and the next two getters return the UNKNOWN constant of their type on every call.
      return z.m_2.UNKNOWN;
   }

   @Override public void v(z.h1_2 tagBundle) {
   }

   @Override public z.n_2 p() {
      return z.n_2.UNKNOWN;
   }

   @Override public z.l_2 w() {
      return z.l_2.UNKNOWN;
   }

   @Override public void x() {
   }

   @Override public Object o() {
      // Kind 0 yields a TreeMap, which keeps its entries sorted by key; every other kind yields a
      // LinkedHashSet, which drops duplicates and keeps insertion order. Each call returns a new,
      // empty collection.
      switch (this.kind) {
         case 0:
            return new TreeMap();
         default:
            return new LinkedHashSet();
      }
   }

   @Override public File q(c4.i_2 key) {
      // Returns null for any key, and r stores nothing, so nothing written through r is found
      // here.
      return null;
   }

   @Override public void r(c4.i_2 entry, e4.k_2 request) {
   }

   @Override public void s() {
   }

   @Override
   public int A(c4.m_2 options) {
      return 1;
   }

   @Override public int u() {
      return 1;
   }

   /**
    * Chooses the factory by kind: 10 and 11 wrap a callback bound to this instance, 13 uses no
    * other loader, 17 to 19 adapt the loader multiUtils.a builds from Uri to three different data
    * types, and 20 and the default both use the i4.o_2-to-InputStream loader but wrap it in
    * different classes.
    */
   @Override public x_2 t(i4.c0_2 multiUtils) {
      switch (this.kind) {
         case 10:
            return new i4.e_2(new v3.f_2(this, 24), 0);
         case 11:
            return new i4.e_2(new j.h_2(this, 21), 0);
         case 13:
            return new i4.g_2(0);
         case 17:
            return new i4.e0_2(multiUtils.a(Uri.class, AssetFileDescriptor.class), 0);
         case 18:
            return new i4.e0_2(multiUtils.a(Uri.class, ParcelFileDescriptor.class), 0);
         case 19:
            return new i4.e0_2(multiUtils.a(Uri.class, InputStream.class), 0);
         case 20:
            return new i4.i0_2(multiUtils.a(i4.o_2.class, InputStream.class));
         default:
            return new i4.e0_2(multiUtils.a(i4.o_2.class, InputStream.class), 1);
      }
   }

   /**
    * The cast to T is unchecked and erased at run time, so ex is thrown unchanged even when it is
    * a checked exception. The RuntimeException return type lets callers write throw rethrow(e), so
    * Java's flow analysis treats that line as ending the method.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
      throw (T) ex;
   }

   public static final m0_2 createJvmMethodRef(CodecDispatcher dispatcher, String internalName, String descripton, String parameterDescriptors, String returnDescriptor) {
      dispatcher.getClass();
      jc.f_2 methodName = jc.f_2.e(descripton);
      String jvmDescriptor = descripton + "(" + parameterDescriptors + ")" + returnDescriptor;
      r9.b_2.i(internalName, "internalName");
      r9.b_2.i(jvmDescriptor, "jvmDescriptor");
      String signature = internalName + "." + jvmDescriptor;
      return new m0_2(methodName, signature);
   }

   // True when a parameter maps to a primitive JVM type on one side and not on the other.
   public static boolean hasParameterTypeMismatch(lb.b_2 superDescriptor, lb.b_2 subDescriptor) {
      r9.b_2.i(superDescriptor, "superDescriptor");
      r9.b_2.i(subDescriptor, "subDescriptor");
      // Only a vb.e_2 sub and an lb.w_2 super are compared; any other pairing returns false at
      // once.
      if (subDescriptor instanceof vb.e_2 && superDescriptor instanceof lb.w_2) {
         vb.e_2 subFunction = (vb.e_2)subDescriptor;
         subFunction.z().size();
         lb.w_2 superFunction = (lb.w_2)superDescriptor;
         superFunction.z().size();
         List subParameters = subFunction.a_7().z();
         r9.b_2.h(subParameters, "subDescriptor.original.valueParameters");
         Iterable subIterable = (Iterable)subParameters;
         List superParameters = superFunction.a_7().z();
         r9.b_2.h(superParameters, "superDescriptor.original.valueParameters");

         // Walks the la.g_2 pairs that W0 builds from the two original parameter lists, with the
         // sub parameter in a and the super parameter in b, and stops with true at the first pair
         // where exactly one side maps to cc.t_2.
         for (la.g_2 pair : (ArrayList<la.g_2>)ma.o_2.W0(subIterable, (Iterable)superParameters)) {
            h1_2 subParameter = (h1_2)pair.a;
            h1_2 superParameter = (h1_2)pair.b;
            // The sub descriptor is passed as the function owning subParameter, so the special
            // cases in mapParameterType are judged against the sub method.
            lb.w_2 subAsFunction = (lb.w_2)subDescriptor;
            r9.b_2.h(subParameter, "subParameter");
            boolean subIsPrimitive = mapParameterType(subAsFunction, subParameter) instanceof cc.t_2;
            r9.b_2.h(superParameter, "superParameter");
            if (subIsPrimitive != mapParameterType(superFunction, superParameter) instanceof cc.t_2) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Passes name, the '#' character and desc to z.o_2.a and wraps the result, unlike
    * concatSignature, which joins the two strings directly.
    */
   public static cc.d0_2 createSignatureWithSeparator(String name, String desc) {
      r9.b_2.i(name, "name");
      r9.b_2.i(desc, "desc");
      return new cc.d0_2(z.o_2.a(name, '#', desc));
   }

   /**
    * An ic.e_2 uses the plain joined form and an ic.d_2 the '#' form; any other subtype throws
    * i1.m_2. In both branches c() supplies the name and b() the descriptor.
    */
   public static cc.d0_2 toSignature(ic.f_2 memberSignature) {
      cc.d0_2 signature;
      if (memberSignature instanceof ic.e_2) {
         signature = concatSignature(memberSignature.c(), memberSignature.b());
      } else {
         if (!(memberSignature instanceof ic.d_2)) {
            throw new i1.m_2();
         }
         signature = createSignatureWithSeparator(memberSignature.c(), memberSignature.b());
      }
      return signature;
   }

   public static cc.d0_2 createFromNameResolver(gc.g_2 nameResolver, hc.c_2 methodSignature) {
      r9.b_2.i(nameResolver, "nameResolver");
      // Resolves the c and d indexes of methodSignature to strings through nameResolver, then
      // joins them as name followed by descriptor.
      return concatSignature(nameResolver.getString(methodSignature.c), nameResolver.getString(methodSignature.d));
   }

   public static cc.d0_2 concatSignature(String name, String desc) {
      r9.b_2.i(name, "name");
      r9.b_2.i(desc, "desc");
      // For example name equals and desc (Ljava/lang/Object;)Z give equals(Ljava/lang/Object;)Z.
      return new cc.d0_2(name.concat(desc));
   }

   public static cc.d0_2 appendIndexToSignature(cc.d0_2 signature, int index) {
      r9.b_2.i(signature, "signature");
      // For example signature foo()V with index 2 gives foo()V@2.
      return new cc.d0_2(signature.a + "@" + index);
   }

   // Maps a value parameter's type to its JVM type, using the boxed form in the special cases checked below.
   public static cc.u_2 mapParameterType(lb.w_2 f, h1_2 valueParameterDescriptor) {
      r9.b_2.i(f, "f");
      // First special case: a method named remove with exactly one parameter, not declared in a
      // vb.c_2 and not matched by ib.k_2.A, whose parameter maps to primitive INT.
      boolean isRemove = r9.b_2.d(((ob.p_2)f).getName().b(), "remove");
      boolean boxed = false;
      if (isRemove && f.z().size() == 1 && !(qc.c_2.l(f).f_5() instanceof vb.c_2) && !ib.k_2.A(f)) {
         List parameters = f.a_7().z();
         r9.b_2.h(parameters, "f.original.valueParameters");
         b0_2 parameterType = ((a1_2)(h1_2)ma.o_2.I0(parameters)).getType();
         r9.b_2.h(parameterType, "f.original.valueParameters.single().type");
         cc.u_2 mapped = com.bumptech.glide.c_2.l0(parameterType);
         cc.t_2 primitive;
         if (mapped instanceof cc.t_2) {
            primitive = (cc.t_2)mapped;
         } else {
            primitive = null;
         }

         if ((primitive != null ? primitive.i : null) == rc.c_2.INT) {
            // That method's override target from tb.i_2.a must sit in the container whose name
            // matches ib.o_2.J and take a parameter mapped to the class java/lang/Object; only
            // then is boxed set. A null override target leaves boxed false.
            lb.w_2 overridden = tb.i_2.a(f);
            if (overridden != null) {
               List overriddenParameters = overridden.a_7().z();
               r9.b_2.h(overriddenParameters, "overridden.original.valueParameters");
               b0_2 overriddenType = ((a1_2)(h1_2)ma.o_2.I0(overriddenParameters)).getType();
               r9.b_2.h(overriddenType, "overridden.original.valueParameters.single().type");
               cc.u_2 overriddenMapped = com.bumptech.glide.c_2.l0(overriddenType);
               lb.l_2 container = overridden.f_5();
               r9.b_2.h(container, "overridden.containingDeclaration");
               boxed = r9.b_2.d(qc.c_2.h(container), ib.o_2.J.i())
                     && overriddenMapped instanceof cc.s_2
                     && r9.b_2.d(((cc.s_2)overriddenMapped).i, "java/lang/Object");
            }
         }
      }

      if (!boxed) {
         boolean sameClass = false;
         // Second special case: a single-parameter method whose owner is a class accepted by
         // ib.k_2.u and whose parameter's class has the same qc.c_2.g result as the owner.
         if (f.z().size() == 1) {
            lb.l_2 owner = f.f_5();
            lb.g_2 ownerClass;
            if (owner instanceof lb.g_2) {
               ownerClass = (lb.g_2)owner;
            } else {
               ownerClass = null;
            }

            if (ownerClass != null) {
               List valueParameters = f.z();
               r9.b_2.h(valueParameters, "f.valueParameters");
               lb.i_2 classifier = ((a1_2)(h1_2)ma.o_2.I0(valueParameters)).getType().x0().f();
               lb.g_2 parameterClass = null;
               if (classifier instanceof lb.g_2) {
                  parameterClass = (lb.g_2)classifier;
               }

               if (parameterClass != null) {
                  sameClass = ib.k_2.u(ownerClass) != null && r9.b_2.d(qc.c_2.g(ownerClass), qc.c_2.g(parameterClass));
               }
            }
         }

         // Neither case held, so the parameter's type is mapped as it stands.
         if (!sameClass) {
            b0_2 type = ((a1_2)valueParameterDescriptor).getType();
            r9.b_2.h(type, "valueParameterDescriptor.type");
            return com.bumptech.glide.c_2.l0(type);
         }
      }

      b0_2 type = ((a1_2)valueParameterDescriptor).getType();
      r9.b_2.h(type, "valueParameterDescriptor.type");
      // Reached when either special case holds; the type is passed through a0.p_2.z0 before
      // mapping.
      return com.bumptech.glide.c_2.l0(a0.p_2.z0(type));
   }

   // Reads a count followed by that many ints.
   public static fc.a_2 readIntArray(InputStream inputStream) {
      // DataInputStream reads big-endian values: one int count first, then one int per step of the
      // range built from 1 and that count. A stream that ends early throws EOFException, which is
      // rethrown unchanged.
      try {
         DataInputStream dataStream = new DataInputStream(inputStream);
         bb.a_2 range = new bb.c_2(1, dataStream.readInt());
         ArrayList ids = new ArrayList<>(id.l_2.a0(range));
         bb.b_2 it = range.iterator();

         while (it.c) {
            it.b();
            ids.add(Integer.valueOf(dataStream.readInt()));
         }

         int[] values = ma.o_2.P0(ids);
         // Arrays.copyOf hands fc.a_2 a separate array rather than the one P0 returned.
         int[] copy = Arrays.copyOf(values, values.length);
         return new fc.a_2(copy);
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   public static void throwNullArgument(int argument) {
      // The parameter name comes from argument 1 to 6, and any other value gives method. Arguments
      // 5 and 6 name reportSignatureErrors and the rest name resolvePropagatedSignature. For
      // example 3 yields a message naming valueParameters of resolvePropagatedSignature. The
      // method always throws IllegalArgumentException.
      Object[] details = new Object[3];
      switch (argument) {
         case 1:
            details[0] = "owner";
            break;
         case 2:
            details[0] = "returnType";
            break;
         case 3:
            details[0] = "valueParameters";
            break;
         case 4:
            details[0] = "typeParameters";
            break;
         case 5:
            details[0] = "descriptor";
            break;
         case 6:
            details[0] = "signatureErrors";
            break;
         default:
            details[0] = "method";
            break;
      }
      details[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/SignaturePropagator$1";
      if (argument != 5 && argument != 6) {
         details[2] = "resolvePropagatedSignature";
      } else {
         details[2] = "reportSignatureErrors";
      }
      String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", details);
      throw new IllegalArgumentException(message);
   }

}
